/*
 * Loads country titles from a CSV and keys them by rank. Titles are looked up either by rank or by
 * a linear scan on index, and a failed lookup falls back to an empty RankedTitle.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.RankedTitle;

import java.util.ArrayList;
import java.util.Iterator;

public final class CountryPropTable extends CsvCache {
   @Override
   public final Object toKey(Object data) {
      return ((RankedTitle)data).getRank();
   }

   @Override
   public final Object parseLine(String line) {
      StringBuilder data = new StringBuilder(line);
      RankedTitle r = new RankedTitle();
      r.setTitle(CsvReader.readString(data));
      r.setRank(CsvReader.readInt(data));
      r.setIndex(CsvReader.readInt(data));
      return r;
   }

   @Override
   public final String getFileName() {
      return "prop_country.csv";
   }

   public final RankedTitle getCountry(int id) {
      // The id is used as the rank key, and any exception from the lookup is swallowed and
      // replaced by a new empty title.
      try {
         return (RankedTitle)this.get(Integer.valueOf(id));
      } catch (Exception e) {
         return new RankedTitle();
      }
   }

   public final ArrayList getAllCountries() {
      return new ArrayList(this.dataMap.values());
   }

   public final RankedTitle loadSegment(int index) {
      Iterator iterator = this.dataMap.values().iterator();

      RankedTitle r;
      // Returns the first value in map iteration order whose index matches, or a new empty title
      // when none does.
      do {
         if(!iterator.hasNext()) {
            return new RankedTitle();
         }

         r = (RankedTitle)iterator.next();
      } while(r.getIndex() != index);

      return r;
   }
}
