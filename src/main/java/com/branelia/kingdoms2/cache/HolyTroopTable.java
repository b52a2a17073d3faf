/*
 * Caches holy_troop.csv rows, parsed by HolyTroop.parse and grouped by troop id.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.HolyTroop;

import java.util.Collections;
import java.util.List;

public final class HolyTroopTable extends CsvTable {

   @Override
   public final Object parseLine(String data) {
      return HolyTroop.parse(data);
   }

   @Override
   public final String getFileName() {
      return "holy_troop.csv";
   }

   public final List findTroopsSorted(int troopId) {
      List list = this.findList((long)troopId);
      // Sorts the list from findList in place by level, highest first.
      Collections.sort(list, new HolyTroopComparator(this));
      return list;
   }

    @Override
    public final long getPrimaryKey(Object val) {
       HolyTroop troop = (HolyTroop) val;
       return troop.getTroopId();
    }

    @Override
    public final long getSecondaryKey(Object val) {
        HolyTroop troop = (HolyTroop) val;
        // Packs level in the high 32 bits and arm id in the low, e.g. level 3 and arm 7 give
        // 3<<32|7 = 12884901895.
        return (long) troop.getLevel() << 32 | troop.getArmId();
    }
}
