/*
 * Base State that keeps a state id and the shared LevelModel. enter and exit only log the id, and
 * update does nothing; subclasses supply per-state behaviour.
 */
package cn.bravelin.p2.game.model;

import cn.bravelin.engine.stateMachine.State;
import cn.bravelin.engine.utils.Logger;

class GameStateBase implements State {

	protected LevelModel	model;
	private int			stateId;

	public GameStateBase(int stateId, LevelModel model) {
		this.stateId = stateId;
		this.model = model;
	}

	public int getId() {
		return stateId;
	}

	public void enter() {
		Logger.info("GameState::enter>>" + stateId);
	}

	public void exit() {
		Logger.info("GameState::exit>>" + stateId);
	}

	public void update(float deltaTime) {
	}
}
