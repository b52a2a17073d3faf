/*
 * Turns each three-column line of the campaign troop file into a Progress of level, xp and count,
 * and keys it by level and then xp.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.Progress;
import com.branelia.kingdoms2.helper.CsvReader;

public final class CampaignTroopLoader extends CsvTable
{
    public static String fileName = "prop_campaign_troop.csv";

    @Override
    public Object parseLine(String line) {
        StringBuilder text = new StringBuilder(line);
        Progress progress = new Progress();
        progress.setLevel(CsvReader.readInt(text));
        progress.setXp(CsvReader.readInt(text));
        progress.setCount(CsvReader.readInt(text));
        return progress;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public long getPrimaryKey(Object value) {
        // Count, the third column, plays no part in the keys, so two lines with equal level and xp
        // share one key pair.
        return ((Progress)value).getLevel();
    }

    @Override
    public long getSecondaryKey(Object value) {
        return ((Progress)value).getXp();
    }
}
