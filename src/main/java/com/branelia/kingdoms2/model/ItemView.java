/*
 * Builds a display model for one item that a player needs: the name and description come from the
 * prop table, and the owned amount from the player's matching stack. For kind 4 items it also
 * takes a subtitle and a detail from the soul table. create returns null when a lookup throws
 * GameException. The setters let callers fill or change a model by hand. isEnough compares the
 * owned amount with the required one.
 */
package com.branelia.kingdoms2.model;

import android.util.Log;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.proto.AttrType;

public final class ItemView {
	private String name;
	private String subtitle;
	private String detail;
	private String description;
	private int requiredCount;
	private int ownedCount;
	private int attrType;
	private boolean bound = false;

	/**
	 * Logs and returns null if a table lookup throws GameException, so callers have to handle a
	 * null result.
	 */
	public static ItemView create(int itemId, int count) {
		ItemView item = null;
		try {
			item = new ItemView();
			StatusInfo info = (StatusInfo) CacheManager.propItemTable.get(Integer
					.valueOf(itemId));
			item.name = info.getName();
			item.description = info.getDescription();
			item.requiredCount = count;
			// With no matching stack, ownedCount stays 0, so isEnough is true only when count is 0
			// or less.
			RecordEntry entry = GameState.fiefSet.findStack(info);
			if (entry != null) {
				item.ownedCount = entry.getKind();
			}
			// Only kind 4 items get a subtitle and a detail; either one stays null when the soul
			// entry or the part it comes from is missing.
			if (info.getValue() == 4) {
				CityState city = CacheManager.soulTable.getSoulInfo(itemId);
				if (city != null) {
					if (city.getBattleInfo() != null) {
						item.detail = city.getBattleInfo().getDesc();
					}
					if (city.getQuality() != null) {
						item.subtitle = city.getQuality().getName();
					}
				}
			}
			// bound takes the stack's state-one flag; with no stack it stays false.
			if (entry != null && entry.isStateOne()) {
				item.bound = true;
			}
		} catch (GameException e) {
			Log.e("ShowItem", e.getMessage());
			item = null;
		}
		return item;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setRequiredCount(int requiredCount) {
		this.requiredCount = requiredCount;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final void setOwnedCount(int ownedCount) {
		this.ownedCount = ownedCount;
	}

	public final int getRequiredCount() {
		return requiredCount;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public final void setAttrType(int attrType) {
		this.attrType = attrType;
	}

	public final int getOwnedCount() {
		return ownedCount;
	}

	public final void setDetail(String detail) {
		this.detail = detail;
	}

	public final int getAttrType() {
		return attrType;
	}

	public final String getSubtitle() {
		return subtitle;
	}

	public final String getDetail() {
		return detail;
	}

	public final boolean isEnough() {
		// Example: owned 3 and required 5 gives false; owned 5 and required 5 gives true.
		return this.ownedCount >= this.requiredCount;
	}

	public final boolean isStaminaType() {
		// attrType is 0 unless setAttrType was called, since create never sets it.
		return attrType == AttrType.ATTR_TYPE_HERO_STAMINA.number;
	}
}
