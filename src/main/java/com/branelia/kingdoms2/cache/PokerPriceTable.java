/*
 * Loads poker_price.csv rows of two integers into Range records keyed by their min value.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.Range;

public final class PokerPriceTable extends CsvCache {
   @Override
   public final Object toKey(Object item) {
      return ((Range)item).getMin();
   }

   @Override
   public final Object parseLine(String line) {
      Range range = new Range();
      StringBuilder builder = new StringBuilder(line);
      // Each cell is read as text and parsed with Integer.valueOf, so a non-numeric cell throws
      // NumberFormatException; the first column is min and the second is max.
      range.setMin(Integer.valueOf(CsvReader.readString(builder)).intValue());
      range.setMax(Integer.valueOf(CsvReader.readString(builder)).intValue());
      return range;
   }

   @Override
   public final String getFileName() {
      return "poker_price.csv";
   }

   public final int count() {
      return this.dataMap.size();
   }
}
