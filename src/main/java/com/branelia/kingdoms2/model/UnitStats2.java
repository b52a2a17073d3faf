/*
 * Stores six independent unit stats as ints, each setter overwriting one field and each getter
 * returning it unchanged. Nothing here combines them, so any derived figure must be computed by
 * callers.
 */
package com.branelia.kingdoms2.model;

/**
 * Plain per-unit stat holder with no checks.
 */
public final class UnitStats2 {
    /**
     * All six stats start at 0 until set, so a new instance reads as a unit with no stats at all.
     */
    private int armor;
    private int attack;
    private int cost;
    private int health;
    private int range;
    private int speed;

    public int getAttack() {
        return this.attack;
    }

    public int getRange() {
        return this.range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public int getCost() {
        return this.cost;
    }

    public void setAttack(int attack) {
        this.attack = attack;
    }

    public int getArmor() {
        return this.armor;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public int getHealth() {
        return this.health;
    }

    public void setArmor(int armor) {
        this.armor = armor;
    }

    public int getSpeed() {
        return this.speed;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
