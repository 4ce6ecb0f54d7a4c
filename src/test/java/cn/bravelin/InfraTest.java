package cn.bravelin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfraTest {
	@Test
	public void packageIsTheGames() {
		assertEquals("cn.bravelin.p2", RuntimeEnvironment.getApplication().getPackageName());
	}
}
