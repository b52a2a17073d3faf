package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.HeroEvolveCost;

import java.util.List;

public final class HeroEvolveCostTable extends CsvTable {

    @Override
    public final Object parseLine(String data) {
        HeroEvolveCost result = new HeroEvolveCost();
        StringBuilder sb = new StringBuilder(data);
        // Columns are read in file order, so these setter calls must match the CSV column order of
        // hero_evolve_cost.csv.
        result.setFromType(CsvReader.readInt(sb));
        result.setFromTempId(CsvReader.readInt(sb));
        result.setKind(CsvReader.readInt(sb));
        result.setItemId(CsvReader.readInt(sb));
        result.setCount(CsvReader.readInt(sb));
        return result;
    }

    @Override
    public final String getFileName() {
        return "hero_evolve_cost.csv";
    }

    /**
     * 根据fromType和fromTempId查找进化花费信息
     */
    public final List findCosts(int fromType, int fromTempId) {
        // Builds the same key as getPrimaryKey: fromType in the high 32 bits, fromTempId in the low. A
        // negative fromTempId would sign-extend and overwrite the high bits, so ids are assumed
        // non-negative.
        return super.findList((long)fromType << 32 | fromTempId);
    }

    @Override
    public final long getPrimaryKey(Object val) {
        HeroEvolveCost cost = (HeroEvolveCost) val;
        return (long)cost.getFromType() << 32 |
                cost.getFromTempId();
    }

    @Override
    public final long getSecondaryKey(Object val) {
        // Sub key packs kind and item id the same way, so each target within one source row
        // group is distinguished.
        HeroEvolveCost cost = (HeroEvolveCost) val;
        return (long)cost.getKind() << 32 |
                cost.getItemId();
    }
}
