/*
 * Holds rows from hero_levelup_exp.csv giving the experience needed for a level-up source, its
 * template id and a source count. Rows are grouped by a 64-bit key packing the source in the high
 * 32 bits and the template id in the low bits, with the count as sub key; findLevelupExp fetches
 * one row by both keys and findExpList returns the whole group.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.HeroLevelupExp;

import java.util.List;

public final class HeroLevelupExpTable extends CsvTable {

    /**
     * 根据升级来源、ID和数量查找经验值
     */
    public final HeroLevelupExp findLevelupExp(int levelupSource, int levelupSourceTempId, int sourceNum) {
        // Uses the same packing as getPrimaryKey; e.g. source 2 and template 5 give 2<<32|5 =
        // 8589934597, then sourceNum selects the row within that group.
        return (HeroLevelupExp) find((long)levelupSource << 32 | levelupSourceTempId, sourceNum);
    }

    @Override
    public final Object parseLine(String data) {
        HeroLevelupExp result = new HeroLevelupExp();
        StringBuilder sb = new StringBuilder(data);
        // The count comes first in the file and the source type last, after two skipped text
        // columns, so the setters run out of field order.
        result.setSourceNum(CsvReader.readInt(sb));
        result.setLevelupSourceTempId(CsvReader.readInt(sb));
        result.setExpNeeded(CsvReader.readInt(sb));
        CsvReader.readString(sb); // unused column
        CsvReader.readString(sb); // unused column
        result.setLevelupSource(CsvReader.readInt(sb));
        return result;
    }

    @Override
    public final String getFileName() {
        return "hero_levelup_exp.csv";
    }

    /**
     * 根据升级来源和ID查找经验值列表
     */
    public final List findExpList(int levelupSource, int levelupSourceTempId) {
        return super.findList((long)levelupSource << 32 | levelupSourceTempId);
    }

    @Override
    public final long getPrimaryKey(Object val) {
        HeroLevelupExp exp = (HeroLevelupExp) val;
        return (long)exp.getLevelupSource() << 32 |
                exp.getLevelupSourceTempId();
    }

    @Override
    public final long getSecondaryKey(Object val) {
        HeroLevelupExp exp = (HeroLevelupExp) val;
        return exp.getSourceNum();
    }
}
