/*
 * Orders BuildingView props by ascending getPopulation for EnhanceScreen's row order.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.model.BuildingView;

import java.util.Comparator;

final class PropSortComparator implements Comparator {
    final EnhanceScreen screen;

    PropSortComparator(EnhanceScreen screen) {
        this.screen = screen;
    }

    @Override
    public final int compare(Object paramObject1, Object paramObject2) {
        // Example: populations 3 and 5 give -2, so the prop with 3 comes first.
        return ((BuildingView) paramObject1).getPopulation() - ((BuildingView)
                paramObject2).getPopulation();
    }
}
