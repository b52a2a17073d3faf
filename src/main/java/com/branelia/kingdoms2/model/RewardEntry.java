package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;

/**
 * A plain holder for one reward row. Kind 0 is skipped by getExtraRewards.
 */
public final class RewardEntry {
	private int id; // 奖励对象ID
	private int type; // 奖励类型
	private int count; // 奖励对象的个数
	private int kind; // 条目或类别

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	/**
	 * The item row of a type 2 entry; null for other types or an id the item table lacks.
	 */
	public StatusInfo getItem() {
		if (type != 2)
			return null;
		try {
			return (StatusInfo) CacheManager.propItemTable.get(Integer.valueOf(id));
		} catch (GameException e) {
			return null;
		}
	}

}
