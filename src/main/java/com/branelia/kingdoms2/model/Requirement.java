/*
 * One requirement or reward row: type, value and amount, plus at most one resolved object chosen
 * by type. Formation's loadSkills sets target for type 2, building for type 4 and unit for type 5,
 * each looked up by value, and the other two stay null.
 */
package com.branelia.kingdoms2.model;

public final class Requirement
{
	private int id;

	/**
	 * For types 2, 4 and 5, this is the key used to look up the linked row.
	 */
	private int value;
	private int type;
	private int amount;
	private StatusInfo target;
	private BattleInfo building;
	private ItemData unit;

	public final int getId()
	{
		return id;
	}

	public final void setType(int type)
	{
		this.type = type;
	}

	public final void setBuilding(BattleInfo building)
	{
		this.building = building;
	}

	public final void setTarget(StatusInfo target)
	{
		this.target = target;
	}

	public final void setUnit(ItemData unit)
	{
		this.unit = unit;
	}

	public final int getType()
	{
		return type;
	}

	public final void setValue(int value)
	{
		this.value = value;
	}

	public final int getValue()
	{
		return value;
	}

	public final void setId(int id)
	{
		this.id = id;
	}

	public final int getAmount()
	{
		return amount;
	}

	public final void setAmount(int amount)
	{
		this.amount = amount;
	}

	public final boolean isTypeOne()
	{
		return this.type == 1;
	}

	public final boolean isTypeTwo()
	{
		return this.type == 2;
	}

	public final StatusInfo getTarget()
	{
		return target;
	}

	public final boolean isTypeFour()
	{
		return this.type == 4;
	}

	public final BattleInfo getBuilding()
	{
		return building;
	}

	public final boolean isTypeFive()
	{
		return this.type == 5;
	}

	public final ItemData getUnit()
	{
		return unit;
	}
}
