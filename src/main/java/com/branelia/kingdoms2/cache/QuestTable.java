/*
 * Reads prop_quest.csv rows into Quest records keyed by their index column.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.Quest;

public final class QuestTable extends CsvCache {
   @Override
   public final Object toKey(Object item) {
      return ((Quest)item).getIndex();
   }

   @Override
   public final Object parseLine(String line) {
      Quest quest = new Quest();
      StringBuilder builder = new StringBuilder(line);
      // Each row has nineteen cells read in sequence, and the readString calls whose result is
      // dropped skip columns 4, 11, 15, 16 and 18. Every field after a skip depends on those calls
      // staying in place.
      quest.setIndex(CsvReader.readInt(builder));
      quest.setType(CsvReader.readInt(builder));
      quest.setAmount(CsvReader.readInt(builder));
      CsvReader.readString(builder);
      quest.setDuration(CsvReader.readInt(builder));
      quest.setProgress(CsvReader.readInt(builder));
      quest.setTitle(CsvReader.readString(builder));
      quest.setDescription(CsvReader.readString(builder));
      quest.setHint(CsvReader.readString(builder));
      quest.setIcon(CsvReader.readString(builder));
      CsvReader.readString(builder);
      quest.setOrder(CsvReader.readInt(builder));
      // The kind is read as a byte, unlike the int fields around it.
      quest.setKind(CsvReader.readByte(builder));
      quest.setReward(CsvReader.readInt(builder));
      CsvReader.readString(builder);
      CsvReader.readString(builder);
      quest.setXp(CsvReader.readInt(builder));
      CsvReader.readString(builder);
      quest.setGold(CsvReader.readInt(builder));
      return quest;
   }

   @Override
   public final String getFileName() {
      return "prop_quest.csv";
   }
}
