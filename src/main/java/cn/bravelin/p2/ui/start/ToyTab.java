/*
 * Toy tab of the start window that fills three slots, in order, from the challenge's toys. Slots
 * past the list get null and show as empty, and a null toy list empties all three.
 */
package cn.bravelin.p2.ui.start;

import cn.bravelin.p2.model.vo2.ChallengeInfo;
import cn.bravelin.p2.ui.BaseOverlay;

public class ToyTab extends BaseOverlay {

	public void bindLevel(ChallengeInfo info) {
		int maxToys = 0;
		if (info.toys != null) {
			maxToys = info.toys.size();
		}
		for (int i = 0; i < 3; i++) {
			StartToyItem toy = (StartToyItem) getChild("item_" + i);
			if (i < maxToys) {
				toy.setItem(info.toys.get(i));
			} else {
				toy.setItem(null);
			}
		}
	}

}
