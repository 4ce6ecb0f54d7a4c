package cn.bravelin.p2.game.view.collect;

import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.p2.model.vo2.ToyUpgradeInfo;
import cn.bravelin.p2.ui.ToyKitPanel;

public class ToyCellView extends UiGroup {
    public ToyUpgradeInfo toy;

    private ToyKitPanel qualityIcon;
    private EmptyToyView emptyView;

    public ToyCellView(final ToyUpgradeInfo toyInfo) {
        setToy(toyInfo);
    }

    public void setToy(final ToyUpgradeInfo toyInfo) {
        toy = toyInfo;
        // The old kit panel is released and dropped, so refreshView builds a new one for this toy.
        if (qualityIcon != null) {
            qualityIcon.release();
            qualityIcon = null;
        }
        refreshView();
    }

    private void refreshView() {
        // maxLevel 0 shows the empty view and hides any kit panel; every other value does the
        // reverse.
        if (toy.maxLevel == 0) {
            if (emptyView == null) {
                emptyView = new EmptyToyView();
                a(emptyView);
            }
            emptyView.c(true);
            // Passes rate minus one, so rate 3 gives 2.
            emptyView.setPage(toy.rate - 1);
            if (qualityIcon != null) {
                qualityIcon.c(false);
            }

        } else {
            if (emptyView != null) {
                emptyView.c(false);
            }
            if (qualityIcon == null) {
                qualityIcon = new ToyKitPanel(toy);
                a(qualityIcon);
            } else {
                qualityIcon.refreshSlotVisibility();
            }
            qualityIcon.c(true);
        }
    }

    @Override
    public void release() {
        toy = null;
        qualityIcon = null;
        emptyView = null;
        super.release();
    }
}
