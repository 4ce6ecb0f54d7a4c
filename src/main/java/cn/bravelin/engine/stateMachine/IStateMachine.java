/*
 * A state machine contract in which switchState takes a state id, the value that State.getId
 * returns.
 */
package cn.bravelin.engine.stateMachine;

/**
 * States kept by id, one of them current and updated each frame.
 */
public interface IStateMachine {
	void registerState(State state);

	void switchState(int state);

	void update(float dt);
}
