/*
 * Combines a player's PlayerInfo2 with user stats, profile data and an optional squad into one
 * view built only by create. Most getters read info fields directly. buildDetail turns info into
 * an ArmyRecord, which create pushes into userLoader when a real descriptor is given. The tier
 * comes from the propUserTable row for the player's level.
 */
package com.branelia.kingdoms2.model;

import android.util.Log;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.proto.PlayerInfo2;
import com.branelia.kingdoms2.proto.ProfileEnvelope;
import com.branelia.kingdoms2.proto.Slot;
import com.branelia.kingdoms2.proto.SquadList;
import com.branelia.kingdoms2.proto.UserStats;

import java.util.List;

public final class LevelCache extends AttrSource
{
	private PlayerInfo2 info;
	private LevelInfo level;
	private BuildingInfo building;
	private int tier;
	private SquadList extra;
	private List rewards;
	private List requirements;
	private UnitInfo assignment;

	/**
	 * Instances come only from create, which fills the fields.
	 */
	private LevelCache()
	{
	}

	public static LevelCache create(PlayerInfo2 descriptor, UserStats user,
			ProfileEnvelope profile, SquadList squad) throws GameException
	{
		LevelCache proxy = new LevelCache();

		// A null descriptor gets an empty PlayerInfo2 and skips the userLoader update. buildDetail
		// reads info, so info must be assigned before it is called.
		if (descriptor == null)
		{
			proxy.info = new PlayerInfo2();
		}
		else
		{
			proxy.info = descriptor;
			CacheManager.userLoader.updateAt(proxy.buildDetail());
		}
		proxy.level = LevelInfo.wrap(user);
		proxy.building = BuildingInfo.fromProto(profile);
		// A null squad leaves extra null.
		if (squad != null)
		{
			proxy.extra = squad;
		}

		// If the lookup throws, the message is logged and tier keeps its default of 0.
		try
		{
			proxy.tier = ((CounterInfo) CacheManager.propUserTable.get(
					Integer.valueOf(proxy.getLevel()))).getSecond();
		}
		catch (GameException e)
		{
			Log.e("LevelCache", e.getMessage());
		}

		return proxy;
	}

	public final int getMaxCount()
	{
		return info.getExp().intValue();
	}

	/**
	 * Reads the same table row as the tier in create, but takes the third value. Returns 0 when
	 * the lookup throws.
	 */
	public final int getMaxTier()
	{
		try
		{
			return ((CounterInfo) CacheManager.propUserTable.get(
					Integer.valueOf(getLevel()))).getThird();
		}
		catch (GameException e)
		{
			Log.e("LevelCache", e.getMessage());
		}

		return 0;
	}

	/**
	 * Checks for null first, unlike the other info getters. True only when power is above zero.
	 */
	public final boolean hasSlots()
	{
		return info != null && info.getPower().intValue() > 0;
	}

	@Override
	protected final List getBaseAttrs()
	{
		return info.getSkills();
	}

	/**
	 * No extra attributes are supplied, and null is returned rather than an empty list.
	 */
	@Override
	protected final List getExtraAttrs()
	{
		return null;
	}

	public final LevelInfo getLevelInfo()
	{
		return level;
	}

	public final BuildingInfo getBuilding()
	{
		return building;
	}

	public final int getTier()
	{
		return tier;
	}

	public final Integer getId()
	{
		return info.getHp();
	}

	public final String getName()
	{
		return info.getName();
	}

	/**
	 * The player's signature.
	 */
	public final String getDescription()
	{
		return info.getTitle();
	}

	public final Integer getPriority()
	{
		return info.getPower();
	}

	public final ItemInfo3 getStageInfo()
	{
		// Negative ranks are clamped to 0 before the vip lookup, so -1 looks up id 0.
		int s = info.getRank().intValue();
		s = (s < 0) ? 0 : s;
		return CacheManager.vipTable.getVipById(s);
	}

	public final SquadList getExtra()
	{
		return extra;
	}

	public final UnitInfo getAssignment()
	{
		return assignment;
	}

	public final void setAssignment(UnitInfo assignment)
	{
		this.assignment = assignment;
	}

	public final void setRewards(List rewards)
	{
		this.rewards = rewards;
	}

	public final List getRewards()
	{
		return rewards;
	}
	
	public final PlayerInfo2 getInfo()
	{
		return info;
	}

	public final List getRequirements()
	{
		return requirements;
	}

	public final void setRequirements(List requirements)
	{
		this.requirements = requirements;
	}

	/**
	 * Ids that ArmyRecord.isSpecialId accepts are loaded from userLoader instead, giving null when
	 * loading throws. All other ids get a new ArmyRecord from a Slot filled with info fields and
	 * the level.
	 */
	public final ArmyRecord buildDetail()
	{
		if (ArmyRecord.isSpecialId(info.getHp().intValue()))
		{
			try
			{
				return CacheManager.userLoader.loadAt(info.getHp());
			}
			catch (GameException e)
			{
			}
			return null;
		}
		return new ArmyRecord(
				new Slot().setPageSize(info.getSpeed()).setSortType(info.getDodge())
						.setPage(info.getHp()).setRowCount(info.getAttack())
						.setFlags(Integer.valueOf(getLevel())).setKeyword(info.getName())
						.setMode(info.getCrit()).setFilter(info.getDefense())
						.setOffset(info.getPower()).setLimit(Integer.valueOf(info.getExp().intValue()))
						.setStatus(Integer.valueOf(info.getRank().intValue())).setTotal(
								info.getStars()));
	}
}
