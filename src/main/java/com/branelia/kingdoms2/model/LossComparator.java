package com.branelia.kingdoms2.model;

import java.util.Comparator;

/**
 * Orders slots by ascending unit level; slots with no unit sort after all others.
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
    boolean emptyA = a == null || a.getUnit() == null;
    boolean emptyB = b == null || b.getUnit() == null;
    if (emptyA || emptyB) {
      return emptyA == emptyB ? 0 : emptyA ? 1 : -1;
    }
    return a.getUnitLevel() - b.getUnitLevel();
  }
}
