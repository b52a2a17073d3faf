/*
 * Tracks paging through a result set. The page size is read from configuration once, callers move
 * the position forward, and the position is compared with the total count to find the end.
 */
package com.branelia.kingdoms2.model;

import java.util.ArrayList;
import java.util.List;

import com.branelia.kingdoms2.core.GameContext;

public final class PagedList
{
    private List items;
    private short pageSize;
    private int position;
    private int totalCount;
    
    public PagedList() {
        // The cast to short truncates any configured value above 32767.
        this.pageSize = (short) GameContext.getConfigInt("resultPageSize");
        this.position = 0;
        this.items =new ArrayList();
    }
    
    public final short getPageSize() {
        return this.pageSize;
    }
    
    public final void setTotalCount(final int totalCount) {
        this.totalCount = totalCount;
    }
    
    public final void setItems(final List items) {
        this.items = items;
    }
    
    public final int getPosition() {
        return this.position;
    }
    
    public final void setPosition(final int position) {
        // A negative position is ignored and the old position is kept.
        if (position >= 0) {
            this.position = position;
        }
    }
    
    public final List getItems() {
        // After clearItems(), or after a null is set, this returns a fresh empty list, so anything
        // added to it is not kept.
        return (this.items == null) ? new ArrayList() : this.items;
    }
    
    public final void advance(final int step) {
        this.position += step;
    }
    
    public final boolean isExhausted() {
        // This is true once the position reaches the total, e.g. position 20 with total 20. A list
        // whose total was never set counts as exhausted at once.
        return  this.position >= this.totalCount;
    }
    
    public final void clearItems() {
        this.items = null;
    }
}
