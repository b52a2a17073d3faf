/*
 * Models a general's skill slots. convertList builds them from RoundStats messages, resolving the
 * slot kind's name from the hero troop name table and the learned skill's row from the village
 * cache. learnSkill and forget then change a slot in place. learnSkill sets only the id, so the
 * caller must also call setSkill to keep the row in step; forget clears both. A skill id of 0
 * marks an empty slot throughout.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.proto.RoundStats;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One skill slot of a general: the skill learned in it, 0 when none, its level, the kind of skill
 * it takes and whether the slot is unlocked.
 */
public final class Building2 {
	private int skillId;
	private int level;
	private boolean unlocked;
	private UnitStats skill;
	private TextEntry skillSlot;

	private Building2() {
	}

	/**
	 * A slot holding only a skill id, as a campaign drop names it.
	 */
	public Building2(int skillId) {
		this.skillId = skillId;
	}

	/**
	 * Hits carry the skill id, misses the level, score the arm type (hero_troop_name row) whose
	 * skills the slot takes and finished the unlocked flag; the skill row is looked up for a
	 * learned slot. Null input gives an empty list.
	 */
	public static List convertList(List source) throws GameException {
		List list = new ArrayList();
		if (source != null) {
			for (Iterator it = source.iterator(); it.hasNext();) {
				// The list is raw, so each element is cast; an element of another type throws
				// ClassCastException.
				RoundStats msg = (RoundStats) it.next();
				Building2 slot = new Building2();
				slot.skillId = msg.getHits().intValue();
				slot.level = msg.getMisses().intValue();
				slot.unlocked = msg.getFinished().booleanValue();
				slot.skillSlot = new TextEntry();
				slot.skillSlot.setCode(msg.getScore().intValue());
				// When the arm type is not in the table, the entry keeps only its code, with no
				// title or description set.
				if (CacheManager.heroTroopNameTable.has(Integer.valueOf(slot.skillSlot.getCode()))) {
					HeroTroopName kind = (HeroTroopName) CacheManager.heroTroopNameTable.get(Integer
							.valueOf(slot.skillSlot.getCode()));
					slot.skillSlot.setTitle(kind.getName());
					slot.skillSlot.setDescription(kind.getName());
				}
				// An empty slot does no lookup, so its skill stays null.
				if (slot.skillId != 0) {
					slot.skill = (UnitStats) CacheManager.villageCache.get(Integer.valueOf(slot.skillId));
				}
				list.add(slot);
			}
		}
		return list;
	}

	public final int getSkillId() {
		return skillId;
	}

	public final int getLevel() {
		return level;
	}

	public final boolean isUnlocked() {
		return unlocked;
	}

	/**
	 * A slot that is not unlocked holds the general's fixed skill, which cannot be forgotten.
	 */
	public final boolean isFixed() {
		return !unlocked;
	}

	/**
	 * The kind of skill the slot takes; null for a slot not read from a general.
	 */
	public final TextEntry getSkillSlot() {
		return skillSlot;
	}

	public final boolean isLearned() {
		return skillId != 0;
	}

	/**
	 * The skill row of the learned skill; null for an empty slot.
	 */
	public final UnitStats getSkill() {
		return skill;
	}

	public final void setSkill(UnitStats skill) {
		this.skill = skill;
	}

	public final void learnSkill(int skillId) {
		this.skillId = skillId;
	}

	public final void forget() {
		// Both fields are cleared together, so isLearned and getSkill agree afterwards.
		this.skillId = 0;
		this.skill = null;
	}
}
