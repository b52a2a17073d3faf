/*
 * Pairs a name with a quantity and a priority, all stored and returned unchanged; nothing here
 * sorts by priority or checks the quantity's sign.
 */
package com.branelia.kingdoms2.model;

public final class NamedQuantity {
    private String name;
    private int priority;
    private int quantity;

    public int getQuantity() {
        return this.quantity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getName() {
        return this.name;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return this.priority;
    }
}
