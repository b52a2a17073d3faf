/*
 * Holds an index, a label, a total and an owning ArmyRecord. The accessors are final, so
 * subclasses cannot change how these values are read or set, though the protected fields let them
 * write the values directly.
 */
package com.branelia.kingdoms2.model;

public class NamedEntry {
    protected int index;
    protected String label;
    protected ArmyRecord owner;
    protected int total;

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setOwner(ArmyRecord owner) {
        this.owner = owner;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final String getLabel() {
        return this.label;
    }

    public final ArmyRecord getOwner() {
        return this.owner;
    }
}
