/*
 * Collects an upgrade's title, description, cost, duration and level through setters. Level is the
 * only value with a getter, so the rest can be written here but not read back through this class.
 */
package com.branelia.kingdoms2.model;

public final class UpgradeInfo {
    private int cost;
    private String description;
    private int duration;
    private int level;
    private String title;

    public int getLevel() {
        return this.level;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
