/*
 * A touchable toy entry loaded from the CpCollectToy layout, where two entries map to StatePanel
 * and LevelPowerPanel. onCreate binds the toy stored by the constructor, then calls createOverlay.
 * bindToy runs again from CollectView.refreshToys and fills the icon cell, quality, name bar, and
 * either the power panel or a score tally.
 */
package cn.bravelin.p2.game.view.collect;

import cn.bravelin.engine.ui.PulseButton;
import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.engine.ui.UiSprite;
import cn.bravelin.engine.ui.UiText;
import cn.bravelin.p2.game.model.MatchRules;
import cn.bravelin.p2.model.vo2.ToyUpgradeInfo;
import cn.bravelin.p2.ui.LevelPowerPanel;
import cn.bravelin.p2.ui.StatePanel;

import java.util.HashMap;

public class ToyItemView extends PulseButton {

    public ToyUpgradeInfo toy;
    private ToyCellView iconView;

    public ToyItemView(final ToyUpgradeInfo toyInfo) {
        toy = toyInfo;

        final HashMap<String, Class<?>> map = new HashMap<String, Class<?>>();
        map.put("sp/SpIconQuality", StatePanel.class);
        map.put("sp/SpPowerItem", LevelPowerPanel.class);
        loadLayout("bravelin/game.json", "CpCollectToy", map);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bindToy(toy);
        createOverlay();
    }

    public void bindToy(final ToyUpgradeInfo toyInfo) {
        toy = toyInfo;
        // The icon cell is created once and added to spToy, with b given half spToy's width and
        // 0.7 of its height; later binds only pass it the new toy.
        if (iconView == null) {
            iconView = new ToyCellView(toyInfo);
            final UiSprite sp = (UiSprite) findChild("spToy");
            sp.a(iconView);
            iconView.b(sp.getWidth() * 0.5F, sp.getHeight() * 0.7F);
        } else {
            iconView.setToy(toyInfo);
        }

        ((StatePanel) findChild("spQuality")).setState(toyInfo.quality);

        // maxLevel 45 selects page 0, any other value page 1.
        findChild("spBar").setPage(
                toyInfo.maxLevel == 45 ? 0 : 1);
        ((UiText) findChild("spBar").findChild("txt")).setText(toyInfo.toyName);

        final LevelPowerPanel panel = (LevelPowerPanel) findChild("spPower");
        panel.n(0.8F);
        final UiGroup spBar2 = findChild("spBar2");
        // For maxLevel 45 or 44, spBar2 gets c(false) and the panel shows currentLevel. Otherwise
        // spBar2 gets c(true) and its text is MatchRules.countPositive of levelScores, a slash and
        // the array length.
        if (toyInfo.maxLevel == 45
                || toyInfo.maxLevel == 44) {
            spBar2.c(false);
            panel.c(true);
            panel.showLevelPower(toyInfo.currentLevel);
        } else {
            spBar2.c(true);
            panel.c(false);
            ((UiText) spBar2.findChild("txt"))
                    .setText(MatchRules.countPositive(toyInfo.levelScores)
                            + "/" + toyInfo.levelScores.length);
        }
    }

    @Override
    public void release() {
        toy = null;
        iconView = null;

        super.release();
    }

}
