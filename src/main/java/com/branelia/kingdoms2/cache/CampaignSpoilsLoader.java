/*
 * Turns each line of the campaign spoils file into a UnitStats2 from eleven columns, and keys it
 * by the third and fourth columns, range and health.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.UnitStats2;
import com.branelia.kingdoms2.helper.CsvReader;

public final class CampaignSpoilsLoader extends CsvTable
{
    public static String fileName = "prop_campaign_spoils.csv";

    @Override
    public Object parseLine(String line) {
        StringBuilder text = new StringBuilder(line);
        UnitStats2 stats = new UnitStats2();
        stats.setAttack(CsvReader.readInt(text));
        stats.setSpeed(CsvReader.readInt(text));
        stats.setRange(CsvReader.readInt(text));
        stats.setHealth(CsvReader.readInt(text));
        stats.setArmor(CsvReader.readInt(text));
        // skip five unused columns
        CsvReader.readString(text);
        // Reading these five as strings keeps cost at column 11; dropping one call would load
        // column 10 into cost instead.
        CsvReader.readString(text);
        CsvReader.readString(text);
        CsvReader.readString(text);
        CsvReader.readString(text);
        stats.setCost(CsvReader.readInt(text));
        return stats;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public long getPrimaryKey(Object value) {
        // The keys come from the third and fourth columns, not the first two, so a row starting
        // 5,2,7,40 is filed under 7 and 40.
        return ((UnitStats2)value).getRange();
    }

    @Override
    public long getSecondaryKey(Object value) {
        return ((UnitStats2)value).getHealth();
    }
}
