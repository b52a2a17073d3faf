/*
 * Holds a kind and a tier as bytes, limited to -128 through 127, with a count and a total as ints;
 * nothing checks that count stays within total.
 */
package com.branelia.kingdoms2.model;

public final class TierInfo {
    private int count;
    private byte kind;
    private byte tier;
    private int total;

    public byte getTier() {
        return this.tier;
    }

    public void setTier(byte tier) {
        this.tier = tier;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return this.total;
    }

    public void setKind(byte kind) {
        this.kind = kind;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return this.count;
    }

    public byte getKind() {
        return this.kind;
    }
}
