/*
 * Loads the startup assets on a background thread while the activity's loading layer shows each
 * step's message. doInBackground runs preloadAssets, which loads things in a fixed order: JSON
 * configs, then locale, texture atlases, music and sounds, then any saved local data. Each step
 * calls publishProgress, which Android hands to reportProgress on the UI thread. onPreExecute
 * clears the bar first, and onPostExecute passes the final message to finishLoading, which fills
 * the bar and builds the game scene. All UI access goes through
 * owner.activity.loadingScene.loadingLayer, so the loading scene must exist for the whole run.
 */
package cn.bravelin.app;

import static cn.bravelin.p2.config.AssetPaths.actionJsonPath;
import static cn.bravelin.p2.config.AssetPaths.bgTexturesDir;
import static cn.bravelin.p2.config.AssetPaths.configJsonPath;
import static cn.bravelin.p2.config.AssetPaths.dataFileName;
import static cn.bravelin.p2.config.AssetPaths.fteJsonPath;
import static cn.bravelin.p2.config.AssetPaths.gameJsonPath;
import static cn.bravelin.p2.config.AssetPaths.localeJsonPath;
import static cn.bravelin.p2.config.AssetPaths.mainMusic;
import static cn.bravelin.p2.config.AssetPaths.mapJsonPath;
import static cn.bravelin.p2.config.AssetPaths.preloadMusicPaths;
import static cn.bravelin.p2.config.AssetPaths.toyTexturesDir;
import static cn.bravelin.p2.config.AssetPaths.trackTexturesDir;
import static cn.bravelin.p2.config.AssetPaths.uiJsonPath;
import static cn.bravelin.p2.config.AssetPaths.uiTexturesDir;

import android.os.AsyncTask;

import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.asset.AssetLoader;
import cn.bravelin.engine.asset.AssetStore;
import cn.bravelin.engine.storage.FileHelper;
import cn.bravelin.engine.utils.Logger;
import cn.bravelin.p2.config.TextStrings;

import org.json.JSONObject;

class ResourceLoadTask extends AsyncTask<Object, Object, Object> {
  /**
   * Gives access to the activity whose loading layer and game-scene creation this task drives.
   */
  final LoadingStarter owner;

  ResourceLoadTask(LoadingStarter owner) { this.owner = owner; }
  @Override
  protected Object doInBackground(Object... params) {
    // The cast needs execute() to receive an actual String[] instance, as LoadingStarter passes.
    return preloadAssets((String[]) params);
  }

  /**
   * Runs on the UI thread with the string that preloadAssets returned.
   */
  @Override protected void onPostExecute(Object result) {
    finishLoading((String) result);
  }

  /**
   * publishProgress(new String[]{...}) passes the String[] itself as the varargs array, because
   * String[] is an Object[], so this cast succeeds.
   */
  @Override protected void onProgressUpdate(Object... values) {
    reportProgress((String[]) values);
  }

