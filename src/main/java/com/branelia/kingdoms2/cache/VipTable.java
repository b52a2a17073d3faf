/*
 * Loads user_vip.csv rows as ItemInfo3 keyed by type and subtype, and after each load records the
 * largest type as maxLevel. Lookups walk the loaded entries in order and match by maxStack code,
 * by type, or take the last entry whose subtype does not exceed a point total.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.ItemInfo3;

import java.util.Iterator;

public final class VipTable extends CsvTable {
	private int maxLevel;
	
	public VipTable(){
		
	}

	@Override
	public Object parseLine(String line) {
		return ItemInfo3.fromString(line);
	}
	
	@Override
	public String getFileName() {
		return "user_vip.csv";
	}
	
	@Override
	public long getPrimaryKey(Object obj) {
		return ((ItemInfo3)obj).getType();
	}
	
	@Override
	public long getSecondaryKey(Object obj) {
		return ((ItemInfo3)obj).getSubType();
	}

	@Override
	public synchronized void load() throws GameException {
		super.load();
		ItemInfo3 info = null;
		for (Iterator it = entries.iterator(); it.hasNext();) {
			info = (ItemInfo3)it.next();
			// Starting from 0 on the first load, an empty table leaves maxLevel at 0.
			if (info.getType() > maxLevel)
				maxLevel = info.getType();
		}
	}

	public ItemInfo3 getVipByCode(int code) {
		ItemInfo3 info;
		for (Iterator it = entries.iterator(); it.hasNext();) {
			info = (ItemInfo3)it.next();
			if (info.getMaxStack() == code)
				return info;
		}
		return null;
	}
	
	public ItemInfo3 getVipById(int id) {
		ItemInfo3 info;
		for (Iterator it = entries.iterator(); it.hasNext();) {
			info = (ItemInfo3)it.next();
			if (info.getType() == id)
				return info;
		}
		return null;
	}
	
	public ItemInfo3 getVipForPoints(int points) {
		ItemInfo3 info = null, item = null;
		for (Iterator it = entries.iterator(); it.hasNext();) {
			info = (ItemInfo3)it.next();
			// Relies on entries ascending by subtype. With thresholds 0, 100 and 500, 300 points
			// returns the 100 entry, and points below the first threshold return null.
			if (info.getSubType() > points)
				break;
			item = info;
		}
		return item;
	}

	public int getMaxLevel() {
		return maxLevel;
	}
}
