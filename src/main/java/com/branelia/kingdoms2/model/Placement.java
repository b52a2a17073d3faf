package com.branelia.kingdoms2.model;

import android.graphics.Rect;
import com.branelia.kingdoms2.helper.CsvReader;

/**
 * Grid placement parsed from a CSV row.
 */
public final class Placement {
	private int gridType;
	private int gridX;
	private int gridY;
	private Rect bounds;
	private int rotation;

	public Placement() {
		bounds = new Rect();
	}
	
	/**
	 * Column order: grid type, x, y, bounds left, top, right, bottom, then rotation.
	 */
	public static Placement parse(String input){
		Placement mark = new Placement();
		StringBuilder builder = new StringBuilder(input);
		
		mark.gridType = CsvReader.readInt(builder);
		mark.gridX = CsvReader.readInt(builder);
		mark.gridY = CsvReader.readInt(builder);
		mark.bounds.left = CsvReader.readInt(builder);
		mark.bounds.top = CsvReader.readInt(builder);
		mark.bounds.right = CsvReader.readInt(builder);
		mark.bounds.bottom = CsvReader.readInt(builder);
		mark.rotation = CsvReader.readInt(builder);
		
		return mark;
	}

	public final int getGridType() {
		return gridType;
	}

	public final int getGridX() {
		return gridX;
	}

	public final int getGridY() {
		return gridY;
	}
	
	public final Rect getBounds() {
		return bounds;
	}
	
	/**
	 * The last column: the z-order among overlapping buildings, higher on top.
	 */
	public final int getRotation() {
		return rotation;
	}

	/**
	 * A position counts as placed unless both x and y are -1; a placed building shows its icon
	 * there.
	 */
	public final boolean isPlaced() {
		return gridX != -1 || gridY != -1;
	}
}
