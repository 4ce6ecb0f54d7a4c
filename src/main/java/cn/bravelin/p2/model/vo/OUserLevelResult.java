/*
 * Outcome of one level play: win flag, total score with its parts by toy, tool, color and combo,
 * time used, and what was collected.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

public class OUserLevelResult extends BaseVo {
    public int levelId;
    public int score;
    public boolean isWin;
    public int finishToyNum;
    public int finishCoinNum;
    public int finishBossToyId;

    public int useTime;
    public int scoreByToy;
    public int scoreByTool;
    public int scoreByColor;
    public int scoreByContinue;
}
