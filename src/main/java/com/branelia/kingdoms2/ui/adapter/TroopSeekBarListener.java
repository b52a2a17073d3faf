/*
 * Keeps a troop row's counters and its ProgressCursor in step with the seek bar. It asks the
 * adapter's Refreshable to refresh after each change and again when a drag ends.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.widget.SeekBar;

import com.branelia.kingdoms2.model.ProgressCursor;
import com.branelia.kingdoms2.helper.ViewUtils;

final class TroopSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final TroopViewHolder holder;
    
    TroopSeekBarListener(final TroopViewHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int n, final boolean b) {
        final int max = seekBar.getMax();
        // Progress is read from the bar rather than the callback argument; for example, max 50 and
        // progress 20 show 30 left and 20 selected.
        final int progress = seekBar.getProgress();
        ViewUtils.setViewText((View)this.holder.leftCnt, (Object)String.valueOf(max - progress));
        ViewUtils.setViewText((View)this.holder.selCnt, (Object)String.valueOf(progress));
        ((ProgressCursor)seekBar.getTag()).setCounter(progress);
        // Refresh runs on every progress change while this listener is attached, whether or not
        // the user made it, so a single drag can call it many times.
        if (this.holder.adapter.changeListener != null) {
            this.holder.adapter.changeListener.refresh();
        }
    }
    
    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }
    
    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
        if (this.holder.adapter.changeListener != null) {
            this.holder.adapter.changeListener.refresh();
        }
    }
}
