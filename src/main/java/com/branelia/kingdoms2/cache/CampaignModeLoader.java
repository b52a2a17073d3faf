/*
 * Turns each line of the campaign mode file into a BattleMap from twenty-six columns, twenty-five
 * integers and one string, and gives the table two long keys taken from the first two columns.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.BattleMap;
import com.branelia.kingdoms2.helper.CsvReader;

public final class CampaignModeLoader extends CsvTable
{
    public static String fileName = "prop_campaign_mode.csv";

    @Override
    public Object parseLine(String line) {
        // Every read takes from this same builder, so the calls must follow the column order; the
        // image name is the only string, in column 23 after twenty-two integers.
        StringBuilder text = new StringBuilder(line);
        BattleMap map = new BattleMap();
        map.setArmyCount(CsvReader.readInt(text));
        map.setTurnLimit(CsvReader.readInt(text));
        map.setRowCount(CsvReader.readInt(text));
        map.setRange(CsvReader.readInt(text));
        map.setMoveSpeed(CsvReader.readInt(text));
        map.setFleeThreshold(CsvReader.readInt(text));
        map.setTileSize(CsvReader.readInt(text));
        map.setHeight(CsvReader.readInt(text));
        map.setSlots(CsvReader.readInt(text));
        map.setTickRate(CsvReader.readInt(text));
        map.setBonus(CsvReader.readInt(text));
        map.setMaxUnits(CsvReader.readInt(text));
        map.setSpawnDelay(CsvReader.readInt(text));
        map.setGoldPerTurn(CsvReader.readInt(text));
        map.setScoreLimit(CsvReader.readInt(text));
        map.setReward(CsvReader.readInt(text));
        map.setMapWidth(CsvReader.readInt(text));
        // Only a stored 1 sets the flag; 0, 2 or -1 all give false.
        map.setFinished(1 == CsvReader.readInt(text));
        map.setCooldown(CsvReader.readInt(text));
        map.setTimeout(CsvReader.readInt(text));
        map.setHitPoints(CsvReader.readInt(text));
        map.setDefense(CsvReader.readInt(text));
        map.setMapImage(CsvReader.readString(text));
        map.setAttackPower(CsvReader.readInt(text));
        map.setMorale(CsvReader.readInt(text));
        map.setLuck(CsvReader.readInt(text));
        return map;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public long getPrimaryKey(Object value) {
        // The primary key is the first column read and the secondary key the second, so a line
        // starting 3,10 is filed under the pair 3 and 10.
        return ((BattleMap)value).getArmyCount();
    }

    @Override
    public long getSecondaryKey(Object value) {
        return ((BattleMap)value).getTurnLimit();
    }
}
