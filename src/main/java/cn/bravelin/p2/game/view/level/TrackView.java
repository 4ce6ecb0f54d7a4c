/*
 * Builds a track group from a JSON layout. On entry, when the level model has an origin, it adds a
 * BoxView placed from that origin and passes false to c on track_1_Item0, then installs a
 * TrackZOrderComparator.
 */
package cn.bravelin.p2.game.view.level;

import org.json.JSONObject;

import cn.bravelin.p2.game.model.LevelModel;
import cn.bravelin.engine.ui.UiGroup;

public class TrackView extends UiGroup {
	public TrackView(JSONObject jsonView) {
		this.loadFromJson(jsonView, null);
	}

	@Override
	public void onEnter() {
		UiGroup box0 = null;
		if (LevelModel.instance!=null && LevelModel.instance.origin!=null) {
			//init box0
			box0 = new BoxView();
			box0.f(LevelModel.instance.origin.x);
			box0.g(LevelModel.instance.origin.y);
			this.a(box0);
			this.findChild("track_1_Item0").c(false);
		}
		
		// The g value of track_1_End2 is raised by 30 just for the comparator call and lowered by
		// 30 after it, so its net change is zero.
		UiGroup end = this.findChild("track_1_End2");
		if (end != null){
			end.g(end.z()+30);
		}
		
		//add track zorder comparator
		a(new TrackZOrderComparator(this));
		
		if (end != null){
			end.g(end.z()-30);
		}
	}

}
