/*
 * Holds the client-side view of one army: its march info, effect slots, battle report envelopes,
 * integer tags and an owner id kept in typeId. The effects, reports and tags lists are created on
 * the first add and skip values already present by equals. getSummary turns the reports and extras
 * into a loss summary once and caches it. initReinforcements builds a second list from a given
 * report list, the owner id and the tags, so setTypeId and addTag must come before that call to
 * count. Several checks compare ids with the signed-in user in GameState.session.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.proto.DetailEnvelope;
import com.branelia.kingdoms2.proto.IntPairMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Army {

	private List notes;
	private List effects;
	private int level;
	private int typeId;
	private int rank;
	private List extras;
	private List tags;
	private MarchInfo march;
	/**
	 * Null until initReinforcements builds it; after that it is never rebuilt.
	 */
	private TroopGroupList reinforcements;
	private int bonusCount;
	private long arrivalTime;
	private List reports;
	/**
	 * Built on the first getSummary call and cached, so reports added later do not change it.
	 */
	private TroopGroupList summary;

	public Army() {
		rank = 0;
		level = 0;
		bonusCount = 0;
	}

	public final List getEffects() {
		return effects;
	}

	public final void setRank(int i) {
		rank = i;
	}

	public final void setArrivalTime(long time) {
		arrivalTime = time;
	}

	public final void setMarch(MarchInfo marchInfo) {
		march = marchInfo;
	}

	/**
	 * Ignores null and any slot already present by equals, so effects holds no duplicates; the
	 * list stays null until the first non-null add.
	 */
	public final void addEffect(ResourceSlot slot) {
		if (slot != null) {
			if (effects == null)
				effects = new ArrayList();
			if (!effects.contains(slot))
				effects.add(slot);
		}
	}

	public final void addReport(DetailEnvelope detailEnvelope) {
		if (detailEnvelope != null) {
			if (reports == null)
				reports = new ArrayList();
			if (!reports.contains(detailEnvelope))
				reports.add(detailEnvelope);
		}
	}

	/**
	 * Unboxes the argument, so it must not be null.
	 */
	public final void setTypeId(Integer integer) {
		typeId = integer.intValue();
	}

	public final void setExtras(List list) {
		extras = list;
	}

	/**
	 * Gives the march's unit count only when a march exists and its id equals the given id; with
	 * no march or another id the result is -1.
	 */
	public final int unitCountFor(long id) {
		if (march != null && march.getId() == id)
			return march.getUnitCount();
		return -1;
	}

	public final long getArrivalTime() {
		return arrivalTime;
	}

	/**
	 * Tags are stored boxed, and adding a value twice keeps a single copy.
	 */
	public final void addTag(int i) {
		if (tags == null)
			tags = new ArrayList();
		if (!tags.contains(Integer.valueOf(i)))
			tags.add(Integer.valueOf(i));
	}

	/**
	 * Only the first call builds the list, reading typeId and tags as they are at that moment;
	 * later calls leave it unchanged.
	 */
	public final void initReinforcements(List reportList) {
		if (reinforcements == null)
			reinforcements = new TroopGroupList(reportList, typeId, tags);
	}

	public final MarchInfo getMarch() {
		return march;
	}

	/**
	 * Linear scan that returns the first slot whose id equals i, or null when effects is null,
	 * empty or has no match.
	 */
	public final ResourceSlot findEffect(int i) {
      if (this.effects == null || this.effects.size() == 0) {
        return null;
      } else {
        Iterator it = this.effects.iterator();

        ResourceSlot slot;
        do {
          if (!it.hasNext()) {
            return null;
          }

          slot = (ResourceSlot) it.next();
        } while (slot.getId() != i);

        return slot;
      }
    }

	public final void setNotes(List list) {
      this.notes = list;
	}

	/**
	 * Chooses the loader by id: special ids go to the NPC table, the signed-in user's own id uses
	 * the session snapshot, and any other id is loaded as a user record; a GameException is
	 * printed and null is returned.
	 */
	public final ArmyRecord resolveTarget() {
		ArmyRecord cacheManager = null;
		try {
			cacheManager = ArmyRecord.isSpecialId(typeId) ? CacheManager.npcClientPropTable
					.loadSegment(typeId)
					: (GameState.session.getUserId() == typeId) ? GameState.session.toSnapshot() : CacheManager.userLoader
							.loadAt(typeId);
		} catch (GameException e) {
			e.printStackTrace();
		}
		return cacheManager;
	}

	/**
	 * False while no tags exist; otherwise checks membership of the boxed value.
	 */
	public final boolean hasTag(int i) {
      return this.tags == null || this.tags.size() == 0 ? false : this.tags.contains(
          Integer.valueOf(i));
	}

	public final int getTypeId() {
		return typeId;
	}

	public final void setLevel(int i) {
		level = i;
	}

	public final List getTags() {
		return tags;
	}

	public final void setBonusCount(int i) {
		bonusCount = i;
	}

	public final TroopGroupList getSummary() {
		if (summary == null)
			summary = new TroopGroupList(reports, extras);
		return summary;
	}

	public final TroopGroupList getReinforcements() {
		return reinforcements;
	}

	/**
	 * Every positive skill id and every effect id must be present in its cache, because the
	 * looked-up value is used directly without a null check.
	 */
	public final List collectAssets() throws GameException {
		List assets = new ArrayList();
		// When a march exists its battle icon is always the first entry of the result.
		if (march != null)
			assets.add(march.getBattleInfo().getIcon());
		if (march != null) {
      List buildings = march.getSkills();
      if (buildings != null && buildings.size() != 0) {
        Iterator it = this.march.getSkills().iterator();

        while (it.hasNext()) {
          Building2 buildInfo = (Building2) it.next();
          int id = buildInfo.getSkillId();
          UnitStats stats;
          // Skills with an id of zero or below add no description.
          if (id > 0) {
            stats = (UnitStats) CacheManager.villageCache.get(Integer.valueOf(id));
            assets.add(stats.getDescription());
          }
        }
      }
    }

		if (effects != null && effects.size() != 0) {
      // Each effect adds four strings in a fixed order: icon name, image name, description and
      // category.
      for (Object effect : this.effects) {
        ItemData troopType = (ItemData) CacheManager.troopTable.get(Integer.valueOf(((ResourceSlot) effect).getId()));
        assets.add(troopType.getIconName());
        assets.add(troopType.getImageName());
        assets.add(troopType.getDescription());
        assets.add(troopType.getCategory());
      }
    }

		return assets;
	}

	/**
	 * Adds up the second value of every owner entry across all reports; for example, reports with
	 * entries (a,5),(b,3) and (c,2) give 10. With no reports the result is 0.
	 */
	public final int getTotalLosses() {
      int count = 0;
      if (reports != null && reports.size() != 0) {
        count = 0;
        for (Object report : reports) {
          List units = ((DetailEnvelope) report).getDetail().getOwner().getEntries();
          if (units != null && units.size() != 0) {
            for (IntPairMessage received : (List<IntPairMessage>) units) {
              count = received.getSecond().intValue() + count;
            }
          }
        }
      }
      return count;
    }

	/**
	 * True only when the signed-in user's id is among the tags.
	 */
	public final boolean isLocalPlayerTagged() {
      return tags == null || tags.size() == 0 ? false : tags.contains(Integer.valueOf(GameState.session.getUserId()));
	}

	/**
	 * True when there are no reports, or when there is exactly one non-null report whose detail
	 * has an owner with a non-empty entry list; two or more reports always give false.
	 */
	public final boolean isSingleReport() {
      return reports == null || reports.size() == 0 || 1 == reports.size() && reports.get(0) != null
          && ((DetailEnvelope) reports.get(0)).getDetail() != null
          && ((DetailEnvelope) reports.get(0)).getDetail().getOwner() != null
          && !((DetailEnvelope) reports.get(0)).getDetail().getOwner().getEntries().isEmpty();
    }

	/**
	 * Compares the owner id with the signed-in user's id.
	 */
	public final boolean isLocalOwner() {
		return GameState.session.getUserId() == typeId;
	}

	public final int getLevel() {
		return level;
	}

	public final int getBonusCount() {
		return bonusCount;
	}

	public final List getNotes() {
		return notes;
	}
}
