/*
 * Modifier listener whose a callback makes its CloudLayer recompute cloud visibility from the
 * unlock flags; the b callback does nothing.
 */
package cn.bravelin.p2.game.view.map;

import org.andengine.entity.c;
import org.andengine.entity.modifier.q;
import org.andengine.util.modifier.i;

class CloudFinishListener implements q {
	final CloudLayer layer;
	CloudFinishListener(CloudLayer cloud){
		layer = cloud;
	}
	@Override
	public void a(i<c> modifier, c item) {
		layer.refreshCloudVisibility();
	}

	@Override
	public void b(i<c> modifier, c item) {
		
	}
	
}
