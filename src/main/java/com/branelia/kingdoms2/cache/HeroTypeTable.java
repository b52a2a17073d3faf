/*
 * Holds per-template hero stats from hero_type.csv, one row per template and star with quality,
 * combat values, command, skill data and an evolve level. Rows are grouped by template id with
 * star as the sub key, and findType picks one row from a template's group.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.HeroType;

import java.util.Iterator;
import java.util.List;

public final class HeroTypeTable extends CsvTable {

    public final HeroType findType(int heroTempId, int heroLevel) {
        // Fetches every row for the template, then scans for the first whose star equals
        // heroLevel, so the level argument is compared against star; e.g. template 1001 with
        // heroLevel 3 returns its 3-star row, or null if there is none.
        List list = this.findList(heroTempId);
        Iterator ite = list.iterator();

        HeroType type;
        do {
            if (!ite.hasNext()) {
                return null;
            }

            type = (HeroType) ite.next();
        } while (type.getStar() != heroLevel);

        return type;
    }

    @Override
    public final Object parseLine(String data) {
        HeroType result = new HeroType();
        StringBuilder sb = new StringBuilder(data);
        // Star is the first column and the template id the second; getPrimaryKey and
        // getSecondaryKey depend on these two fields.
        result.setStar(CsvReader.readInt(sb));
        result.setTempId(CsvReader.readInt(sb));
        result.setQuality(CsvReader.readInt(sb));
        result.setAttack(CsvReader.readInt(sb));
        result.setDefense(CsvReader.readInt(sb));
        result.setHealth(CsvReader.readInt(sb));
        result.setCommand(CsvReader.readInt(sb));
        result.setMaxSkillLevel(CsvReader.readInt(sb));
        // Skips one text column between maxSkillLevel and skill so the last two integers line up.
        CsvReader.readString(sb);
        result.setSkill(CsvReader.readInt(sb));
        result.setEvolveLevel(CsvReader.readInt(sb));
        return result;
    }

    @Override
    public final String getFileName() {
        return "hero_type.csv";
    }

    @Override
    public final long getPrimaryKey(Object val) {
        HeroType heroType = (HeroType) val;
        return heroType.getTempId();
    }

    @Override
    public final long getSecondaryKey(Object val) {
        HeroType heroType = (HeroType) val;
        return heroType.getStar();
    }
}
