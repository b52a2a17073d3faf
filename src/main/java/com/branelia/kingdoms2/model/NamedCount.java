/*
 * Pairs a name with an integer count. It has plain accessors and no validation, and a new instance
 * starts with a null name and a count of 0.
 */
package com.branelia.kingdoms2.model;

public final class NamedCount
{
    private int count;
    private String name;
    
    public final String getName() {
        return this.name;
    }
    
    public final void setCount(final int count) {
        this.count = count;
    }
    
    public final void setName(final String name) {
        this.name = name;
    }
    
    public final int getCount() {
        return this.count;
    }
}
