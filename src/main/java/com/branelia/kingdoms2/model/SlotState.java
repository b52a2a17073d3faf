/*
 * Tracks one slot's progress along with the troop data looked up from CacheManager.troopTable by
 * unit id. ticks, maxProgress and bonus are otherwise only carried along by copy.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;

public final class SlotState{

	private int ticks;
	private int progress;
	private int maxProgress;
	private ItemData unit;
	private int bonus;
	
	public SlotState() {
		progress = 0;
	}
	
	public SlotState(final int unitId, final int slot, final int time) {
		this.progress = slot;
		try {
			// A failed lookup is printed and leaves unit null, but ticks is still set afterwards.
			unit = (ItemData)CacheManager.troopTable.get(unitId);
		} catch (GameException e) {
			e.printStackTrace();
		}
		this.ticks = time;
	}
	
	public int getUnitLevel() {
		return unit.getId();
	}
	
	public void setProgress(int progress) {
		this.progress = progress;
	}
	
	public void setUnitAndProgress(final int unitId, final int slot) {
		this.progress = slot;
		try {
			unit = (ItemData)CacheManager.troopTable.get(unitId);
		} catch (GameException e) {
			e.printStackTrace();
		}
	}
	
	public ItemData getUnit() {
		return unit;
	}
	
	public void addProgress(final int add) {
		progress += add;
	}
	
	public int getProgress() {
		return progress;
	}
	
	public SlotState copy() {
		SlotState copy = new SlotState();
		// The copy refers to the same unit object and gets its own ints, so later progress changes
		// on one do not show on the other.
		copy.unit = unit;
		copy.progress = progress;
		copy.maxProgress = maxProgress;
		copy.bonus = bonus;
		copy.ticks = ticks;
		return copy;
	}

	@Override
	public boolean equals(Object other) {
		// Equal when both units have the same id, whatever their progress or ticks.
		return (other instanceof SlotState)? 
				(unit.getId() == ((SlotState)other).unit.getId()) : false;
	}
	
}
