/*
 * Shows an EmptyToyView when the toy's maxLevel is 0 and a ToyKitPanel for any other value. Each
 * child is created the first time it is needed and added to this group. After that it only gets
 * c(true) or c(false).
 */
package cn.bravelin.p2.game.view.collect;

import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.p2.model.vo2.ToyUpgradeInfo;
import cn.bravelin.p2.ui.ToyKitPanel;

public class ToyCellView extends UiGroup {
    public ToyUpgradeInfo toy;

    private ToyKitPanel kitPanel;
    private EmptyToyView emptyView;

    public ToyCellView(final ToyUpgradeInfo toyInfo) {
        setToy(toyInfo);
    }

    public void setToy(final ToyUpgradeInfo toyInfo) {
        toy = toyInfo;
        // The old panel was built for the previous toy, so it is released and dropped; if maxLevel
        // is not 0, refreshView builds a new one.
        if (kitPanel != null) {
            kitPanel.release();
            kitPanel = null;
        }
        refreshView();
    }

    private void refreshView() {
        if (toy.maxLevel == 0) {
            if (emptyView == null) {
                emptyView = new EmptyToyView();
                a(emptyView);
            }
            emptyView.c(true);
            // rate 1 gives setPage(0) and rate 3 gives setPage(2).
            emptyView.setPage(toy.rate - 1);
            if (kitPanel != null) {
                kitPanel.c(false);
            }

        } else {
            if (emptyView != null) {
                emptyView.c(false);
            }
            if (kitPanel == null) {
                kitPanel = new ToyKitPanel(toy);
                a(kitPanel);
            } else {
                kitPanel.refreshSlotVisibility();
            }
            kitPanel.c(true);
        }
    }

    @Override
    public void release() {
        toy = null;
        kitPanel = null;
        emptyView = null;
        super.release();
    }
}
