/*
 * Sorts record entries for BackpackPage so that entries with rank 20241 come before all others.
 * Any other pair, including two entries that both have rank 20241, falls back to comparing the
 * CityState that the soul table returns for each rank, using BackpackPage.compareStates.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.model.CityState;
import com.branelia.kingdoms2.model.RecordEntry;

import java.util.Comparator;

final class ItemOrderComparator implements Comparator {
    final BackpackPage page;

    ItemOrderComparator(BackpackPage page) {
        super();
        this.page = page;
    }

    @Override
    public int compare(Object left, Object right) {
        RecordEntry first = (RecordEntry) left;
        RecordEntry second = (RecordEntry) right;
        // For example, ranks 20241 and 5 give -1, while ranks 5 and 20241 give 1.
        if (first.getRank() == 20241 && second.getRank() != 20241) {
            return -1;
        }
        if (first.getRank() != 20241 && second.getRank() == 20241) {
            return 1;
        }
        else {
            CityState firstCity = CacheManager.soulTable.getSoulInfo(first.getRank());
            CityState secondCity = CacheManager.soulTable.getSoulInfo(second.getRank());
            return BackpackPage.compareStates(firstCity, secondCity);
        }
    }
}
