/*
 * Pairs a map icon's config row with its open state, both given at construction; an opened box
 * gives 1 from ProgressModel.getIconState.
 */
package cn.bravelin.p2.model.vo2;

import cn.bravelin.p2.model.vo.OInfoMapIcon;

/**
 * A map icon (box or store) with whether the user has opened it.
 */
public class MapIconInfo {
    public OInfoMapIcon config;
    public boolean unlocked;

    public MapIconInfo(OInfoMapIcon config, boolean unlocked) {
        this.config = config;
        this.unlocked = unlocked;
    }
}
