/*
 * Loads hero_troop_name.csv into a CsvCache keyed by Integer id, with each row giving a name,
 * description and icon in that column order after the id.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.HeroTroopName;

public final class HeroTroopNameTable extends CsvCache {

    @Override
    public final Object toKey(Object val) {
        // Keys are boxed as Integer, so lookups must use an Integer key for the map to match.
        return Integer.valueOf(((HeroTroopName) val).getId());
    }

    @Override
    public final Object parseLine(String line) {
        HeroTroopName result = new HeroTroopName();
        StringBuilder sb = new StringBuilder(line);
        result.setId(CsvReader.readInt(sb));
        result.setName(CsvReader.readString(sb));
        result.setDesc(CsvReader.readString(sb));
        result.setIcon(CsvReader.readString(sb));
        return result;
    }

    @Override
    public final String getFileName() {
        return "hero_troop_name.csv";
    }
}
