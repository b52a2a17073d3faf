/*
 * Loads hero_quality.csv into the CsvCache map, one HeroQuality per line, with toKey supplying the
 * id as the map key.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.HeroQuality;

/**
 * Quality rows keyed by id; the columns are id, name, color, description, icon.
 */
public final class HeroQualityTable extends CsvCache {

    @Override
    public final Object toKey(Object val) {
        return ((HeroQuality) val).getId();
    }

    @Override
    public final Object parseLine(String line) {
        HeroQuality result = new HeroQuality();
        // Each readInt or readString call consumes the next field from the builder, so the order
        // of the setters must match the column order.
        StringBuilder sb = new StringBuilder(line);
        result.setId(CsvReader.readInt(sb));
        result.setName(CsvReader.readString(sb));
        result.setColor(CsvReader.readString(sb));
        result.setDesc(CsvReader.readString(sb));
        result.setIcon(CsvReader.readString(sb));
        return result;
    }

    @Override
    public final String getFileName() {
        return "hero_quality.csv";
    }
}
