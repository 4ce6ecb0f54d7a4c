/*
 * Collects what an upgrade view needs for one toy: current and maximum level, quality, name and
 * description, rate, the current and next level entries, and per-level scores.
 */
package cn.bravelin.p2.model.vo2;

import cn.bravelin.p2.model.vo.OInfoToyLevel;

public class ToyUpgradeInfo {
    public int toyId;
    public int level;
    public int maxLevel;

    public int quality;
    public String toyName;
    public String toyDesc;
    public int rate;

    public OInfoToyLevel currentLevel;
    public OInfoToyLevel nextLevel;

    public int[] levelScores;
}
