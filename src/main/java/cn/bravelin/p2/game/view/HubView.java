/*
 * Creates one object at 0,0 from the hub_bg_1.png texture. When the region's r() is true, it calls
 * b with y() and z() plus the region's s() and t(). It then passes the object to a.
 */
package cn.bravelin.p2.game.view;

import cn.bravelin.engine.asset.AssetStore;
import cn.bravelin.engine.ui.UiGroup;

import org.andengine.util.texturepack.i;

public class HubView extends UiGroup {

    public HubView() {
        i region = (i) AssetStore.getTexture("hub_bg_1.png");
        org.andengine.entity.sprite.i background = new org.andengine.entity.sprite.i(0, 0, region,
                AssetStore.engine.p());
        if (region.r()) {
            background.b(background.y() + region.s(), background.z() + region.t());
        }
        a(background);
    }
}
