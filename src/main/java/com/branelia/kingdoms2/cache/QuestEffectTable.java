/*
 * Reads quest_effect.csv rows into Requirement records, using the id as the primary key and, as
 * the secondary key, a long that packs the type and the value together.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.Requirement;

public final class QuestEffectTable extends CsvTable {
   @Override
   public final Object parseLine(String line) {
      Requirement requirement = new Requirement();
      StringBuilder builder = new StringBuilder(line);
      requirement.setId(CsvReader.readInt(builder));
      requirement.setType(CsvReader.readInt(builder));
      requirement.setValue(CsvReader.readInt(builder));
      requirement.setAmount(CsvReader.readInt(builder));
      // The fifth and sixth cells are read only to move past them, and their text is discarded.
      CsvReader.readString(builder);
      CsvReader.readString(builder);
      return requirement;
   }

   @Override
   public final String getFileName() {
      return "quest_effect.csv";
   }

   @Override
   public final long getPrimaryKey(Object item) {
      return (long)((Requirement)item).getId();
   }

   // type in the high 32 bits, value (sign-extended) or'ed into the low bits
   @Override
   public final long getSecondaryKey(Object item) {
      // For type 3 and value 5 the key is 3 × 2^32 + 5 = 12884901893; a negative value fills the
      // high bits, so a value of -1 gives a key of -1 for any type.
      return (long)((Requirement)item).getType() << 32 | (long)((Requirement)item).getValue();
   }
}
