/*
 * Pairs a text label with a tier stored as a short, so callers holding an int must narrow it
 * before calling setTier.
 */
package com.branelia.kingdoms2.model;

public final class TierLabel {
    private String label;
    private short tier;

    public short getTier() {
        return this.tier;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTier(short tier) {
        this.tier = tier;
    }

    public String getLabel() {
        return this.label;
    }
}
