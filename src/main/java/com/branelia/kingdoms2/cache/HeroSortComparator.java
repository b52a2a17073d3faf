/*
 * Orders ArmyRecord entries by their order value, largest first; a null order value would throw
 * when unboxed.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.ArmyRecord;

import java.util.Comparator;

final class HeroSortComparator implements Comparator {

   @Override
   public final int compare(Object o1, Object o2) {
      ArmyRecord r1 = (ArmyRecord)o1;
      ArmyRecord r2 = (ArmyRecord)o2;
      return r2.getOrder().intValue() - r1.getOrder().intValue();
   }
}
