/*
 * Scene that shows one primitive driven by a looping action built from an inline JSON description;
 * loadingView is a field that clearLoadingView empties.
 */
package cn.bravelin.app;

import cn.bravelin.engine.action.ActionLoader;
import cn.bravelin.engine.asset.AssetStore;
import cn.bravelin.p2.loading.LoadingLayer;

import org.json.JSONException;
import org.json.JSONObject;

public class SpinnerScene extends org.andengine.entity.scene.f {
  public LoadingLayer loadingView;

  public SpinnerScene() {
    // 加载旋转界面
    org.andengine.entity.primitive.d spinner = new org.andengine.entity.primitive.d(100, 100, 100, 100, AssetStore.game.p());
    a((org.andengine.entity.c) spinner);

    try {
      // One cycle hides the spinner for 0.5 s, shows it at rotation 0, rotates it to -20 over 0.5
      // s, then hides it for 2 s, for 3 s in all; Repeat loops the cycle.
      JSONObject json = new JSONObject(
        "{\"type\":\"Repeat\",\"action\":{\"type\":\"Sequence\",\"list\":[\n" +
          "    {\"type\":\"CallFunc\",\"set\":{\"alpha\":0}},\n" +
          "    {\"type\":\"DelayTime\",\"duration\":0.5},\n" +
          "    {\"type\":\"CallFunc\",\"set\":{\"rotation\":0,\"alpha\":1}},\n" +
          "    {\"type\":\"RotateTo\",\"duration\":0.5,\"rotation\":-20},\n" +
          "    {\"type\":\"CallFunc\",\"set\":{\"alpha\":0}},\n" +
          "    {\"type\":\"DelayTime\",\"duration\":2}\n" +
          "]}}");
      ActionLoader.runAction(spinner, json);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public void clearLoadingView() {
    if (loadingView != null) {
      loadingView = null;
    }
  }
}
