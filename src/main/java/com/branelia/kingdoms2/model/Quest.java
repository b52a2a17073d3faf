/*
 * Mutable quest record filled through setters: type, duration, title, description, hint, icon, a
 * byte kind and several int counters. Only getTypeName does work, turning the type into a
 * localized label through the app context.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;

public final class Quest
{
	/**
	 * Formation uses this as the key for its questConditionTable and questEffectTable lookups.
	 */
	private int index;
	private int amount;
	private int type;
	private int duration;
	private String title;
	private String description;
	private String hint;
	private String icon;
	private int progress;
	private byte kind;
	private int order;
	private int reward;
	private int gold;
	private int xp;

	public final int getIndex()
	{
		return index;
	}

	public final void setKind(byte kind)
	{
		this.kind = kind;
	}

	public final void setIndex(int index)
	{
		this.index = index;
	}

	public final void setTitle(String title)
	{
		this.title = title;
	}

	public final int getType()
	{
		return type;
	}

	public final void setType(int type)
	{
		this.type = type;
	}

	public final void setDescription(String description)
	{
		this.description = description;
	}

	public final int getDuration()
	{
		return duration;
	}

	public final void setAmount(int amount)
	{
		this.amount = amount;
	}

	public final void setHint(String hint)
	{
		this.hint = hint;
	}

	public final String getTitle()
	{
		return title;
	}

	public final void setDuration(int duration)
	{
		this.duration = duration;
	}

	public final void setIcon(String icon)
	{
		this.icon = icon;
	}

	public final String getHint()
	{
		return hint;
	}

	public final void setProgress(int progress)
	{
		this.progress = progress;
	}

	public final String getIcon()
	{
		return icon;
	}

	public final void setOrder(int order)
	{
		this.order = order;
	}

	public final int getOrder()
	{
		return order;
	}

	public final void setReward(int reward)
	{
		this.reward = reward;
	}

	/**
	 * Types 1 and 2 each get their own string resource. Every other type, including the default of
	 * 0, gets the third. GameContext must already hold a context when this runs.
	 */
	public final String getTypeName()
	{
		return (this.type == 1) ? GameContext.getContext().getString(R.string.Quest_getTypeName_1)
				: ((this.type == 2) ? GameContext.getContext().getString(R.string.Quest_getTypeName_2)
						: GameContext.getContext().getString(R.string.Quest_getTypeName_3));
	}

	public final void setXp(int xp)
	{
		this.xp = xp;
	}

	public final void setGold(int gold)
	{
		this.gold = gold;
	}
}