  protected String preloadAssets(String... params) {
    // 初始化配置
    publishProgress(new String[] { TextStrings.localize(TextStrings.initConfigStep) });
    AssetLoader.loadJson(configJsonPath);
    AssetLoader.loadJson(uiJsonPath);
    AssetLoader.loadJson(gameJsonPath);
    AssetLoader.loadJson(mapJsonPath);
    AssetLoader.loadJson(fteJsonPath);

    // 初始化字体
    publishProgress(new String[] { TextStrings.localize(TextStrings.initFontStep) });
    AssetLoader.loadLocale(localeJsonPath);

    // 初始化界面
    for (int i = 0; i <= 7; ++i) {
      // Labels count from one while file names count from zero: i = 2 shows "3/8" and loads
      // ui2.xml.
      publishProgress(new String[] { TextStrings.format(TextStrings.initUiStep, (i + 1) + "/8") });
      AssetLoader.loadTextureAtlas(uiTexturesDir + "ui" + i + ".xml");
    }

    // 初始化背景
    for (int i = 0; i <= 2; ++i) {
      publishProgress(new String[] { TextStrings.format(TextStrings.initBackgroundStep, (i + 1) + "/3") });
      AssetLoader.loadTextureAtlas(bgTexturesDir + "bg" + i + ".xml");
    }

    // 初始化轨道
    for (int i = 1, trackCount = 1; i <= trackCount; ++i) {
      publishProgress(new String[] { TextStrings.format(TextStrings.initTrackStep, i + "/1") });
      AssetLoader.loadTextureAtlas(trackTexturesDir + "track_" + i + ".xml");
    }

    // 初始化玩偶
    final int[][] toyIds = new int[][] {
      { 11, 12, 13, 14, 15, 16, 1001, 1002, 1004, 1005, 1009, },
      { 21, 22, 23, 24, 25, 26, 1012, 1013, 1014, 1015, 1019, },
      { 31, 32, 33, 34, 35, 36, 1021, 1022, 1023, 1024, 1025, },
    };

    for (int j = 0; j < toyIds.length; ++j) {
      for (int i = 0; i < toyIds[j].length; ++i) {
        // Each row holds 11 ids, so j * 11 + i + 1 numbers the toys 1 to 33 across rows; j = 2, i
        // = 10 gives "33/33". A row of a different length would break this numbering and the "/33"
        // total.
        publishProgress(new String[] { TextStrings.format(TextStrings.initToyStep, (j * 11 + i + 1) + "/33") });
        // Row j maps to folder toy_(j+1), so j = 1, i = 0 loads toy/toy_2/21.xml.
        AssetLoader.loadTextureAtlas(toyTexturesDir + "toy_" + (j + 1) + "/" + toyIds[j][i] + ".xml");
      }
    }

    // 初始化音效
    publishProgress(new String[] { TextStrings.localize(TextStrings.initSoundStep) });
    AssetLoader.loadMusic(mainMusic);
    SoundManager.getInstance().loadSounds(preloadMusicPaths);

    // 初始化特效
    publishProgress(new String[] { TextStrings.localize(TextStrings.initEffectStep) });
    AssetLoader.loadJson(actionJsonPath);

    // 读取本地数据
    try {
      // Runs after config.json is loaded, so a saved data file is the last object set under
      // configJsonPath. The outer catch covers the existence check; the inner one covers reading
      // and parsing.
      if (FileHelper.exists(dataFileName))
      {
        try {
          JSONObject localConfig = FileHelper.readFile(dataFileName);
          if (localConfig != null) {
            AssetStore.setJson(configJsonPath, localConfig);
            // getInt throws if the saved object lacks "version"; the inner catch logs it, but
            // setJson has already run by then.
            Logger.log("LocalVersion" + localConfig.getInt("version"));
          }
        } catch (Exception e){
          Logger.log("Main::LoadFile>>" + e);
        }
      }
    } catch (Exception ex){
      Logger.log("Main::onCreateResources>>" + ex);
    }

    return TextStrings.localize(TextStrings.initDoneStep);
  }

  protected void finishLoading(String result) {
    // Shows the done message at 100 before the game scene is built.
    owner.activity.loadingScene.loadingLayer.setProgress(result, 100);

    // 创建游戏场景
    owner.activity.createGameScene();
    // Set only after createGameScene returns, replacing the done message.
    owner.activity.loadingScene.loadingLayer.progressMessage = TextStrings.localize(TextStrings.loadingDataText);
  }

  @Override protected void onPreExecute() {
    // Clears the message and bar on the UI thread before the background work starts.
    owner.activity.loadingScene.loadingLayer.setProgress("", 0);
  }

  protected void reportProgress(String... values) {
    // Only the message changes during loading; the progress value stays 0 until finishLoading sets
    // 100.
    owner.activity.loadingScene.loadingLayer.setProgress(values[0], 0);
  }
}
