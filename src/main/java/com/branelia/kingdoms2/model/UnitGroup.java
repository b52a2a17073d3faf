package com.branelia.kingdoms2.model;

import java.util.ArrayList;
import java.util.List;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;

/**
 * What one general gained in a battle: slot is the owner's user id, count the levels gained,
 * depth the experience besides them, point the attribute points and units the arm props.
 */
public final class UnitGroup extends CityState {
    private int slot;
    private int count;
    private List units;
    private int depth;
    private int point;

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

    public final int getPoint() {
        return this.point;
    }

    public final void setPoint(int point) {
        this.point = point;
    }

    public final int getDepth() {
        return this.depth;
    }

    public final void setDepth(int depth) {
        this.depth = depth;
    }

    /**
     * Sums the experience needed at levels start to start+count-1; e.g. start 3, count 2 adds
     * levels 3 and 4. A count of zero returns 0.
     */
    public final int sumPower(int start) {
        int total = 0;

        for (int offset = 0; offset < this.count; ++offset) {
            total += CacheManager.heroLevelupExpTable
                    .findLevelupExp(this.battleInfo.getType(), this.battleInfo.getQualityId(), start + offset).getExpNeeded();
        }

        return total;
    }

    public final List getUnits() {
        // A null units list yields a new empty list that is not stored.
        return this.units == null ? new ArrayList() : this.units;
    }
}
