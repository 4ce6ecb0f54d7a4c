/*
 * Reacts to one event, 102, by entering the game scene, handing it to main.a_3, releasing the
 * loading scene and dropping its reference; other events are ignored.
 */
package cn.bravelin.app;

import cn.bravelin.engine.core.EventListener;

class SceneEventListener implements EventListener {
  final TestMain main;

  SceneEventListener(TestMain main) { this.main = main; }
  @Override
  public void onEvent(int event, Object params) {
    switch (event) {
    case 102:
      // switch from the loading scene to the game scene
      main.gameScene.onEnter();
      main.a_3.a(main.gameScene);
      main.loadingScene.b();
      main.loadingScene = null;
      break;
    default:
      break;
    }
  }
}
