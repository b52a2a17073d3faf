/*
 * Sorts Integer values ascending by subtraction; HolyFiefTable uses it to order group numbers, and
 * the owner field is never read.
 */
package com.branelia.kingdoms2.cache;

import java.util.Comparator;

final class HolyFiefRankComparator implements Comparator {

   final HolyFiefTable owner;

   
   HolyFiefRankComparator(HolyFiefTable owner) {
      this.owner = owner;
   }

   @Override
   public final int compare(Object o1, Object o2) {
      Integer p1 = (Integer)o1;
      Integer p2 = (Integer)o2;
      return p1.intValue() - p2.intValue();
   }
}
