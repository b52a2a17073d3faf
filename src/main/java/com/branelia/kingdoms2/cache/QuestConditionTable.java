/*
 * Reads quest_condition.csv rows into Mission records, using the id as the primary key and the
 * sort order as the secondary key.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.Mission;

public final class QuestConditionTable extends CsvTable {
   @Override
   public final Object parseLine(String line) {
      Mission mission = new Mission();
      StringBuilder builder = new StringBuilder(line);
      // Each row has eight cells in this order: id, level, cost, duration, name, kind as a byte,
      // description and sort order. Moving any of these calls shifts every field read after it.
      mission.setId(CsvReader.readInt(builder));
      mission.setLevel(CsvReader.readInt(builder));
      mission.setCost(CsvReader.readInt(builder));
      mission.setDuration(CsvReader.readInt(builder));
      mission.setName(CsvReader.readString(builder));
      mission.setKind(CsvReader.readByte(builder));
      mission.setDescription(CsvReader.readString(builder));
      mission.setSortOrder(CsvReader.readInt(builder));
      return mission;
   }

   @Override
   public final String getFileName() {
      return "quest_condition.csv";
   }

   @Override
   public final long getPrimaryKey(Object item) {
      return (long)((Mission)item).getId();
   }

   @Override
   public final long getSecondaryKey(Object item) {
      return (long)((Mission)item).getSortOrder();
   }
}
