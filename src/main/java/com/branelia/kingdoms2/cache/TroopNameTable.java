/*
 * Reads prop_troop_name.csv rows of an integer code and a text into Named records keyed by the
 * code.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.Named;

public final class TroopNameTable extends CsvCache {
   @Override
   public final Object toKey(Object item) {
      return ((Named)item).getCode();
   }

   @Override
   public final Object parseLine(String line) {
      Named named = new Named();
      StringBuilder builder = new StringBuilder(line);
      // Two cells per row, so a row 5,x gives code 5 and text x.
      named.setCode(CsvReader.readInt(builder));
      named.setText(CsvReader.readString(builder));
      return named;
   }

   @Override
   public final String getFileName() {
      return "prop_troop_name.csv";
   }
}
