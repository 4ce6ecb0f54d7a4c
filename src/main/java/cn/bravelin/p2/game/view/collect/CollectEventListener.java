/*
 * Forwards events to its CollectView: ids 1002, 1011, 2003, 4001, 4002 and 4003 rebind every item
 * through refreshToys, 20019 shows the previous page and 20020 the next, and any other id is
 * ignored.
 */
package cn.bravelin.p2.game.view.collect;

import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.utils.Logger;

class CollectEventListener implements EventListener {
    final CollectView owner;

    CollectEventListener(CollectView view) {
        owner = view;
    }

    @Override
    public void onEvent(int eventId, Object data) {
        switch (eventId) {
        case 1002:
        case 1011:
        case 2003:
        case 4001:
        case 4002:
        case 4003: {
            Logger.log("before refreshToys");
            owner.refreshToys();
            Logger.log("after refreshToys");
            break;
        }

        case 20019:
            owner.showPrevPage();
            break;

        case 20020:
            owner.showNextPage();
            break;

        default:
            break;
        }
    }
}
