/*
 * Loads hero_skill_upgrade.csv, where each row names an item id and count for one hero quality and
 * star.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.HeroSkillUpgrade;

public final class HeroSkillUpgradeTable extends CsvTable {

    @Override
    public final Object parseLine(String data) {
        HeroSkillUpgrade result = new HeroSkillUpgrade();
        StringBuilder sb = new StringBuilder(data);
        // Column order is quality, star, item id, count.
        result.setHeroQuality(CsvReader.readInt(sb));
        result.setStar(CsvReader.readInt(sb));
        result.setItemId(CsvReader.readInt(sb));
        result.setCount(CsvReader.readInt(sb));
        return result;
    }

    @Override
    public final String getFileName() {
        return "hero_skill_upgrade.csv";
    }


    @Override
    public final long getPrimaryKey(Object val) {
        HeroSkillUpgrade obj = (HeroSkillUpgrade) val;
        // Rows share the quality as primary key and use star as sub key, so one quality with
        // several stars yields one row per star under the same primary key.
        return obj.getHeroQuality();
    }

    @Override
    public final long getSecondaryKey(Object val) {
        HeroSkillUpgrade obj = (HeroSkillUpgrade) val;
        return obj.getStar();
    }
}
