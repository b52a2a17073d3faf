/*
 * Holds five combat integers (attack, defense, hp, speed, luck), each starting at 0 and stored
 * exactly as passed, negatives included, because the final setters do no range checks; hp has a
 * setter but no getter here.
 */
package com.branelia.kingdoms2.model;

public final class BattleStats {
	private int attack;
	private int defense;
	private int hp;
	private int speed;
	private int luck;

	public final int getAttack () {
		return attack;
	}

	public final void setAttack (int attack) {
		this.attack = attack;
	}

	public final int getDefense () {
		return defense;
	}

	public final void setDefense (int defense) {
		this.defense = defense;
	}

	public final int getSpeed () {
		return speed;
	}

	public final void setSpeed (int speed) {
		this.speed = speed;
	}

	public final void setHp (int hp) {
		this.hp = hp;
	}

	public final int getLuck () {
		return luck;
	}

	public final void setLuck (int luck) {
		this.luck = luck;
	}
}
