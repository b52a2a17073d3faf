package com.branelia.kingdoms2.model;

import java.util.ArrayList;
import java.util.List;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;

/**
 * A group of count consecutive task entries of one type in the owning city.
 */
public final class UnitGroup extends CityState {
    private int slot;
    private int count;
    private List units;
    private int depth;

    public UnitGroup(long id, int type, int level) throws GameException {
        super(id, type, level);
    }

    public final int getSlot() {
        return this.slot;
    }

    public final void setSlot(int slot) {
        this.slot = slot;
    }

    public final void setUnits(List units) {
        this.units = units;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final int getDepth() {
        return this.depth;
    }

    public final void setDepth(int depth) {
        this.depth = depth;
    }

    /**
     * Sums power of tasks start to start+count-1; e.g. start 3, count 2 adds tasks 3 and 4. A
     * count of zero returns 0.
     */
    public final int sumPower(int start) {
        int total = 0;

        for (int offset = 0; offset < this.count; ++offset) {
            total += CacheManager.taskCache
                    .getTask(this.getCity().getId(), this.typeId, start + offset).getPower();
        }

        return total;
    }

    public final List getUnits() {
        // A null units list yields a new empty list that is not stored.
        return this.units == null ? new ArrayList() : this.units;
    }
}
