/*
 * Event listener held by an end panel. On 1007 it rewrites the shown result into a three-star win
 * at the top score threshold and redraws the panel; any other type, such as 1004, does nothing.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.core.EventListener;

class ReviveListener implements EventListener {

    private final WinEndPanel owner;

    ReviveListener(WinEndPanel owner){
        this.owner = owner;
    }

    @Override
    public void onEvent(int type, Object data) {
        switch(type){
            case 1007:{
                // State 3 makes refreshResultView hide the paid pass and switch to the second
                // retry and continue buttons.
                owner.result.reviveState = 3;
                owner.result.starCount = 3;
                owner.result.isWin = true;
                // With the score equal to the third threshold, the panel's progress bar computes
                // (t2 - t1) / (t2 - t1) = 1, a full top band.
                owner.result.score = owner.result.scoreThresholds.get(2);
                owner.refreshResultView();
                break;
            }
            default:
                break;
        }
    }

}
