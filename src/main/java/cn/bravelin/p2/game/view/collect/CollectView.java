/*
 * Builds the toy collection screen: a HubView background, then a scroll area inset by the margins
 * whose container holds one ToyItemView per toy in DataCenter's list. Items are created and eight
 * event ids subscribed only when registerEvents runs. release removes the same eight.
 * CollectEventListener sends those events back to refreshToys, showPrevPage and showNextPage.
 * Pages hold eight items and wrap at both ends. Touching an item chooses a window by its maxLevel.
 */
package cn.bravelin.p2.game.view.collect;

import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.PulseButton;
import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.engine.ui.UiSprite;
import cn.bravelin.engine.utils.Logger;
import cn.bravelin.p2.game.view.HubView;
import cn.bravelin.p2.model.DataCenter;
import cn.bravelin.p2.model.vo2.ToyUpgradeInfo;
import cn.bravelin.p2.ui.ToyDetailWindow;
import cn.bravelin.p2.ui.ToyInstallWindow;
import cn.bravelin.p2.ui.UiRoot;
import cn.bravelin.p2.ui.fte.FteManager;
import cn.bravelin.p2.util.PayUtil;

import java.util.ArrayList;

import org.andengine.entity.modifier.x;
import org.andengine.util.modifier.ease.v;

/**
 * 收集系统
 */
public class CollectView extends UiGroup {

    private UiSprite scrollView;
    private UiGroup toyContainer;
    private ArrayList<ToyItemView> toyViews;

    private static int itemsPerPage = 8;
    private int pageCount;
    private int currentPage;

    private float marginX = 80;
    private float marginY = 35;
    private float rowStep = 211;
    private float colStep = 250;
    private int columns = 2;
    private ToyItemView selectedToy;
    /**
     * Built with this view as owner, and the same object is passed to every add and remove call.
     */
    private EventListener eventListener = new CollectEventListener(this);

    public CollectView() {
        a(new HubView());

        scrollView = new UiSprite();
        // The width is 960 minus both margins, 800, with a height of 540.
        scrollView.setScrollArea(960 - marginX * 2, 540, Boolean.valueOf(true));
        scrollView.b(marginX, marginY);
        a(scrollView);

        toyContainer = new UiGroup();
        scrollView.a(toyContainer);
        toyViews = new ArrayList<ToyItemView>();
    }

    @Override
    public void release() {
        // Listeners are removed before the fields are nulled, because a refresh forwarded
        // afterwards would read a null toyViews.
        EventCenter.removeListener(1002, eventListener);
        EventCenter.removeListener(4003, eventListener);
        EventCenter.removeListener(4002, eventListener);
        EventCenter.removeListener(4001, eventListener);
        EventCenter.removeListener(2003, eventListener);
        EventCenter.removeListener(1011, eventListener);
        EventCenter.removeListener(20019, eventListener);
        EventCenter.removeListener(20020, eventListener);

        scrollView = null;
        toyContainer = null;
        toyViews.clear();
        toyViews = null;
        selectedToy = null;

        super.release();
    }

    /**
     * Each call appends a full set of items through loadToys; trigger(7) here pairs with finish(7)
     * in onTouch.
     */
    public void registerEvents() {
        loadToys();
        EventCenter.addListener(1002, eventListener);
        EventCenter.addListener(4003, eventListener);
        EventCenter.addListener(4002, eventListener);
        EventCenter.addListener(4001, eventListener);
        EventCenter.addListener(2003, eventListener);
        EventCenter.addListener(1011, eventListener);
        EventCenter.addListener(20019, eventListener);
        EventCenter.addListener(20020, eventListener);
        FteManager.instance.trigger(7);
    }
    
    /**
     * Paging wraps: with 3 pages, prev from page 0 goes to 2 and next from page 2 goes to 0.
     */
    final void showPrevPage() {
        if (currentPage > 0) {
            --currentPage;
        } else {
            currentPage = pageCount - 1;
        }
        scrollToPage();
    }

    final void showNextPage() {
        if (currentPage < pageCount - 1) {
            ++currentPage;
        } else {
            currentPage = 0;
        }
        scrollToPage();
    }
    
    private void scrollToPage() {
        toyContainer.ae();
        final float y = toyContainer.y();
        // The offset is minus the rows before the page's first item: page 2 starts at item 16,
        // which is row 8 with two columns, so the offset is -211 × 8 = -1688.
        float newY = -(rowStep * (((currentPage * itemsPerPage) / columns)));
        toyContainer.a(new x(1, y, newY, v.a()));
    }

    private void loadToys() {
        final ArrayList<ToyUpgradeInfo> list = DataCenter.instance.getToyInfoList();
        final int count = list.size();
        for (int i = 0; i < count; i++) {
            final ToyUpgradeInfo toy = list.get(i);
            Logger.log("CollectView::loadToys>>" + toy.toyId + " " + toy.maxLevel);
            final ToyItemView view = new ToyItemView(toy);
            toyViews.add(view);
            // Item 5 is row 2 and column 1, so f gets 422 and g gets 250.
            view.f(rowStep * (i / columns));
            view.g(colStep * (i % columns));
            toyContainer.a(view);
            view.setListener(this);
        }

        // Rounds up to whole pages: 17 toys give 3, 16 give 2, none give 0.
        pageCount = (int) Math.ceil(count * 1.0 / itemsPerPage);
        currentPage = 0;
    }

    /**
     * Rebinds existing items in place without adding or removing any. The fresh list needs at
     * least as many toys as toyViews holds, and extra toys in a longer list get no item.
     */
    final void refreshToys() {
        final ArrayList<ToyUpgradeInfo> list = DataCenter.instance.getToyInfoList();
        final int count = toyViews.size();
        for (int i = 0; i < count; i++) {
            toyViews.get(i).bindToy(list.get(i));
        }
    }

    /**
     * maxLevel 0 opens promo 8, and 42 opens ToyInstallWindow. Any other value calls FteManager
     * finish(7) and opens ToyDetailWindow. Touches on other buttons are ignored.
     */
    @Override
    public void onTouch(PulseButton bt, org.andengine.input.touch.TouchEvent evt) {
        if (bt instanceof ToyItemView) {
            selectedToy = (ToyItemView) bt;
            if (selectedToy.toy.maxLevel == 0) {
                PayUtil.showPromo(8, 0);
            } else if (selectedToy.toy.maxLevel == 42) {
                UiRoot.getInstance().showWindow(
                        new ToyInstallWindow(selectedToy.toy));
            } else {
                FteManager.instance.finish(7);
                UiRoot.getInstance().showWindow(
                        new ToyDetailWindow(selectedToy.toy));
            }
        }
    }
}
