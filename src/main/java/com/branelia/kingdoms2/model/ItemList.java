/*
 * Holds a named list of items together with a capacity fixed at construction; the list and the
 * name are replaced whole through setters, and capacity is not checked against the list size.
 */
package com.branelia.kingdoms2.model;

import java.util.List;

public final class ItemList {
    private int capacity;
    /**
     * Null until setItems. The getter returns this same list object, so changes made through it
     * show up here.
     */
    private List items;
    private String name;

    public ItemList(int capacity) {
        this.capacity = capacity;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public List getItems() {
        return this.items;
    }

    public int getCapacity() {
        return this.capacity;
    }
}
