/*
 * Cloud layer loaded from the CpMapCloud layout. While entered it listens for event 2001, whose
 * map id drives animateCloud. An h modifier built with 4.1 and a CloudFinishListener then calls
 * refreshCloudVisibility, which also runs on entry.
 */
package cn.bravelin.p2.game.view.map;

import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.engine.utils.Logger;
import cn.bravelin.p2.model.DataCenter;

import java.util.ArrayList;

import org.andengine.entity.c;
import org.andengine.entity.modifier.al;
import org.andengine.entity.modifier.h;
import org.andengine.entity.modifier.p;
import org.andengine.entity.modifier.y;

public class CloudLayer extends UiGroup {

	private EventListener cloudHandler = new CloudHandler(this);

	public CloudLayer() {
		loadLayout("bravelin/map.json", "CpMapCloud");
	}

	@Override
	public void onEnter() {
		super.onEnter();

		refreshCloudVisibility();

		EventCenter.addListener(2001, cloudHandler);
	}

	@Override
	public void onExit() {
		EventCenter.removeListener(2001, cloudHandler);
		super.onExit();
	}

	final void refreshCloudVisibility() {
		ArrayList<Boolean> unlockFlags = DataCenter.instance.getUnlockFlags();

		// Flag i drives child cloud_(i+1), so flags 1 to 5 map to cloud_2 to cloud_6 and cloud_1
		// is not touched; the list needs at least six entries.
		for (int i = 1; i < 6; ++i) {
			UiGroup cloud = findChild("cloud_" + (i + 1));
			cloud.c(unlockFlags.get(i).booleanValue());
		}

	}

	void animateCloud(int mapId) {
		final UiGroup cloud = findChild("cloud_" + mapId);

		for (int j=0; j<cloud.V(); ++j) {
			c slice = cloud.j(j);
			// The delay grows with y(): a slice with y() of 480 gets 480 / 960 * 2 = 1.0.
			float delay = slice.y() / 960 * 2;
			Logger.log("CpMapCloud::delay>>" + delay);

			// Each slice gets an al of an h with its delay and a y from z() to z() + 540 when z()
			// is above 270, else to z() - 540; z() 300 goes to 840.
			slice.a(new al(
					new h(delay), 
					new y(2, slice.z(), slice.z()
							+ (slice.z() > 270 ? 540 : -540))));
		}

		p animation = new h(4.1f, new CloudFinishListener(this));

		a(animation);
	}
}
