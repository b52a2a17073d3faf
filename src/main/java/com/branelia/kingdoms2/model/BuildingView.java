/*
 * Wraps one PropHeroKind, where gold is the type id and silver the level, and looks up its data
 * for a category. The constructor first finds the matching BuildingStats row. Only if one exists
 * does it gather bonus rows into a RewardBundle and load the category's ItemData. The getters then
 * read the source, the config row or the stats. Call isConfigured first: when it is false, config,
 * bonuses and stats stay null, and every getter that reads them fails.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.proto.PropHeroKind;

import java.util.Iterator;
import java.util.List;

public final class BuildingView
{
	private PropHeroKind source;
	private BuildingStats config;
	private RewardBundle bonuses;
	private ItemData stats;

	public BuildingView(PropHeroKind source, int category)
	{
		this.source = source;

		// This is a linear scan in list order. The first row whose depth equals the type id and
		// whose height equals the level becomes config, and any later rows that also match are
		// ignored.
		List entries = CacheManager.dungeonCache.findList(category);
		for (Iterator iter = entries.iterator(); iter.hasNext();)
		{
			BuildingStats entry = (BuildingStats) iter.next();
			if (entry.getDepth() == source.getGold().intValue()
					&& entry.getHeight() == source.getSilver().intValue())
			{
				config = entry;
				break;
			}
		}
		// Bonuses and stats are built only when a config row was found. Otherwise both stay null
		// along with config.
		if (config != null)
		{
			bonuses = new RewardBundle();

			entries = CacheManager.guildCache.findList(category);
			for (Iterator iter = entries.iterator(); iter.hasNext();)
			{
				// Every guild row that matches type id and level is passed to addEntry, not just
				// the first, so several rows can add to the bundle.
				final UnitStats4 benefit = (UnitStats4) iter.next();
				if (benefit.getSpeed() == source.getGold().intValue()
						&& benefit.getDefense() == source.getSilver()
								.intValue())
				{
					bonuses.addEntry(benefit.getHealth(), benefit.getRange(),
							benefit.getMorale());
				}
			}

			// If the troop lookup throws, a default ItemData is kept so the stat getters still
			// have an object to read. The trace is printed and construction goes on.
			try
			{
				stats = (ItemData) CacheManager.troopTable
						.get(Integer.valueOf(category));
			}
			catch (GameException e)
			{
				stats = new ItemData();
				e.printStackTrace();
			}
		}
	}

	public final boolean isConfigured()
	{
		return this.config != null;
	}

	public final Integer getTypeId()
	{
		return source.getGold();
	}

	public final Integer getLevel()
	{
		return source.getSilver();
	}

	public final Integer getCount()
	{
		return source.getCopper();
	}

	public final String getDisplayName()
	{
		return SkillBook.getSkillName(source.getGold().intValue());
	}

	public final int getDuration()
	{
		return config.getCapacity();
	}

	public final int getCost()
	{
		return config.getBuildTime();
	}

	public final int getPopulation()
	{
		return config.getUpkeep();
	}

	public final RewardBundle getBonuses()
	{
		return bonuses;
	}

	/**
	 * True when the type id equals any of the three ids held in stats: slotIndex, rangeMin or
	 * rangeMax.
	 */
	public final boolean isSpecial()
	{
		return source.getGold().intValue() == stats.getSlotIndex()
				|| source.getGold().intValue() == stats.getRangeMin()
				|| source.getGold().intValue() == stats.getRangeMax();
	}

	/**
	 * Picks one stats field by type id. For example, type id 3 returns the defense power. Ids 11
	 * to 14, and any id below 1 or above 19, fall through to 0.
	 */
	public final int getStatValue()
	{
		int value;
		switch (source.getGold().intValue())
		{
		case 1:
			value = stats.getMinLevel();
			break;
		case 2:
			value = stats.getAttackPower();
			break;
		case 3:
			value = stats.getDefensePower();
			break;
		case 4:
			value = stats.getHealthBonus();
			break;
		case 5:
			value = stats.getSpeedBonus();
			break;
		case 6:
			value = stats.getLuckBonus();
			break;
		case 7:
			value = stats.getMagicBonus();
			break;
		case 8:
			value = stats.getCritBonus();
			break;
		case 9:
			value = stats.getStackLimit();
			break;
		case 10:
			value = stats.getCooldown();
			break;
		case 15:
			value = stats.getDuration();
			break;
		case 16:
			value = stats.getDurability();
			break;
		case 17:
			value = stats.getDodgeBonus();
			break;
		case 18:
			value = stats.getWeight();
			break;
		case 19:
			value = stats.getValue();
			break;
		default:
			value = 0;
		}
		return value;
	}

	/**
	 * Loads the rows for config's width and looks for one with the same type id and a higher
	 * level. Finding one means this is not the top level, while an empty list or no such row gives
	 * true.
	 */
	public final boolean isMaxLevel()
	{
		boolean maxLevel = true;
		List entries = CacheManager.dungeonCache.findList(config.getWidth());
		for (Iterator iter = entries.iterator(); iter.hasNext();)
		{
			BuildingStats entry = (BuildingStats) iter.next();
			if (entry.getDepth() == source.getGold().intValue()
					&& entry.getHeight() > source.getSilver().intValue())
			{
				maxLevel = false;
				break;
			}
		}
		return maxLevel;
	}

	public final int getBaseValue()
	{
		return stats.getId();
	}
}
