/*
 * Builds an item definition from one delimited text line and exposes its kind, name, icon and
 * description.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.helper.CsvReader;

public final class ItemSpec{
	private int kind;
	private String name;
	private String icon;
	private String description;
	private int rank;
	private int price;
	private int duration;

	public static  ItemSpec parse(String line) {
        StringBuilder plid = new StringBuilder(line);

        ItemSpec spec= new ItemSpec();
        // The same builder is passed to every read, so these calls must stay in column order:
        // kind, name, icon, description, rank, price, duration.
        spec.kind=CsvReader.readInt(plid);
        spec.name = CsvReader.readString(plid);
        spec.icon = CsvReader.readString(plid);
        spec.description = CsvReader.readString(plid);
        spec.rank = CsvReader.readInt(plid);
        spec.price = CsvReader.readInt(plid);
        spec.duration = CsvReader.readInt(plid);

        return spec;
    }
	
	public final String getDescription() {
		return description;
	}
	
	public final String getIcon() {
		return icon;
	}

	public final int getKind() {
		return kind;
	}



	public final String getName() {
		return name;
	} 

}
