/*
 * Parses one CSV line of item or troop definition into fields that only have getters. Each
 * CsvReader call consumes the next column from a shared StringBuilder, so the column order is
 * fixed by the order of the reads, not by the order of the field declarations. One column between
 * tradable and consumable is read and thrown away. Byte flags count as true only when they hold 1.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.helper.CsvReader;

public final class ItemData{
	private int id;
	private String name;
	private String description;
	private String imageName;
	private String iconName;
	private String category;
	private String tag;
	private byte quality;
	private int minLevel;
	private int attackPower;
	private int defensePower;
	private int durability;
	private int weight;
	private int healthBonus;
	private int speedBonus;
	private int luckBonus;
	private int magicBonus;
	private int critBonus;
	private int dodgeBonus;
	private int value;
	private int stackLimit;
	private short slotIndex;
	private short rangeMin;
	private short rangeMax;
	private byte useType;	
	private byte tradable;
	private byte consumable;
	private boolean stackable;
	private int cooldown;
	private int duration;
	/**
	 * Quality value that isVirtual tests for; it is public and non-final, so changing it changes
	 * what isVirtual reports for every instance.
	 */
	public static int VERSION = 7;
	
	public static ItemData parse(String s) {
		StringBuilder sb = new StringBuilder(s);
		ItemData i = new ItemData();
		// Each read consumes the next column from sb, so inserting or swapping a line here shifts
		// every field read after it.
		i.id = CsvReader.readInt(sb);
		i.name = CsvReader.readString(sb);
		i.description = CsvReader.readString(sb);
		i.imageName = CsvReader.readString(sb);
		i.iconName = CsvReader.readString(sb);
		i.category = CsvReader.readString(sb);
		i.tag = CsvReader.readString(sb);
		i.quality = CsvReader.readByte(sb);
		i.minLevel = CsvReader.readInt(sb);
		i.attackPower = CsvReader.readInt(sb);
		i.defensePower = CsvReader.readInt(sb);
		// The bonuses are read before durability, weight and value, which follows the file's
		// columns, not the order of the field declarations.
		i.healthBonus = CsvReader.readInt(sb);
		i.speedBonus = CsvReader.readInt(sb);
		i.luckBonus = CsvReader.readInt(sb);
		i.magicBonus = CsvReader.readInt(sb);
		i.critBonus = CsvReader.readInt(sb);
		i.dodgeBonus = CsvReader.readInt(sb);
		i.durability = CsvReader.readInt(sb);
		i.weight = CsvReader.readInt(sb);
		i.value = CsvReader.readInt(sb);
		i.stackLimit = CsvReader.readInt(sb);
		i.slotIndex = CsvReader.readShort(sb);
		i.rangeMin = CsvReader.readShort(sb);
		i.rangeMax = CsvReader.readShort(sb);
		i.useType = CsvReader.readByte(sb);
		i.tradable = CsvReader.readByte(sb);
		// skipped column
		CsvReader.readString(sb);
		i.consumable = CsvReader.readByte(sb);
		// Stored as a boolean at parse time, while tradable and consumable keep their raw byte and
		// are compared to 1 in their getters.
		i.stackable = 1 == CsvReader.readByte(sb);
		i.cooldown = CsvReader.readInt(sb);
		i.duration = CsvReader.readInt(sb);
		return i;
	}
	
	public final boolean isTradable(){
		// Only the byte 1 counts as true; 0, 2 or any other value is false.
		return tradable == 1;
	}

	public final boolean isConsumable(){
		// Same rule as isTradable: only 1 is true.
		return consumable == 1;
	}
	
	public final boolean isStackable(){
		return this.stackable;
	}
	
	public final int getCooldown(){
		return cooldown;
	}
	
	public final int getDuration(){
		return duration;
	}
	
	/**
	 * A troop of quality VERSION stands for every arm type.
	 */
	public final boolean isVirtual(){
		return quality == VERSION;
	}

	public final int getId(){
		return id;
	}

	public final String getName() {
		return name;
	}

	public final String getDescription() {
		return description;
	}

	public final String getImageName() {
		return imageName;
	}

	public final String getIconName() {
		return iconName;
	}

	public final String getCategory() {
		return category;
	}

	public final String getTag() {
		return tag;
	}

	public final byte getQuality() {
		return quality;
	}

	public final int getDefensePower() {
		return defensePower;
	}


	public final int getAttackPower() {
		return attackPower;
	}

	public final int getHealthBonus() {
		return healthBonus;
	}

	public final int getSpeedBonus() {
		return speedBonus;
	}

	public final int getLuckBonus() {
		return luckBonus;
	}

	public final int getMagicBonus() {
		return magicBonus;
	}

	public final int getCritBonus() {
		return critBonus;
	}

	public final int getWeight() {
		return weight;
	}

	public final int getStackLimit() {
		return stackLimit;
	}

	/**
	 * The three main attribute types (BuildingView stat ids) a strengthen raises: slot index and
	 * the two range bounds; 0 when unused.
	 */
	public final short getSlotIndex() {
		return slotIndex;
	}

	public final short getRangeMin() {
		return rangeMin;
	}

	public final short getRangeMax() {
		return rangeMax;
	}

	public final int getMinLevel() {
		return minLevel;
	}

	public final int getDurability() {
		return durability;
	}

	public final byte getUseType() {
		return useType;
	}
	
	public final int getDodgeBonus(){
		return dodgeBonus;
	}
	
	/**
	 * Food a thousand of this troop eat in an hour (stat 19, 耗粮).
	 */
	public final int getValue(){
		return value;
	}
}
