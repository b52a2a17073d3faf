/*
 * Stores a level and two counters with crossed backing fields: getCount and setCount use xp, while
 * getXp and setXp use count. Each getter still returns what its matching setter stored, so
 * setCount(3) followed by getCount() gives 3.
 */
package com.branelia.kingdoms2.model;

public final class Progress {
    private int count;
    private int level;
    private int xp;

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCount() {
        return this.xp;
    }

    public void setCount(int count) {
        this.xp = count;
    }

    public int getXp() {
        return this.count;
    }

    public void setXp(int xp) {
        this.count = xp;
    }
}
