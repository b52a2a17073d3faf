/*
 * Caches one troop row's views and owns one seek bar listener and one click listener, both bound
 * to this holder. A reused row therefore keeps its listeners and reaches the adapter through the
 * holder.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

final class TroopViewHolder
{
    final SetoffTroopAdapter adapter;
    public ImageView icon;
    public TextView count;
    public TextView name;
    public TextView leftCnt;
    public TextView selCnt;
    public SeekBar moveCnt;
    public TextView desc;
    public View sysTroop;
    public View lockFrame;
    public View armType;
    public TroopSeekBarListener seekListener;
    public View.OnClickListener clickListener;
    
    private TroopViewHolder(final SetoffTroopAdapter adapter) {
        this.adapter = adapter;
        this.seekListener = new TroopSeekBarListener(this);
        this.clickListener = new TroopInfoClickListener(this);
    }
    
    /**
     * The byte argument is ignored.
     */
    TroopViewHolder(final SetoffTroopAdapter setoffTroopAdapter, final byte b) {
        this(setoffTroopAdapter);
    }
}
