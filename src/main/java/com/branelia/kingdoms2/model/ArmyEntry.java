/*
 * Holds one troop id and count, with the troop data looked up from CacheManager.troopTable. It
 * converts lists of these entries to and from IntPairMessage pairs: fromList reads the entries of
 * a GroupMessage, and toList writes each entry back with the id first and the count second.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.proto.GroupMessage;
import com.branelia.kingdoms2.proto.IntPairMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * A troop id and count, with the referenced troop data.
 */
public final class ArmyEntry{

	private int unitId;
	private int count;
	private ItemData unit;
	
	private ArmyEntry(){}
	
	public ArmyEntry(int id,int count){
		this.unitId = id;
		this.count = count;
		// An id of -1 skips the lookup. A lookup that throws GameException is swallowed, so unit
		// stays null in both cases.
		if(unitId != -1){
			try {
				unit = (ItemData)CacheManager.troopTable.get(id);
			} catch (GameException e) {
			}
		}
	}

	public static List fromList(GroupMessage tmp) throws GameException{
		List military = new ArrayList();
		if (tmp != null) {
			for (IntPairMessage item:(List<IntPairMessage>)tmp.getEntries()) {
				ArmyEntry entry = null;
				// Pairs whose first value is below 100 are dropped, so (50, 3) yields nothing and
				// (120, 3) yields id 120 with count 3. A failed lookup here propagates
				// GameException.
				if (item.getFirst() >= 100) {
					entry = new ArmyEntry();
					entry.unitId = item.getFirst();
					entry.count = item.getSecond();
					entry.unit = (ItemData)CacheManager.troopTable.get(item.getFirst());
				}
				if (entry != null) {
					military.add(entry);
				}
			}
		}
		return military;
	}
	
	public static List toList(List list){
		List upgrade = new ArrayList();
		// A null or empty input gives an empty list, not null.
		if (list != null && !list.isEmpty()) {
			for (ArmyEntry i : (List<ArmyEntry>)list) {
				IntPairMessage pair = new IntPairMessage();
				pair.setFirst(i.unitId);
				pair.setSecond(i.count);
				upgrade.add(pair);
			}
		}
		return upgrade;
	}
	
	public int getUnitId() {
		return unitId;
	}
	
	public void setCount(int count) {
		this.count = count;
	}
	
	public int getCount() {
		return count;
	}

	public ItemData getUnit() {
		return unit;
	}

}
