/*
 * Keeps one troop slot built from battle stats: id, type, count, a level cap and a total value
 * priced from the troop table. It also holds a list of id-value pairs edited through setEntry,
 * getEntry and removeEntry.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.proto.BattleStats;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ResourceSlot {

	private int id;
	private int type;
	private int totalValue;
	private int count;
	private int maxLevel;
	private boolean dirty;
	private List entries;
	
	public ResourceSlot(BattleStats value) {
		this.id = value.getAttack();
		this.type = value.getDefense();
		this.count = value.getSpeed();
		// The cap is one above luck, so luck 0 gives 1; a null luck throws on unboxing.
		this.maxLevel = value.getLuck().intValue() + 1;
		this.dirty = false;
		try {
			ItemData item = (ItemData) CacheManager.troopTable.get(Integer.valueOf(id));
			// Total is the troop's minimum level times count, so 3 and 5 give 15. A GameException
			// leaves it 0, and later setCount calls do not recompute it.
			this.totalValue = item.getMinLevel() * count;
		} catch (GameException ex) {
			ex.printStackTrace();
		}
		this.entries = new ArrayList();
	}
	
	public final int getId() {
		return this.id;
	}
	
	public final void setCount(int i) {
		this.count = i;
	}
	
	/**
	 * Updates the first pair with this id or else appends one, so ids stay unique while pairs are
	 * added only here.
	 */
	public final void setEntry(int id, int n) {
		boolean flag = false;
		for (Iterator it = entries.iterator(); it.hasNext();) {
			IntPair x2 = (IntPair) it.next();
			if (x2.first != id)
	            continue;
	        x2.second = n;
	        flag = true;
	        break;
        }
		
		if (!flag) {
			IntPair x2 = new IntPair();
			x2.first = id;
			x2.second = n;
			entries.add(x2);
		}
	}
	
	public final int getCount() {
		return this.count;
	}
	
	public final void setTotalValue(int value) {
		this.totalValue = value;
	}
	
	public final int getMaxLevel() {
		return this.maxLevel;
	}

	public final void removeEntry(int id) {
		for(Iterator it = entries.iterator(); it.hasNext(); ){
			IntPair ip = (IntPair) it.next();
			if(ip.first == id){
				it.remove();
				break;
			}
		}
	};
	
	public final int getTotalValue() {
		return this.totalValue;
	}
	
	public final IntPair getEntry(int id) {
		for (Iterator it = this.entries.iterator(); it.hasNext();) {
			IntPair x2 = (IntPair) it.next();
			if (x2.first == id) {
				return x2;
			}
		}
		return null;
	}
	
	public final int getLastEntryId() {
		int idx = 0;
		// An empty list returns 0, which cannot be told apart from a last pair whose id is 0.
		boolean flag = this.entries == null || this.entries.size() == 0;
		if (!flag) {
			IntPair ip = (IntPair) this.entries.get(this.entries.size() - 1);
			idx = ip.first;
		}
		return idx;
	}
	
	public final List getEntries() {
		return this.entries;
	}

}
