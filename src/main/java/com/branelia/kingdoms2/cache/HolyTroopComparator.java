/*
 * Orders HolyTroop rows by level, highest first, so levels 2, 5 and 3 sort as 5, 3, 2; the owner
 * reference is held but compare never reads it.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.HolyTroop;

import java.util.Comparator;

final class HolyTroopComparator implements Comparator {

   final HolyTroopTable owner;


   HolyTroopComparator(HolyTroopTable owner) {
      this.owner = owner;
   }

   @Override
   public final int compare(Object o1, Object o2) {
      HolyTroop troop1 = (HolyTroop)o1;
      HolyTroop troop2 = (HolyTroop)o2;
      return troop2.getLevel() - troop1.getLevel();
   }
}
