/*
 * Holds states by integer id and drives one at a time: switchState exits the current state and
 * enters the new one, and update forwards the frame time only to that state.
 */
package cn.bravelin.engine.stateMachine;

import java.util.HashMap;

import cn.bravelin.engine.utils.Logger;

/***
 * State Machine Implement
 */
public class StateMachine implements IStateMachine {

	
	private HashMap<Integer , State> states = new HashMap<Integer , State>();
	 protected State currentState;

	@Override
	public void registerState(State state) {
		if(!states.containsKey(state.getId())){
			states.put(state.getId(), state);
		}else{
			Logger.log("StateMachine::registerState>>"+state.getId());
		}
	}

	@Override
	public void switchState(int state) {
		if(currentState!=null){
			currentState.onExit();
			currentState = null;
		}
		// An unknown id leaves no current state, so update does nothing until a registered id is
		// chosen.
		if(states.containsKey(state)){
			currentState = states.get(state);
			currentState.onEnter();
		}
	}

	@Override
	public void update(float dt) {
		if(currentState!=null){
			currentState.update(dt);
		}
	}

}
