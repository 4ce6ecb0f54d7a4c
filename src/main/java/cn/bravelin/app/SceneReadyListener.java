package cn.bravelin.app;

import cn.bravelin.engine.core.EventListener;

class SceneReadyListener implements EventListener
{
	final Main activity;
	
	SceneReadyListener(Main activity)
	{
		this.activity = activity;
	}

	@Override
	public void onEvent(int event, Object data) 
	{
		switch (event) 
		{
			// assets loaded: switch from the loading scene to the game scene
			case 102:
			{
				// Needs gameScene and loadingScene both set. loadingScene is cleared here, so this
				// runs once per loading scene.
				activity.gameScene.onEnter();
				activity.a_3.a(activity.gameScene);
				
				activity.loadingScene.releaseLayer();
				activity.loadingScene = null;
				break;
			}
			default: break;
		}
	}
}
