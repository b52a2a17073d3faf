/*
 * Puts troops whose ids appear in cityInfo's arm ids ahead of the others, then orders by id.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.model.ItemData;

import java.util.Comparator;

final class RecruitSortComparator implements Comparator {
    final RecruitScreen screen;

    RecruitSortComparator(RecruitScreen screen) {
        this.screen = screen;
    }

    @Override
    public final int compare(Object paramObject1, Object paramObject2) {
        ItemData item1 = (ItemData) paramObject1;
        ItemData item2 = (ItemData) paramObject2;

        if (GameState.cityInfo.getArmIds().contains(
                item1.getId())
                && !GameState.cityInfo.getArmIds()
                .contains(item2.getId()))
            return -1;

        else if (!GameState.cityInfo.getArmIds().contains(
                item1.getId())
                && GameState.cityInfo.getArmIds()
                .contains(item2.getId()))
            return 1;

        // Example: both in the set, or both outside it, with ids 3 and 7 gives -4, so 3 comes
        // first. With 7 in the set and 3 not, the check above returns -1 and 7 comes first.
        return item1.getId() - item2.getId();
    }
}
