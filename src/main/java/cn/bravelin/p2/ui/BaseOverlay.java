/*
 * Adds empty onShow and onHide hooks to ModelPanel, so subclasses override only the ones they
 * need.
 */
package cn.bravelin.p2.ui;

public class BaseOverlay extends ModelPanel {

	public void onShow() {
		
	}
	
	public void onHide() {
		
	}
	
	
}
