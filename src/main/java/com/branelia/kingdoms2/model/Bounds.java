/*
 * Stores five independent int values named for the edges of a box and a depth. Nothing checks that
 * left lies below right or top below bottom, so callers must keep that order themselves if they
 * rely on it.
 */
package com.branelia.kingdoms2.model;

public final class Bounds {
    private int bottom;
    private int depth;
    private int left;
    private int right;
    private int top;

    public int getLeft() {
        return this.left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return this.top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getRight() {
        return this.right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getBottom() {
        return this.bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public int getDepth() {
        return this.depth;
    }

    /**
     * Depth is kept apart from the four edges and is not derived from them.
     */
    public void setDepth(int depth) {
        this.depth = depth;
    }
}
