/*
 * Collects a slot's title, subtitle, counts and index through setters. Only the tier has a getter,
 * so the other values cannot be read back through this class, and count is not checked against
 * capacity.
 */
package com.branelia.kingdoms2.model;

public final class SlotInfo {
    private int capacity;
    private int count;
    private int index;
    private String subtitle;
    private int tier;
    private String title;

    public int getTier() {
        return this.tier;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTier(int tier) {
        this.tier = tier;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
