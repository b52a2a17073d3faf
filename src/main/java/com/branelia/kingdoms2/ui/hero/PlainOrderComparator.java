package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.model.CityState;
import com.branelia.kingdoms2.model.RecordEntry;

import java.util.Comparator;

/**
 * Orders record entries by the city state that the quest cache returns for each entry's rank. Ties
 * and nulls follow BackpackPage.compareStates.
 */
final class PlainOrderComparator implements Comparator {
    final BackpackPage page;

    PlainOrderComparator(BackpackPage page) {
        super();
        this.page = page;
    }

    @Override
    public int compare(Object left, Object right) {
        RecordEntry first = (RecordEntry) left;
        RecordEntry second = (RecordEntry) right;
        CityState firstCity = CacheManager.soulTable.getSoulInfo(first.getRank());
        CityState secondCity = CacheManager.soulTable.getSoulInfo(second.getRank());
        return BackpackPage.compareStates(firstCity, secondCity);
    }
}
