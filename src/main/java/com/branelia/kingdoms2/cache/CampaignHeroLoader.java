/*
 * Turns each line of the hero campaign file into a BattleConfig built from seventeen integer
 * columns, and keys it by its id for the cache base class.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.BattleConfig;
import com.branelia.kingdoms2.helper.CsvReader;

public final class CampaignHeroLoader extends CsvCache
{
    public static String fileName = "prop_campaign_hero.csv";

    @Override
    public Object toKey(Object value) {
        // The key is the first column of the line, so two lines with the same first value give the
        // same key.
        return ((BattleConfig)value).getId();
    }

    @Override
    public Object parseLine(String line) {
        StringBuilder text = new StringBuilder(line);
        BattleConfig config = new BattleConfig();
        // Columns are read left to right from one builder, so the order of these calls is the
        // column layout: id, entry, terrain, rounds, group, three drop ids, then three rewards,
        // each as id, count and type.
        config.setId(CsvReader.readInt(text));
        config.setEntryId(CsvReader.readInt(text));
        config.setTerrainId(CsvReader.readInt(text));
        config.setMaxRounds(CsvReader.readInt(text));
        config.setGroupId(CsvReader.readInt(text));
        config.setDropId1(CsvReader.readInt(text));
        config.setDropId2(CsvReader.readInt(text));
        config.setDropId3(CsvReader.readInt(text));
        config.setReward1Id(CsvReader.readInt(text));
        config.setReward1Count(CsvReader.readInt(text));
        config.setReward1Type(CsvReader.readInt(text));
        config.setReward2Id(CsvReader.readInt(text));
        config.setReward2Count(CsvReader.readInt(text));
        config.setReward2Type(CsvReader.readInt(text));
        config.setReward3Id(CsvReader.readInt(text));
        config.setReward3Count(CsvReader.readInt(text));
        config.setReward3Type(CsvReader.readInt(text));
        return config;
    }

    @Override
    public String getFileName() {
        return fileName;
    }
}
