/*
 * Parses hero_refresh.csv rows into HeroRefresh records holding three fixed counts, a coin text
 * value and single and ten costs. Rows are keyed by the first fixed count, with the second as sub
 * key.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.HeroRefresh;

public final class HeroRefreshTable extends CsvTable {

    @Override
    public final Object parseLine(String data) {
        HeroRefresh result = new HeroRefresh();
        StringBuilder sb = new StringBuilder(data);
        result.setFixNum(CsvReader.readInt(sb));
        // The coin column is kept as text, and one text column after each of the second and third
        // counts is skipped so the two cost columns land in place.
        result.setFixCoin(CsvReader.readString(sb));
        result.setFixNum2(CsvReader.readInt(sb));
        CsvReader.readString(sb); // unused column
        result.setFixNum3(CsvReader.readInt(sb));
        CsvReader.readString(sb); // unused column
        result.setSingleCost(CsvReader.readInt(sb));
        result.setTenCost(CsvReader.readInt(sb));
        return result;
    }

    @Override
    public final String getFileName() {
        return "hero_refresh.csv";
    }

    @Override
    public final long getPrimaryKey(Object val) {
       return ((HeroRefresh) val).getFixNum();
    }

    @Override
    public final long getSecondaryKey(Object val) {
       return ((HeroRefresh) val).getFixNum2();
    }
}
