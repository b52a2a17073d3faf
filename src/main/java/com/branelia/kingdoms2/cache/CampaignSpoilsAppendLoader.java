/*
 * Hands each line of the spoils append file to PlayerRecord.parse and files the result in the
 * table under its level as primary key and its rank as secondary key.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.PlayerRecord;

public final class CampaignSpoilsAppendLoader extends CsvTable
{
    @Override
    public Object parseLine(String line) {
        return PlayerRecord.parse(line);
    }

    @Override
    public String getFileName() {
        return "prop_campaign_spoils_append.csv";
    }

    @Override
    public long getPrimaryKey(Object value) {
        return ((PlayerRecord)value).getLevel();
    }

    @Override
    public long getSecondaryKey(Object value) {
        return ((PlayerRecord)value).getRank();
    }
}
