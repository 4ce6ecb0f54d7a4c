/*
 * Lifts the drag block set by EventBinder.setFocusBall on any event it receives, and clears the
 * focus so this happens once per focus.
 */
package cn.bravelin.p2.game.model;

import cn.bravelin.engine.core.EventListener;

class ModelListener implements EventListener
{
	final EventBinder binder;

	ModelListener(EventBinder p_binder)
	{
		binder = p_binder;
	}

	@Override
	public void onEvent(int event, Object data)
	{
		switch(event)
		{
			default:
				//收到事件后恢复拖动
				if(binder.focusBall != null)
				{
					binder.model.unblockDrag();
					binder.focusBall = null;
				}
		}
	}
}
