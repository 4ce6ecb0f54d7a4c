/*
 * Result of one played level as shown on the end panel: score and stars, combo and bonus counts,
 * coins, per-toy rates, an optional dropped toy and a revive state.
 */
package cn.bravelin.p2.model.vo2;

import java.util.ArrayList;
import java.util.HashMap;

public class GameResult  {
	public int levelId;
    public int stageIndex;
    public boolean isWin;
    public int score;
    public int starCount;


    /**
     * WinEndPanel reads indices 0, 1 and 2 as rising band limits, so the list needs at least three
     * entries.
     */
    public ArrayList<Integer> scoreThresholds;


    public int bonusScore;

    public int bonusCount;
    public int comboCount;
    public int maxCombo;
    public int coinNum;

    public HashMap<Integer, Float> toyRateMap;
    // bonus get toy
    public ToyDropInfo dropToy;

    /**
     * WinEndPanel treats 3 as the state after a revive, which hides the paid pass.
     */
    public int reviveState;
}
