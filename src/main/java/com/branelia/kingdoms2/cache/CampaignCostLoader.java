/*
 * Turns each line of the campaign cost file into a RewardEntry and gives the CsvTable base its
 * keys from the count column.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.RewardEntry;
import com.branelia.kingdoms2.helper.CsvReader;

/**
 * Table read from prop_campaign_cost.csv. The count column serves as both the primary and the
 * secondary key.
 */
public final class CampaignCostLoader extends CsvTable {
    public static String campaignCostFile;
    static {
        CampaignCostLoader.campaignCostFile = "prop_campaign_cost.csv";
    }

    public CampaignCostLoader() {
        super();
    }

    @Override
    public final Object parseLine(String line) {
        StringBuilder sb = new StringBuilder(line);

        RewardEntry re = new RewardEntry();
        // Fields are read in column order (count, kind, id, type), so reordering these calls would
        // shift every field.
        re.setCount(CsvReader.readInt(sb));
        re.setKind(CsvReader.readInt(sb));
        re.setId(CsvReader.readInt(sb));
        re.setType(CsvReader.readInt(sb));
        return re;
    }

    @Override
    public final String getFileName() {
        return CampaignCostLoader.campaignCostFile;
    }

    @Override
    public final long getPrimaryKey(Object record) {
        return ((RewardEntry) record).getCount();
    }

    @Override
    public final long getSecondaryKey(Object record) {
        // Because the count is returned again here, rows with the same count share both keys.
        return ((RewardEntry) record).getCount();
    }
}
