package cn.bravelin.p2.game.view.collect;

import cn.bravelin.engine.ui.UiGroup;

public class EmptyToyView extends UiGroup {
    /**
     * Content comes from the Toy_None entry in bravelin/game.json, with no class map.
     */
    public EmptyToyView() {
        loadLayout("bravelin/game.json", "Toy_None", null);
    }
}
