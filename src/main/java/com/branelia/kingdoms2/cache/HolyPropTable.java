/*
 * Caches holy_prop.csv rows keyed by Integer id, handing each line to HolyProp.parse, so the
 * column layout lives in that model class.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.HolyProp;

public final class HolyPropTable extends CsvCache {

   @Override
   public final Object toKey(Object val) {
      return Integer.valueOf(((HolyProp)val).getId());
   }

   @Override
   public final Object parseLine(String line) {
      return HolyProp.parse(line);
   }

   @Override
   public final String getFileName() {
      return "holy_prop.csv";
   }
}
