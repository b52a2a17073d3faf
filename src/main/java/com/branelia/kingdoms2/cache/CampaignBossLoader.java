package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.PositionSize;
import com.branelia.kingdoms2.helper.CsvReader;

/**
 * Table of boss positions and sizes read from prop_campaign_boss.csv. The x column is the primary
 * key and the y column is the secondary key.
 */
public final class CampaignBossLoader extends CsvTable {
    public static String campaignBossFile;
    static {
        CampaignBossLoader.campaignBossFile = "prop_campaign_boss.csv";
    }

    public CampaignBossLoader() {
        super();
    }

    @Override
    public final Object parseLine(String line) {
        // Columns are read in a fixed order: x, y, width, height, depth. Reordering these calls
        // shifts every field.
        StringBuilder sb = new StringBuilder(line);

        PositionSize ps = new PositionSize();
        ps.setX(CsvReader.readInt(sb));
        ps.setY(CsvReader.readInt(sb));
        ps.setWidth(CsvReader.readInt(sb));
        ps.setHeight(CsvReader.readInt(sb));
        ps.setDepth(CsvReader.readInt(sb));
        return ps;
    }

    @Override
    public final String getFileName() {
        return CampaignBossLoader.campaignBossFile;
    }

    @Override
    public final long getPrimaryKey(Object record) {
        return ((PositionSize) record).getX();
    }

    @Override
    public final long getSecondaryKey(Object record) {
        return ((PositionSize) record).getY();
    }
}
