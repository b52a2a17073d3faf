/*
 * Turns each line of the campaign file into an ItemInfo and keys it by the cost, the first column
 * read.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.ItemInfo;
import com.branelia.kingdoms2.helper.CsvReader;

public final class CampaignLoader extends CsvCache {
    public static String campaignFile;
    static {
        CampaignLoader.campaignFile = "prop_campaign.csv";
    }

    public CampaignLoader() {
        super();
    }

    @Override
    public final Object toKey(Object info) {
        // The key is the first field parsed, so two rows with the same first column produce the
        // same key.
        return ((ItemInfo) info).getCost();
    }

    @Override
    public final Object parseLine(String line) {
        StringBuilder sb = new StringBuilder(line);

        ItemInfo info = new ItemInfo();
        info.setCost(CsvReader.readInt(sb));
        info.setCount(CsvReader.readInt(sb));
        info.setTitle(CsvReader.readString(sb));
        info.setSubtitle(CsvReader.readString(sb));
        info.setText(CsvReader.readString(sb));
        info.setMin(CsvReader.readInt(sb));
        info.setMax(CsvReader.readInt(sb));
        // Only an exact 1 in this column enables the entry; 0, 2 or any other value leaves it
        // disabled.
        info.setEnabled(1 == CsvReader.readInt(sb));
        return info;
    }

    @Override
    public final String getFileName() {
        return CampaignLoader.campaignFile;
    }
}
