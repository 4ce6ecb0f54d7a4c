/*
 * Keeps a single LoadingLayer: initLayer creates it and passes it to a, and releaseLayer passes it
 * to f, calls its b and clears the field, so a repeated release does nothing.
 */
package cn.bravelin.p2.loading;

import org.andengine.entity.scene.f;

public class LoadingScene extends f {
	public LoadingLayer loadingLayer;

	public void initLayer() {
		this.loadingLayer = new LoadingLayer();
		a(this.loadingLayer);
	}

	public void releaseLayer() {
		if (this.loadingLayer != null) {
			f(this.loadingLayer);
			this.loadingLayer.b();
			this.loadingLayer = null;
		}
	}
}
