/*
 * Mutable record of one unit type's stats: name, description and icon name strings plus integer
 * figures for combat, cost, timing, capacity and limits, each reached through its own accessor.
 */
package com.branelia.kingdoms2.model;

public final class UnitStats {
	private String name;
	/**
	 * Every figure is 0 until set, and no setter checks the range of its value.
	 */
	private int rank, attack, defense, health, special, speed, carry, capacity, maxCount, buildTime, food, iron, ore,
          population, upkeep, trainTime, typeId, gold;
	private String description, iconName;

	public final int getFood() {
		return food;
	}

	public final void setFood(int i) {
		food = i;
	}

	public final void setName(String columnName) {
      name = columnName;
	}

	public final int getUpkeep() {
		return upkeep;
	}

	public final void setUpkeep(int i) {
		upkeep = i;
	}

	public final void setDescription(String description) {
      this.description = description;
	}

	public final int getSpeed() {
		return speed;
	}

	public final void setSpeed(int i) {
		speed = i;
	}

	public final void setIconName(String iconName) {
      this.iconName = iconName;
	}

	public final int getTypeId() {
		return typeId;
	}

	public final void setCarry(int i) {
		carry = i;
	}

	public final String getName() {
		return name;
	}

	public final void setTypeId(int i) {
      typeId = i;
	}

	public final int getRank() {
		return rank;
	}

	public final void setRank(int rank) {
      this.rank = rank;
	}

	public final String getDescription() {
		return description;
	}

	public final void setAttack(int attack) {
      this.attack = attack;
	}

	public final int getAttack() {
		return attack;
	}

	public final void setDefense(int defense) {
      this.defense = defense;
	}

	public final int getDefense() {
		return defense;
	}

	public final void setHealth(int health) {
      this.health = health;
	}

	public final int getHealth() {
		return health;
	}

	public final void setSpecial(int special) {
      this.special = special;
	}

	public final String getIconName() {
		return iconName;
	}

	public final void setCapacity(int i) {
      capacity = i;
	}

	public final void setGold(int gold) {
      this.gold = gold;
	}

	/**
	 * Only a special value of exactly 1 counts; 0 or any other value gives false.
	 */
	public final boolean isSpecial() {
		return special == 1;
	}

	public final int getCapacity() {
		return capacity;
	}

	public final void setOre(int ore) {
      this.ore = ore;
	}

	public final int getGold() {
		return gold;
	}

	public final void setIron(int iron) {
      this.iron = iron;
	}

	public final int getOre() {
		return ore;
	}

	public final void setBuildTime(int buildTime) {
      this.buildTime = buildTime;
	}

	public final int getIron() {
		return iron;
	}

	public final void setTrainTime(int i) {
		trainTime = i;
	}

	public final int getBuildTime() {
		return buildTime;
	}

	public final void setPopulation(int i) {
		population = i;
	}

	public final int getTrainTime() {
		return trainTime;
	}

	public final void setMaxCount(int i) {
      maxCount = i;
	}

	public final int getPopulation() {
		return population;
	}

	public final int getMaxCount() {
		return maxCount;
	}
}
