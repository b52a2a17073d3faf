/*
 * Reads soldier_skill.csv rows of two integers into IntPair2 records, using the first column as
 * the primary key and the second as the secondary key.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.IntPair2;

public final class SoldierSkillTable extends CsvTable {
   @Override
   public final Object parseLine(String line) {
      IntPair2 pair = new IntPair2();
      StringBuilder builder = new StringBuilder(line);
      pair.setFirst(CsvReader.readInt(builder));
      pair.setSecond(CsvReader.readInt(builder));
      return pair;
   }

   @Override
   public final String getFileName() {
      return "soldier_skill.csv";
   }

   @Override
   public final long getPrimaryKey(Object item) {
      // A row 12,40 gets primary key 12 and secondary key 40.
      return (long)((IntPair2)item).getFirst();
   }

   @Override
   public final long getSecondaryKey(Object item) {
      return (long)((IntPair2)item).getSecond();
   }
}
