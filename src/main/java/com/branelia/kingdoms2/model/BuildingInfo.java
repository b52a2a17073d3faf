/*
 * Holds the state of one building decoded from a ProfileEnvelope, and answers lookups over it.
 * These cover effect values stored as type/value pairs, slots found by group id or status, the
 * resource list, and a durability that grows over time from a pop-add status. fromProto fills the
 * fields and picks a scale template from CacheManager. copyFrom overwrites this instance with
 * another's fields and then refreshes GameState.fiefs. Durability and rate read the current time
 * and a level from the session or a cache, so results can change between calls.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.proto.BuildingEffectType;
import com.branelia.kingdoms2.proto.BuildingStat;
import com.branelia.kingdoms2.proto.BuildingStatus;
import com.branelia.kingdoms2.proto.BulkData;
import com.branelia.kingdoms2.proto.ItemEntry;
import com.branelia.kingdoms2.proto.ProfileEnvelope;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BuildingInfo {

	/**
	 * Scale template found by level and building id when parsed, and carried over by copyFrom.
	 */
	private ItemTemplate extra;
	private long buildingId;
	private String name;
	private int level;
	private int maxDurability;
	private List<ArmyEntry> resources;
	private List<Building> slots;
	/**
	 * Each entry stores an effect type number in its count field and the effect's value in its
	 * offset field.
	 */
	private List<ItemEntry> effects;
	private List<BuildingStat> statuses;
	private long timestamp;
	private int status;
	private int durability;

	/**
	 * Returns the offset of the first entry whose count equals the type number. With no match or
	 * null effects it returns 0, so an effect valued 0 and a missing effect look the same.
	 */
	private int getEffectValue(BuildingEffectType type) {
		if (this.effects != null) {
			for (ItemEntry item : this.effects) {
				if (item.getCount().intValue() == type.getNumber())
					return item.getOffset();
			}
		}
		return 0;
	}

	public static BuildingInfo fromProto(ProfileEnvelope envelope)
			throws GameException {
		BuildingInfo ret = null;
		if (envelope != null) {
			ret = new BuildingInfo();
			// The payload's offsetX becomes durability, offsetY maxDurability, total timestamp and
			// rank status.
			BulkData bd = envelope.getPayload();
			ret.buildingId = bd.getSerial();
			ret.level = bd.getLevel();
			ret.durability = bd.getOffsetX();
			ret.maxDurability = bd.getOffsetY();
			ret.timestamp = bd.getTotal();
			ret.status = bd.getRank();
			ret.name = bd.getTitle();
			ret.resources = ArmyEntry.fromList(bd.getMeta());
			ret.slots = Building.fromDataList(bd.getEntries());
			ret.effects = bd.getRecords();
			ret.statuses = bd.getTags();

			ItemTemplate priceGen = CacheManager.manorScaleCache
					.findScale(bd.getLevel(), bd.getSerial());
			ret.extra = priceGen;
		}
		return ret;
	}

	/**
	 * Stored durability plus, when a pop-add status exists and the level argument is positive,
	 * base + rate × hours since the status start time. The result is truncated to int and clamped
	 * to 0..maxDurability. Example: durability 100, base 10, rate 60, started 1800 s ago gives 60
	 * × 0.5 = 30 and 100 + 40 = 140. With maxDurability 120 it returns 120.
	 */
	private int getCurrentValue(int status) {
		// Whole seconds, the same unit as the status start time.
		int now = (int) (GameContext.currentTimeMillis() / 1000L);

		int ret = durability;
		BuildingStat stat = getPopStatus();
		if (stat != null && status > 0) {
			int delta = now - stat.getStartTime().intValue();
			// Float division, so partial hours add a partial rate.
			float hours = delta / 3600.0F;

			float acc = stat.getRate().intValue() * hours;
			ret += (int) (stat.getBase().intValue() + acc);
		}

		if (ret < 0)
			ret = 0;

		return ret > maxDurability ? maxDurability : ret;
	}

	/**
	 * Returns null when the battle-skill effect is 0 or less, or when the cache lookup throws. The
	 * exception is printed, not passed on.
	 */
	private UnitStats getDefenseSkill() {
		int skillId = getEffectValue(BuildingEffectType.BUILDING_EFFECT_BATTLE_SKILLID);
		
		if(skillId <= 0) return null;
		
		try {
			return (UnitStats)CacheManager.villageCache.get(skillId);
		} catch (GameException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The cache's level takes the place of the session level used by getCurrentDurability.
	 */
	public final int getLevelValue(LevelCache cache) {
		return getCurrentValue(cache.getLevelInfo().getLevel());
	}

	public final long getBuildingId() {
		return this.buildingId;
	}

	/**
	 * Returns the first slot whose definition group id equals t's. Returns null for a null t or no
	 * match.
	 */
	public final Building findSlotByType(BuildingLevel t) {
		if (t == null)
			return null;
		List<Building> values = this.slots != null ? this.slots
				: new ArrayList<Building>();
		for (Building b : values) {
			if (b.getDefinition().getGroupId() == t.getGroupId()) {
				return b;
			}
		}
		return null;
	}

	public final Building findSlotById(int id) {
		// Slot ids map to status numbers offset by 200, so id 5 looks for status 205. A number
		// with no status gives a null key, and the method returns null without searching.
		BuildingStatus key = BuildingStatus.forNumber(id + 200);
		if (key != null) {
			List<Building> values = this.slots != null ? this.slots
					: new ArrayList<Building>();
			for (Building b : values) {
				com.branelia.kingdoms2.proto.UnitStats s = b.findStatus(key);
				if (s != null) {
					return b;
				}
			}
		}
		return null;
	}

	/**
	 * Lists are shared with bi, not copied; a null list is replaced by an empty one. resources
	 * comes through bi.getResources, which first removes entries with count 0 or less from bi's
	 * own list. The fief refresh runs last, after every field has been set.
	 */
	public final void copyFrom(BuildingInfo bi) {
		if (bi == null)
			return;
		this.buildingId = bi.buildingId;
		this.level = bi.level;
		this.durability = bi.durability;
		this.maxDurability = bi.maxDurability;
		this.timestamp = bi.timestamp;
		this.status = bi.status;
		this.name = bi.name;
		this.resources = bi.getResources();
		this.slots = bi.slots != null ? bi.slots : new ArrayList<Building>();

		this.effects = bi.effects != null ? bi.effects
				: new ArrayList<ItemEntry>();
		this.statuses = bi.statuses != null ? bi.statuses
				: new ArrayList<BuildingStat>();
		this.extra = bi.extra;

		GameState.fiefs.refreshCurrent();
	}

	/**
	 * Adds counts into resources with the same unit id and appends unit ids it has not seen. With
	 * an empty resources list every item is appended. Appends
	 * are deferred so the list is not changed while it is being iterated.
	 */
	public final void mergeItems(RewardBundle bundle) {
		List<ArmyEntry> appends = new ArrayList<ArmyEntry>();

		for (ArmyEntry item : bundle.getArms()) {
			if (this.resources.isEmpty()) {
				appends.add(item);
				continue;
			}
			// An item is appended only when the scan reaches the last index without a match.
			// Example: resources [A:3, B:2] and bundle [B:1, C:4] give [A:3, B:3, C:4]. A new unit
			// id that appears twice in one bundle is appended twice, because appends is not
			// searched.
			for (int i = 0; i < this.resources.size(); i++) {
				ArmyEntry r = this.resources.get(i);
				if (item.getUnitId() == r.getUnitId()) {
					r.setCount(r.getCount() + item.getCount());
					break;
				}
				if (i != this.resources.size() - 1)
					continue;
				appends.add(item);
			}
		}

		if (!appends.isEmpty())
			this.resources.addAll(appends);
	}

	public final int getLevel() {
		return this.level;
	}

	public final int getMaxDurability() {
		return this.maxDurability;
	}

	/**
	 * Prunes in place, removing entries with a count of 0 or less. It returns the stored list
	 * itself, so changes the caller makes show up in this object.
	 */
	public final List<ArmyEntry> getResources() {
		if (this.resources != null) {
			Iterator<ArmyEntry> iterator = this.resources.iterator();
			while (iterator.hasNext())
				if (iterator.next().getCount() <= 0)
					iterator.remove();
		} else {
			this.resources = new ArrayList<ArmyEntry>();
		}
		return this.resources;
	}

	/**
	 * Sums the counts as stored, without the pruning that getResources does. Returns 0 for a null
	 * or empty list.
	 */
	public final int getResourceTotal() {
		int ret = 0;
		if (this.resources != null && !this.resources.isEmpty()) {
			for (ArmyEntry item : this.resources)
				ret += item.getCount();
		}
		return ret;
	}

	/**
	 * Equality depends on buildingId alone, whatever the other fields hold.
	 */
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BuildingInfo other = (BuildingInfo) obj;
		if (this.buildingId != other.buildingId)
			return false;
		return true;
	}

	/**
	 * Returns the stored list, or a new empty one that is not kept.
	 */
	public final List<Building> getSlots() {
		return this.slots != null ? this.slots : new ArrayList<Building>();
	}

	/**
	 * The tavern (group 5600), the building TavernPage belongs to.
	 */
	public final Building findTavernSlot() {
		List<Building> values = this.slots != null ? this.slots
				: new ArrayList<Building>();
		for (Building b : values) {
			if (b.getDefinition().getGroupId() == 5600)
				return b;
		}
		return null;
	}

	public final ItemTemplate getExtra() {
		return this.extra;
	}

	/**
	 * The building (group 5240) whose level sets the money, food and wood speed effects.
	 */
	public final Building findTowerSlot() {
		List<Building> values = this.slots != null ? this.slots
				: new ArrayList<Building>();
		for (Building b : values) {
			if (b.getDefinition().getGroupId() == 5240)
				return b;
		}
		return null;
	}

	/**
	 * Only the first arm-total entry is added, because of the break. Returns 0 when there is none.
	 */
	public final int getArmTotal() {
		int ret = 0;
		if (this.effects != null) {
			for (ItemEntry item : this.effects) {
				if (item.getCount().intValue() == BuildingEffectType.
						BUILDING_EFFECT_ARM_TOTAL.getNumber()) {
					ret += item.getOffset().intValue();
					break;
				}
			}
		}
		return ret;
	}

	/**
	 * Returns the first status whose type is pop-add, or null.
	 */
	public final BuildingStat getPopStatus() {
		if (this.statuses != null) {
			for (BuildingStat stat : this.statuses) {
				if (stat.getType().intValue() == BuildingStatus.BUILDING_STATUS_POP_ADD
						.getNumber())
					return stat;
			}
		}
		return null;
	}

	/**
	 * The pop-add status of the slot that adds population (a residence or market), or null
	 * without one; its rank is what one refill step restores.
	 */
	public final com.branelia.kingdoms2.proto.UnitStats getResidence() {
		for (Building b : getSlots()) {
			com.branelia.kingdoms2.proto.UnitStats s = b.findStatus(BuildingStatus.BUILDING_STATUS_POP_ADD);
			if (s != null)
				return s;
		}
		return null;
	}

	/**
	 * Growth applies only while the session level is positive.
	 */
	public final int getCurrentDurability() {
		return getCurrentValue(GameState.session.getLevel());
	}

	/**
	 * Rate per hour, reported only while the session level is positive, the same condition
	 * getCurrentValue uses.
	 */
	public final int getPopAdd() {
		int ret = 0;
		int status = GameState.session.getLevel();
		BuildingStat stat = getPopStatus();
		if (stat != null && status > 0) {
			ret = stat.getRate().intValue();
		}
		return ret;
	}

	/**
	 * Collects every arm-id effect value in list order, keeping duplicates.
	 */
	public final List<Integer> getArmIds() {
		BuildingEffectType type = BuildingEffectType.BUILDING_EFFECT_ARMID;
		List<Integer> ret = new ArrayList<Integer>();
		if (this.effects != null) {
			for (ItemEntry item : this.effects) {
				if (item.getCount().intValue() == type.getNumber()) {
					ret.add(item.getOffset());
				}
			}
		}
		return ret;
	}

	public final int getBattleSkillId() {
		return getEffectValue(BuildingEffectType.BUILDING_EFFECT_BATTLE_SKILLID);
	}

	public final int getSiteTotal() {
		return getEffectValue(BuildingEffectType.BUILDING_EFFECT_SITE_TOTAL);
	}

	public final int getFiefTotal() {
		return getEffectValue(BuildingEffectType.BUILDING_EFFECT_FIEF_TOTAL);
	}

	public final int getStoreTotal() {
		return getEffectValue(BuildingEffectType.BUILDING_EFFECT_STORE_TOTAL);
	}

	public final int getCellarTotal() {
		return getEffectValue(BuildingEffectType.BUILDING_EFFECT_CELLAR_TOTAL);
	}
	
	/**
	 * A building id of 0 counts as not built.
	 */
	public final boolean isBuilt(){
		return this.buildingId != 0;
	}
	
	/**
	 * When no defense skill is found, it returns the fixed label without a name.
	 */
	public final String getDefenseText(){
		UnitStats stats = getDefenseSkill();
		if(stats == null) return "城防 无";
		
		return "城防 " + stats.getName();
	}
}
