/*
 * Value record for an id, amount and rate. fromList converts TimeRange messages, taking begin as
 * the id, end as the amount and interval as the rate.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.proto.TimeRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Reward
{
	private int id;
	private int amount;
	private int rate;

	public static List fromList(List range2s)
	{
		List rewards = new ArrayList();
		if (range2s != null && !range2s.isEmpty())
		{
			for (Iterator iter = range2s.iterator(); iter.hasNext();)
			{
				TimeRange range2 = (TimeRange) iter.next();

				// A null message becomes a null entry, so the result keeps the input's size and
				// positions.
				Reward reward = null;
				if (range2 != null)
				{
					reward = new Reward();

					reward.id = range2.getBegin();
					reward.amount = range2.getEnd();
					reward.rate = range2.getInterval();
				}
				rewards.add(reward);
			}
		}

		return rewards;
	}

	public final int getId()
	{
		return id;
	}

	public final void setId(int id)
	{
		this.id = id;
	}

	public final int getAmount()
	{
		return amount;
	}

	public final void setRate(int rate)
	{
		this.rate = rate;
	}

	public final int getRate()
	{
		return rate;
	}

	public final void setAmount(int amount)
	{
		this.amount = amount;
	}

	/**
	 * Two rewards are equal when their ids match, whatever their amounts or rates.
	 */
	@Override
	public final boolean equals(Object obj)
	{
		return obj instanceof Reward && this.id == ((Reward) obj).id;
	}
}
