/*
 * Orders Tag records by ascending id: for ids 7 and 3, compare returns 4, so 3 sorts first.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.Tag;

import java.util.Comparator;

final class TroopDescComparator implements Comparator {
   final TroopDescTable table;

   TroopDescComparator(TroopDescTable table) {
      this.table = table;
   }

   @Override
   public final int compare(Object first, Object second) {
      Tag firstTag = (Tag)first;
      Tag secondTag = (Tag)second;
      return firstTag.getId() - secondTag.getId();
   }
}
