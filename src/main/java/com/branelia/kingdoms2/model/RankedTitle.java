/*
 * Holds a title string with an index and a rank, each set and returned as given, with no checks or
 * relation between them.
 */
package com.branelia.kingdoms2.model;

public final class RankedTitle {
    private int index;
    private String title;
    private int rank;

    public int getIndex() {
        return this.index;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return this.title;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return this.rank;
    }
}
