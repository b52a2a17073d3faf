/*
 * Reads province_hero.csv rows of three integers into Triple records, using the first column as
 * the primary key and the second as the secondary key.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.Triple;

public final class ProvinceHeroTable extends CsvTable {
   @Override
   public final Object parseLine(String line) {
      Triple triple = new Triple();
      StringBuilder builder = new StringBuilder(line);
      triple.setFirst(CsvReader.readInt(builder));
      triple.setSecond(CsvReader.readInt(builder));
      triple.setThird(CsvReader.readInt(builder));
      return triple;
   }

   @Override
   public final String getFileName() {
      return "province_hero.csv";
   }

   @Override
   public final long getPrimaryKey(Object item) {
      // The int values widen to long unchanged, so a row 4,9,2 gets primary key 4 and secondary
      // key 9.
      return (long)((Triple)item).getFirst();
   }

   @Override
   public final long getSecondaryKey(Object item) {
      return (long)((Triple)item).getSecond();
   }
}
