/*
 * Parses city property rows keyed by kind and then tier, converting the two decimal columns to
 * integers in millionths.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.TierInfo;

public final class CityPropTable extends CsvTable {
   @Override
   public final long getPrimaryKey(Object data) {
      return (long)((TierInfo)data).getKind();
   }

   @Override
   public final long getSecondaryKey(Object data) {
      return (long)((TierInfo)data).getTier();
   }

   @Override
   public final Object parseLine(String row) {
      StringBuilder line = new StringBuilder(row);
      TierInfo ci = new TierInfo();
      ci.setKind(Byte.valueOf(CsvReader.readString(line)).byteValue());
      ci.setTier(Byte.valueOf(CsvReader.readString(line)).byteValue());
      // The float-to-int cast truncates toward zero, so "0.25" becomes 250000, and a value beyond
      // the int range saturates at the int limit.
      ci.setCount((int)(Float.valueOf(CsvReader.readString(line)).floatValue() * 1000000.0F));
      ci.setTotal((int)(Float.valueOf(CsvReader.readString(line)).floatValue() * 1000000.0F));
      return ci;
   }

   @Override
   public final String getFileName() {
      return "prop_city.csv";
   }
}
