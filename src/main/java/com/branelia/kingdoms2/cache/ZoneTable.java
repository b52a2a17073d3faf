/*
 * Maps a packed x/y point to a zone id by scanning rectangles read from prop_zone_client.csv. put
 * appends each parsed entry to zones, the list getZoneId searches in insertion order.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.CsvReader;

import java.util.ArrayList;
import java.util.Iterator;

public final class ZoneTable extends CsvCache {

	protected ArrayList zones = new ArrayList();

	public ZoneTable() {
	}

	/**
	 * 返回指定[xy]坐标点所在的zoneId
	 */
	public int getZoneId(long xy) {
		// x is the high 32 bits and y the low 32, so (5L << 32) | 7 gives x 5 and y 7.
		int x = (int)(xy >> 32);
		int y = (int)(xy & 0x00000000FFFFFFFFL);
		
		for (Iterator i = zones.iterator(); i.hasNext();) {
			ZoneEntry p = (ZoneEntry) i.next();
			// Bounds are half-open, so a point on maxX or maxY falls outside this zone; the first
			// containing zone wins, and 0 means none matched.
			if (p.minX <= x && p.maxX > x) {
				if (p.minY <= y && p.maxY > y) {
					return p.zoneId;
				}
			}
		}
		return 0;
	}

	public Object toKey(Object data) {
		return null;
	}

	public Object parseLine(String data) {
		ZoneEntry p = new ZoneEntry(this);
		StringBuilder sb = new StringBuilder(data);
		// Raw coordinates are divided by gridScale and then by 4, truncating at each step.
		p.minX = CsvReader.readInt(sb) / GameContext.gridScale / 4;
		p.maxX = CsvReader.readInt(sb) / GameContext.gridScale / 4;
		p.minY = CsvReader.readInt(sb) / GameContext.gridScale / 4;
		p.maxY = CsvReader.readInt(sb) / GameContext.gridScale / 4;
		p.zoneId = CsvReader.readInt(sb);

		return p;
	}

	public String getFileName() {
		return "prop_zone_client.csv";
	}

	public synchronized void load() throws GameException {
		super.load();
	}

	protected void put(Object data) {
		zones.add((ZoneEntry) data);
	}

}
