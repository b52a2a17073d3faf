/*
 * Loads one quest by id. The constructor fetches the Quest template from questTable, then uses the
 * template's index to pull condition rows into units and effect rows into skills. It then resolves
 * the linked object of each skill. getRewardItems folds the skills into a RewardBundle, and
 * equality and hashing use only the id.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Formation
{
	private int id;
	private int status;
	private long timestamp;
	private int cursor;
	private int queued;
	private Quest template;
	private List units;
	private List skills;
	private List extras;

	/**
	 * The order matters here. The template must be loaded before its index keys the two list
	 * lookups, and loadSkills needs skills filled first. Any table lookup that throws
	 * GameException aborts construction.
	 */
	public Formation(int id) throws GameException
	{
		this.id = id;
		this.template = ((Quest) CacheManager.questTable
				.get(Integer.valueOf(id)));
		this.units = CacheManager.questConditionTable.findList(template.getIndex());
		this.skills = CacheManager.questEffectTable.findList(template.getIndex());
		loadSkills();
	}

	/**
	 * Each requirement is resolved by its value: type 2 gets a StatusInfo from propItemTable, type
	 * 4 a BattleInfo from propHeroTable, and type 5 an ItemData from troopTable. Other types are
	 * left unresolved, and a null skills list is skipped entirely.
	 */
	private void loadSkills() throws GameException
	{
		if (skills != null)
		{
			for (Iterator iter = skills.iterator(); iter.hasNext();)
			{
				Requirement item = (Requirement) iter.next();
				if (item.isTypeTwo())
				{
					item.setTarget((StatusInfo) CacheManager.propItemTable.get(Integer
							.valueOf(item.getValue())));
				}
				else if (item.isTypeFour())
				{
					item.setBuilding((BattleInfo) CacheManager.propHeroTable
							.get(Integer.valueOf(item.getValue())));
				}
				else if (item.isTypeFive())
				{
					item.setUnit((ItemData) CacheManager.troopTable.get(Integer
							.valueOf(item.getValue())));
				}
			}
		}
	}

	public final int getId()
	{
		return id;
	}

	public final void setQueued(int queued)
	{
		this.queued = queued;
	}

	public final void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}

	public final void setTemplate(Quest template)
	{
		this.template = template;
	}

	public final void setUnits(List units)
	{
		this.units = units;
	}

	public final Quest getTemplate()
	{
		return template;
	}

	public final void setCursor(int cursor)
	{
		this.cursor = cursor;
	}

	public final void setSkills(List skills)
	{
		this.skills = skills;
	}

	/**
	 * Never returns null. When the field is unset, a fresh empty list is returned and not stored,
	 * so adding to it does not change this Formation. getSkills and getExtras below follow the
	 * same rule.
	 */
	public final List getUnits()
	{
		return units == null ? new ArrayList() : units;
	}

	public final void setStatus(int status)
	{
		this.status = status;
	}

	public final void setExtras(List extras)
	{
		this.extras = extras;
	}

	public final List getSkills()
	{
		return skills == null ? new ArrayList() : skills;
	}

	public final List getExtras()
	{
		return extras == null ? new ArrayList() : extras;
	}

	/**
	 * The rewards (requirement types are ResDataType numbers) as the rows of a RewardBundle,
	 * gains only; hidden items are kept when showHidden is set.
	 */
	public final List getRewardItems(boolean showHidden)
	{
		// Each skill adds its type, value and amount as one bundle row before positiveEntries does
		// the filtering.
		RewardBundle bundle = new RewardBundle();
		for (Iterator iter = getSkills().iterator(); iter.hasNext();)
		{
			Requirement item = (Requirement) iter.next();
			bundle.addEntry(item.getType(), item.getValue(), item.getAmount());
		}
		return bundle.positiveEntries(showHidden);
	}

	@Override
	public final boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		Formation other = (Formation) obj;
		return this.id == other.id;
	}

	/**
	 * Status 2 is the only value treated as active.
	 */
	public final boolean isActive()
	{
		return status == 2;
	}

	/**
	 * Stays consistent with equals, which compares only id. For example, id 7 hashes to 38.
	 */
	@Override
	public final int hashCode()
	{
		return this.id + 31;
	}
}
