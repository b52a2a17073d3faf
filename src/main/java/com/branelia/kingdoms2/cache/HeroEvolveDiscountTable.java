/*
 * Maps a hero level to an evolve discount value by scanning the rows loaded from
 * hero_evolve_discount.csv, each holding an inclusive min and max level and a discount. Rows are
 * keyed by min level with max level as the sub key, but getDiscount does not use those keys; it
 * walks entries in their stored order.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.HeroEvolveDiscount;

import java.util.Iterator;

public final class HeroEvolveDiscountTable extends CsvTable {

    /**
     * 根据等级获取折扣
     */
    public final int getDiscount(int level) {
        // Stays null when no range covers the level, which makes the method return 100; e.g. level
        // 12 with rows 1–10 and 11–20 picks the second row.
        HeroEvolveDiscount discount = null;
        for (Iterator it = entries.iterator(); it.hasNext();) {
            HeroEvolveDiscount row = (HeroEvolveDiscount) it.next();
            // Both bounds are inclusive, so overlapping ranges resolve to whichever row comes
            // first in entries.
            if (level >= row.getMinLevel() && level <= row.getMaxLevel()) {
                discount = row;
                break;
            }
        }
        return discount == null ? 100 : discount.getDiscount();
    }

    @Override
    public final Object parseLine(String data) {
        HeroEvolveDiscount result = new HeroEvolveDiscount();
        StringBuilder sb = new StringBuilder(data);
        // Columns are min level, max level and discount, in that order.
        result.setMinLevel(CsvReader.readInt(sb));
        result.setMaxLevel(CsvReader.readInt(sb));
        result.setDiscount(CsvReader.readInt(sb));
        return result;
    }

    @Override
    public final String getFileName() {
        return "hero_evolve_discount.csv";
    }

    @Override
    public final long getPrimaryKey(Object val) {
        HeroEvolveDiscount dis = (HeroEvolveDiscount) val;
        return dis.getMinLevel();
    }

    @Override
    public final long getSecondaryKey(Object val) {
        HeroEvolveDiscount dis = (HeroEvolveDiscount) val;
        return dis.getMaxLevel();
    }

}
