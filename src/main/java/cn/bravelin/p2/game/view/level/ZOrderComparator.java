/*
 * Supplies the order that KitLayer.sortChildren applies each frame, comparing positions only. For
 * example, (10, 5) sorts before (20, 7), (30, 5) sorts before (10, 5), and equal positions give 0.
 */
package cn.bravelin.p2.game.view.level;

import org.andengine.entity.IEntity;
import org.andengine.entity.IEntityComparator;

class ZOrderComparator implements IEntityComparator {
	final KitLayer owner;
	ZOrderComparator(KitLayer owner) {
		this.owner = owner;
	}
	
	// ascending by y, then descending by x
	@Override
	public int compare(IEntity e1, IEntity e2) {
		int result = 0;
		if(e1.getY() > e2.getY()) {
			result = 1;
		}
		else if(e1.getY() < e2.getY()) {
			result = -1;
		}
		else {
			if(e1.getX() > e2.getX()) {
				result = -1;
			}
			else if(e1.getX() < e2.getX()) {
				result = 1;
			}
		}
		return result;
	}
}
