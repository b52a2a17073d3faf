/*
 * Tracks a counter against an ArmyEntry source, starting at the source's count and capped at that
 * count on every set. The source must not be null, since the constructor reads it at once.
 */
package com.branelia.kingdoms2.model;

public final class ProgressCursor {
    private int counter = 0;
    private boolean repeating;
    private ArmyEntry source;

    public ProgressCursor(ArmyEntry source, boolean repeating) {
        this.source = source;
        this.repeating = repeating;
        this.counter = source.getCount();
    }

    public ArmyEntry getSource() {
        return this.source;
    }

    public void setCounter(int counter) {
        this.counter = counter;
        // never more than the source holds
        if (this.counter > this.source.getCount()) {
            this.counter = this.source.getCount();
        }

    }

    public boolean isRepeating() {
        return this.repeating;
    }

    public int getCounter() {
        return this.counter;
    }

    public int getRemaining() {
        // The source count is read anew on each call. Example: a count of 10 with counter 4 gives
        // 6, and if the source later drops to 3 the negative result is floored to 0.
        int remaining = this.source.getCount() - this.counter;
        if (remaining < 0) {
            remaining = 0;
        }

        return remaining;
    }
}
