/*
 * Takes the system property start to choose TestMain over Main, and seconds (10 by default) as the
 * timeout of a wait on a condition that never holds, so the run always lasts that long before the
 * scene tree prints.
 */
package cn.bravelin.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts Main (or TestMain with -Dstart=TestMain) under Robolectric with
 * the game server stand-in, runs the frame loop for a while and prints what is on screen. Asserts
 * nothing; its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMain {
	@Test
	public void start() throws Exception {
		GameRun run = new GameRun();
		boolean test = "TestMain".equals(System.getProperty("start"));
		run.start(test ? TestMain.class : Main.class);
		run.until(() -> false, Float.parseFloat(System.getProperty("seconds", "10")));
		System.out.println(GameRun.tree(run.activity.a_3.getScene()));
		run.stop();
	}
}
