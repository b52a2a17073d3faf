/*
 * Caches hero prop definitions from prop_hero.csv as BattleInfo objects keyed by id, and
 * getAllProps hands out a new list holding every cached value.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.BattleInfo;

import java.util.ArrayList;
import java.util.List;

public final class PropHeroTable extends CsvCache {

    @Override
    public final Object toKey(Object val) {
        return ((BattleInfo) val).getId();
    }

    @Override
    public final Object parseLine(String line) {
        BattleInfo info = new BattleInfo();
        StringBuilder sb = new StringBuilder(line);
        // The thirteen columns are read in strict file order: id, three texts, three ints, five
        // texts, then sell price; an inserted column would shift every later field.
        info.setId(CsvReader.readInt(sb));
        info.setName(CsvReader.readString(sb));
        info.setDesc(CsvReader.readString(sb));
        info.setIcon(CsvReader.readString(sb));
        info.setType(CsvReader.readInt(sb));
        info.setQualityId(CsvReader.readInt(sb));
        info.setPrice(CsvReader.readInt(sb));
        info.setTitle(CsvReader.readString(sb));
        info.setSkillDesc(CsvReader.readString(sb));
        info.setFixedSkillDesc(CsvReader.readString(sb));
        info.setTalent(CsvReader.readString(sb));
        info.setDecomposeMaterials(CsvReader.readString(sb));
        info.setSellPrice(CsvReader.readInt(sb));
        return info;
    }

    @Override
    public final String getFileName() {
        return "prop_hero.csv";
    }

    public final List getAllProps() {
        List list = new ArrayList();
        // The values are copied into a fresh ArrayList, so callers can add or remove entries
        // without touching the cache map; order follows the map's iteration order.
        list.addAll(dataMap.values());
        return list;
    }
}
