/*
 * Blocks dragging while a special unit is in focus, and registers ModelListener for events 20201
 * and 20202 to lift that block; release must run to unregister both.
 */
package cn.bravelin.p2.game.model;

import cn.bravelin.p2.game.obj.SpecialUnit;
import cn.bravelin.p2.util.PayUtil;
import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.core.EventListener;

public class EventBinder
{
	SpecialUnit focusBall;
	
	LevelModel model;
	private EventListener listener;

	public EventBinder(LevelModel p_model)
	{
		listener = new ModelListener(this);
		model = p_model;
		EventCenter.addListener(20201, listener);
		EventCenter.addListener(20202, listener);
	}
	
	/**
	 * Stores the focus, sets the model's paused flag and shows the tool promo; the next registered
	 * event clears the focus and unpauses.
	 */
	public void setFocusBall(SpecialUnit p_ball)
	{
		focusBall = p_ball;
		model.blockDrag();
		PayUtil.showTrueToolPromo();
	}

	public void release()
	{
		EventCenter.removeListener(20201, listener);
		EventCenter.removeListener(20202, listener);
		model = null;
		focusBall = null;
	}
}
