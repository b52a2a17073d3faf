/*
 * Reads prop_troop_desc.csv rows of id, name and description into Tag records keyed by id, and
 * lists them sorted by id.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.Tag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TroopDescTable extends CsvCache {
   @Override
   public final Object toKey(Object item) {
      return ((Tag)item).getId();
   }

   @Override
   public final Object parseLine(String line) {
      Tag tag = new Tag();
      StringBuilder builder = new StringBuilder(line);
      tag.setId(CsvReader.readInt(builder));
      tag.setName(CsvReader.readString(builder));
      tag.setDescription(CsvReader.readString(builder));
      return tag;
   }

   @Override
   public final String getFileName() {
      return "prop_troop_desc.csv";
   }

   public final List listSorted() {
      ArrayList list = new ArrayList();
      // Copies the values into a new list, so sorting leaves the map untouched; ids 9, 2 and 5
      // come back as 2, 5 and 9.
      list.addAll(this.dataMap.values());
      Collections.sort(list, new TroopDescComparator(this));
      return list;
   }
}
