/*
 * Builds asset locations as string constants from rootDir and its subfolders, so moving a folder
 * means changing one prefix. ResourceLoadTask reads the JSON paths, the texture folders,
 * mainMusic, dataFileName and preloadMusicPaths, and appends file names to the folders at load
 * time. The sound constants matter at startup only through preloadMusicPaths, which hands them to
 * the sound manager in one batch.
 */
package cn.bravelin.p2.config;

/**
 * Every path is relative to rootDir. For example, uiTexturesDir is "bravelin/textures/ui/" and
 * mapJsonPath is "bravelin/map.json".
 */
public class AssetPaths {

  /**
   * The trailing slash is required, because child paths are joined by plain concatenation, e.g.
   * rootDir + "config.json".
   */
  public static final String rootDir = "bravelin/";
  /**
   * Loaded at startup, then set again under this same key from the saved data file when one
   * exists.
   */
  public static final String configJsonPath = rootDir + "config.json";
  public static final String loadingJsonPath = rootDir + "loading.json";
  public static final String uiJsonPath = rootDir + "ui.json";
  public static final String gameJsonPath = rootDir + "game.json";
  public static final String mapJsonPath = rootDir + "map.json";
  public static final String fteJsonPath = rootDir + "fte.json";
  public static final String actionJsonPath = rootDir + "action.json";
  public static final String localeJsonPath = rootDir + "locale.json";
  /**
   * Has no rootDir prefix; startup checks FileHelper.exists on this bare name before reading it as
   * JSON.
   */
  public static final String dataFileName = "data.bin";

  public static final String musicDir = rootDir + "music/";
  /**
   * Loaded on its own through loadMusic, not with the batch of preloaded sounds.
   */
  public static final String mainMusic = musicDir + "2-120619140450.mp3";
  public static final String secondMusic = musicDir + "2-120619140415.mp3";

  public static final String texturesDir = rootDir + "textures/";
  public static final String particlesDir = rootDir + "particles/";
  /**
   * Texture folders end in a slash because startup appends file names, e.g. uiTexturesDir +
   * "ui0.xml" gives "bravelin/textures/ui/ui0.xml".
   */
  public static final String bgTexturesDir = texturesDir + "bg/";
  public static final String toyTexturesDir = texturesDir + "toy/";
  public static final String trackTexturesDir = texturesDir + "track/";
  public static final String uiTexturesDir = texturesDir + "ui/";
  public static final String loadingTexturesDir = texturesDir + "loading/";
  public static final String logoTexturesDir = texturesDir + "logo/";

  public static final String fontDir = rootDir + "font/";
  public static final String levelDir = rootDir + "level/";

  /**
   * A bare file name with no folder prefix, unlike the particle paths around it.
   */
  public static final String hubBgImage = "hub_bg_1.png";
  public static final String snowRainParticles = particlesDir + "snowRain.plist";
  public static final String carSmogParticles = particlesDir + "carSmog.plist";
  public static final String rainParticles = particlesDir + "rain.plist";
  public static final String winStarParticles = particlesDir + "winStar.plist";
  public static final String targetStarParticles = particlesDir + "targetStar.plist";
  public static final String skillStarParticles = particlesDir + "skillStar.plist";
  /**
   * Plain names rather than file paths; nothing is prefixed to them.
   */
  public static final String track1Item0Name = "track_1_Item0";
  public static final String track1EndName = "track_1_End";
  public static final String track1End2Name = "track_1_End2";

  // Sound Effects
  public static final String bounceBallSound = musicDir + "sound_bounce_ball.mp3";
  public static final String buttonSound = musicDir + "sound_button.mp3";
  public static final String characterRippedSound = musicDir + "sound_character_ripped.mp3";
  public static final String heartDropSound = musicDir + "sound_heart_drop.mp3";
  public static final String readyVoice = musicDir + "voice_ready.mp3";
  public static final String heartDropPointSound = musicDir + "sound_heart_drop_point.mp3";
  public static final String winMusic = musicDir + "music_win.mp3";
  public static final String chooseReviveMusic = musicDir + "music_choose_revive.mp3";
  public static final String superEliminate1Voice = musicDir + "voice_role5_supereliminat_1.mp3";
  public static final String superEliminate2Voice = musicDir + "voice_role5_supereliminat_2.mp3";
  public static final String superEliminate3Voice = musicDir + "voice_role5_supereliminat_3.mp3";
  public static final String superEliminate4Voice = musicDir + "voice_role5_supereliminat_4.mp3";
  public static final String teachClickSound = musicDir + "sound_teach_click.mp3";
  public static final String timebombCountSound = musicDir + "sound_timebomb_count.mp3";
  public static final String pet9SkillSound = musicDir + "sound_pet9_skill.mp3";
  public static final String coinSound = musicDir + "sound_coin.mp3";
  public static final String scoreSound = musicDir + "sound_score.mp3";
  public static final String bounceWallSound = musicDir + "sound_bounce_wall.mp3";
  public static final String starResult1Sound = musicDir + "sound_star_result_1.mp3";
  public static final String starResult2Sound = musicDir + "sound_star_result_2.mp3";
  public static final String starResult3Sound = musicDir + "sound_star_result_3.mp3";
  public static final String itemUseLongSound = musicDir + "sound_item_use_long.mp3";
  public static final String decurseSound = musicDir + "sound_decurse.mp3";
  public static final String userLevelupSound = musicDir + "sound_user_levelup.mp3";
  public static final String donutDisappearSound = musicDir + "sound_donut_disappear_3.mp3";
  public static final String luckyBagMusic = musicDir + "LuckyBag.mp3";

  /**
   * Its 26 entries go together to SoundManager.loadSounds at startup, so a new sound constant is
   * preloaded only once it is listed here. Longer tracks such as winMusic and luckyBagMusic are
   * included alongside the short sounds.
   */
  public static final String[] preloadMusicPaths = {
    bounceBallSound,
    buttonSound,
    characterRippedSound,
    heartDropSound,
    readyVoice,
    heartDropPointSound,
    winMusic,
    chooseReviveMusic,
    superEliminate1Voice,
    superEliminate2Voice,
    superEliminate3Voice,
    superEliminate4Voice,
    teachClickSound,
    timebombCountSound,
    pet9SkillSound,
    coinSound,
    scoreSound,
    bounceWallSound,
    starResult1Sound,
    starResult2Sound,
    starResult3Sound,
    itemUseLongSound,
    decurseSound,
    userLevelupSound,
    donutDisappearSound,
    luckyBagMusic,
  };


}
