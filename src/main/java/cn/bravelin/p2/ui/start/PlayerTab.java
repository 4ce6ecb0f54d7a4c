/*
 * Overlay class that the start window builds for its player tab entry.
 */
package cn.bravelin.p2.ui.start;

import cn.bravelin.p2.model.vo2.ChallengeInfo;
import cn.bravelin.p2.ui.BaseOverlay;

public class PlayerTab extends BaseOverlay {

	public void bindLevel(ChallengeInfo info) {
	}

}
