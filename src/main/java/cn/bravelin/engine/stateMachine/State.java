/*
 * Only getId, enter, exit and update must be implemented, because onEnter and onExit default to
 * forwarding.
 */
package cn.bravelin.engine.stateMachine;

/**
 * One state of a StateMachine, kept under its id. StateMachine calls onEnter/onExit, which hand on
 * to enter/exit.
 */
public interface State {
	int getId();

	void enter();

	void exit();

	void update(float deltaTime);

	default void onEnter() {
		enter();
	}

	default void onExit() {
		exit();
	}
}
