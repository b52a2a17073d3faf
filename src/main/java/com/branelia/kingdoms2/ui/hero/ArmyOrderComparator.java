/*
 * Sorts ItemList groups for ReviewEnemyFrame in ascending getCapacity order by subtracting the two
 * capacities; a negative result puts the first group earlier.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.model.ItemList;

import java.util.Comparator;

final class ArmyOrderComparator implements Comparator {
    final ReviewEnemyFrame frame;

    ArmyOrderComparator(ReviewEnemyFrame frame) {
        this.frame = frame;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        ItemList list1=(ItemList)o1;
        ItemList list2=(ItemList)o2;
        return list1.getCapacity()-list2.getCapacity();
    }
}
