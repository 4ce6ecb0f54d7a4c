package cn.bravelin.p2.game.view;

import cn.bravelin.engine.asset.AssetStore;
import cn.bravelin.engine.ui.UiGroup;

import org.andengine.util.texturepack.i;

public class HubView extends UiGroup {

    public HubView() {
        i bg_1_1 = (i) AssetStore.getTexture("hub_bg_1.png");
        org.andengine.entity.sprite.i bt_sp = new org.andengine.entity.sprite.i(0, 0, bg_1_1,
                AssetStore.engine.p());
        // Only when r() is true does b receive y() plus s() and z() plus t().
        if (bg_1_1.r()) {
            float baseX = bt_sp.y();
            float baseY = bt_sp.z();
            float x = baseX + bg_1_1.s();
            float y = baseY + bg_1_1.t();
            bt_sp.b(x, y);
        }
        a(bt_sp);
    }
}
