/*
 * Holds one star of a hero template as plain int columns set one by one. Two getters read the
 * health and command columns under other meanings, so getAttrRatio and getMaxRatio return exactly
 * what setHealth and setCommand stored. Quality, attack, defense and skill can only be set here.
 */
package com.branelia.kingdoms2.model;

/**
 * Hero stats of one template at one star; evolveLevel is the level needed to evolve to the next
 * star, 0 when the star is the highest.
 */
public final class HeroType {
	private int star;
	private int tempId;
	private int quality;
	private int attack;
	private int defense;
	private int health;
	private int command;
	private int maxSkillLevel;
	private int skill;
	/**
	 * Because 0 marks the top star, a caller must test for 0 before treating this as a level to
	 * reach.
	 */
	private int evolveLevel;

	public final int getStar() {
		return star;
	}

	public final void setStar(int star) {
		this.star = star;
	}

	public final int getTempId() {
		return tempId;
	}

	public final void setTempId(int tempId) {
		this.tempId = tempId;
	}

	public final void setQuality(int quality) {
		this.quality = quality;
	}

	public final void setAttack(int attack) {
		this.attack = attack;
	}

	public final void setDefense(int defense) {
		this.defense = defense;
	}

	public final void setHealth(int health) {
		this.health = health;
	}

	public final void setCommand(int command) {
		this.command = command;
	}

	/**
	 * The health column: the percent evolving to this star scales a general's proficiencies by.
	 */
	public final int getAttrRatio() {
		// A value of 120 means 120 percent, so a proficiency of 50 scaled by it becomes 60.
		return health;
	}

	/**
	 * The command column: the percent evolving to this star scales the proficiency maxima by.
	 */
	public final int getMaxRatio() {
		return command;
	}

	public final int getMaxSkillLevel() {
		return maxSkillLevel;
	}

	public final void setMaxSkillLevel(int maxSkillLevel) {
		this.maxSkillLevel = maxSkillLevel;
	}

	public final void setSkill(int skill) {
		this.skill = skill;
	}

	public final int getEvolveLevel() {
		return evolveLevel;
	}

	public final void setEvolveLevel(int evolveLevel) {
		this.evolveLevel = evolveLevel;
	}
}
