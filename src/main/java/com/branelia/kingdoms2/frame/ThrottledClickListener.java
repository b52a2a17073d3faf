/*
 * Click listener that forwards a click to onSingleClick only when more than getIntervalMillis
 * (1500 ms unless overridden) has passed since the last forwarded click. Dropped clicks do not
 * restart the interval, and the zero start time lets the first click through.
 */
package com.branelia.kingdoms2.frame;

import android.view.View;

public abstract class ThrottledClickListener
    implements View.OnClickListener
{
    private long lastClickTime = 0L;

    protected int getIntervalMillis()
    {
        return 1500;
    }

    @Override
    public void onClick(View view)
    {
        long now = System.currentTimeMillis();
        if (now - this.lastClickTime > getIntervalMillis()) {
            this.lastClickTime = now;
            onSingleClick(view);
        }
    }

    public abstract void onSingleClick(View view);
}
