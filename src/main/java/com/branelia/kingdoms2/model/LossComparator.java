package com.branelia.kingdoms2.model;

import java.util.Comparator;

/**
 * Orders slots by ascending unit level; a slot with no unit compares equal to anything.
 */
final class LossComparator implements Comparator {

  final TroopGroupList owner;

  LossComparator(TroopGroupList list) {
    owner = list;
  }

  @Override
  public final int compare(Object first,
                           Object second) {
    SlotState a = (SlotState) first;
    SlotState b = (SlotState) second;
    return a == null || b == null || a.getUnit() == null || b.getUnit() == null ? 0
        : a.getUnitLevel() - b.getUnitLevel();
  }
}
