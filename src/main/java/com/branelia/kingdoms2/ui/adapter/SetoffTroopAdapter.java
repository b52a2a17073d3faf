/*
 * Lists troops that can be sent out, where each row is a ProgressCursor wrapping an army entry.
 * Non-repeating rows show a fixed count. Repeating rows show a seek bar and counters so the player
 * picks how many to move, and TroopViewHolder's listeners write that choice back into the cursor
 * and notify the Refreshable. Callers set the hero or garrison source, the hero owner and the
 * lock-frame flag before binding. setItems carries earlier picks over to a new list, and
 * getSelectedTroops and getTotalCount read the picks back.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.frame.ItemViewBinder;
import com.branelia.kingdoms2.model.ArmyEntry;
import com.branelia.kingdoms2.model.Armprop;
import com.branelia.kingdoms2.model.Garrison;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.ItemData;
import com.branelia.kingdoms2.model.ProgressCursor;
import com.branelia.kingdoms2.proto.SquadList;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.helper.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SetoffTroopAdapter extends ListAdapter
{
    /**
     * Arm properties of the current source, used to decide whether a row shows its arm-type badge;
     * reset to an empty list when the source is set to null.
     */
    private List items2;
    private SquadList heroOwner;
    private Hero troopSource;
    private Garrison heroSource;
    /**
     * When true, non-repeating rows show the lock frame and are left out of getTotalCount.
     */
    private boolean showLockFrame;
    /**
     * Notified by the row listeners after a count changes; it may be null, which the seek bar
     * listener checks before calling it.
     */
    Refreshable changeListener;

    public SetoffTroopAdapter(final Refreshable changeListener) {
        this.items2 = new ArrayList();
        this.changeListener = changeListener;
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.setoff_troop_item;
    }
    
    @Override
    public void bindView(final View view, final Object o, final int n) {
        final TroopViewHolder troopViewHolder = (TroopViewHolder)view.getTag();
        final ProgressCursor progressCursor = (ProgressCursor)this.getItem(n);
        final ItemData unit = progressCursor.getSource().getUnit();
        final int count = progressCursor.getSource().getCount();
        // The troop source takes precedence over the garrison source; with neither set, the click
        // is bound with no source.
        if (this.troopSource != null) {
            ItemViewBinder.bindItemClickWithHero(troopViewHolder.icon, progressCursor.getSource(), this.heroOwner, this.troopSource);
        }
        else if (this.heroSource != null) {
            ItemViewBinder.bindItemClickWithGarrison(troopViewHolder.icon, progressCursor.getSource(), this.heroOwner, this.heroSource);
        }
        else {
            ItemViewBinder.bindItemClickWithHero((View)troopViewHolder.icon, progressCursor.getSource(), this.heroOwner, null);
        }
        ViewUtils.setViewText((View)troopViewHolder.name, (Object)unit.getName());
        if (!progressCursor.isRepeating()) {
            ViewUtils.setPlainHtmlText(troopViewHolder.count, "#arm#" + String.valueOf(count));
            ViewUtils.hide((View)troopViewHolder.leftCnt);
            ViewUtils.hide((View)troopViewHolder.selCnt);
            ViewUtils.hide(troopViewHolder.moveCnt);
            ViewUtils.show((View)troopViewHolder.desc);
            ViewUtils.setViewText((View)troopViewHolder.desc, (Object)unit.getTag());
            ViewUtils.show(troopViewHolder.sysTroop);
            if (this.showLockFrame) {
                ViewUtils.show(troopViewHolder.lockFrame);
            }
            else {
                ViewUtils.hide(troopViewHolder.lockFrame);
            }
        }
        else {
            // The old listener is detached before setMax and setProgress, so loading the cursor's
            // values does not fire onProgressChanged, overwrite the counter or trigger refresh
            // during binding.
            troopViewHolder.moveCnt.setOnSeekBarChangeListener(null);
            ViewUtils.setViewText((View)troopViewHolder.count, (Object)"\u8c03\u52a8\u6570\u91cf");
            ViewUtils.show((View)troopViewHolder.leftCnt);
            ViewUtils.show((View)troopViewHolder.selCnt);
            ViewUtils.show(troopViewHolder.moveCnt);
            // Max is the full available count and progress is the chosen count. The seek bar
            // listener later shows max minus progress as remaining, so 50 with 20 chosen shows 30
            // left.
            troopViewHolder.moveCnt.setMax(progressCursor.getSource().getCount());
            troopViewHolder.moveCnt.setProgress(progressCursor.getCounter());
            ViewUtils.setViewText(troopViewHolder.leftCnt, Integer.valueOf(progressCursor.getRemaining()));
            ViewUtils.setViewText(troopViewHolder.selCnt, Integer.valueOf(progressCursor.getCounter()));
            ViewUtils.hide((View)troopViewHolder.desc);
            // The cursor is stored on the seek bar so the holder's shared listeners act on
            // whichever cursor the row shows now, even after the row is reused.
            troopViewHolder.moveCnt.setTag(progressCursor);
            troopViewHolder.moveCnt.setOnSeekBarChangeListener(troopViewHolder.seekListener);
            troopViewHolder.selCnt.setOnClickListener(troopViewHolder.clickListener);
            ViewUtils.hide(troopViewHolder.sysTroop);
            ViewUtils.hide(troopViewHolder.lockFrame);
        }
        // The arm-type badge appears only when Armprop.contains finds the unit among the current
        // source's arm properties.
        if (Armprop.contains(this.items2, unit)) {
            ViewUtils.show(troopViewHolder.armType);
            ViewUtils.setBackground(troopViewHolder.armType, (Object)unit.getCategory());
        }
        else {
            ViewUtils.hide(troopViewHolder.armType);
        }
    }
    
    /**
     * This setter leaves heroSource untouched, and setHeroSource leaves troopSource untouched.
     * Both replace items2, so whichever setter runs last decides the arm properties.
     */
    public void setTroopSource(final Hero troopSource) {
        if ((this.troopSource = troopSource) != null) {
            this.items2 = troopSource.getArmProps();
        }
        else {
            this.items2 = new ArrayList();
        }
    }
    
    public void setHeroSource(final Garrison heroSource) {
        if ((this.heroSource = heroSource) != null) {
            this.items2 = heroSource.getArmProps();
        }
        else {
            this.items2 = new ArrayList();
        }
    }
    
    public void setHeroOwner(final SquadList heroOwner) {
        this.heroOwner = heroOwner;
    }
    
    public void setShowLockFrame(final boolean showLockFrame) {
        this.showLockFrame = showLockFrame;
    }
    
    /**
     * Only repeating rows with a positive counter become ArmyEntry objects of unit id and counter.
     * For example, repeating rows with counters 0, 5 and 3 give two entries.
     */
    public List getSelectedTroops() {
        final List list = new ArrayList();
        for (final ProgressCursor progressCursor : (List<ProgressCursor>)this.items) {
            if (progressCursor.getCounter() > 0 && progressCursor.isRepeating()) {
                list.add(new ArmyEntry(progressCursor.getSource().getUnitId(), progressCursor.getCounter()));
            }
        }
        return list;
    }
    
    public void setItems(final List items) {
        // The previous list is kept so its counters can be copied over before the new list
        // replaces it.
        final List items2 = this.items;
        this.items = items;
        // keep the counters already chosen for units that are present in both lists
        for (final ProgressCursor progressCursor : (List<ProgressCursor>)items) {
            if (progressCursor.isRepeating()) {
                for (ProgressCursor progressCursor2 : (List<ProgressCursor>)items2) {
                    // If the old list holds several repeating cursors with the same unit id, the
                    // last one's counter wins.
                    if (progressCursor2.isRepeating() && progressCursor2.getSource().getUnitId() == progressCursor.getSource().getUnitId()) {
                        progressCursor.setCounter(progressCursor2.getCounter());
                    }
                }
            }
        }
    }
    
    /**
     * Sums the counters of all rows, skipping non-repeating rows only while the lock frame is
     * shown. For example, a repeating row at 5 and a non-repeating row at 10 give 5 with the lock
     * frame and 15 without.
     */
    public int getTotalCount() {
        final Iterator iterator = this.items.iterator();
        int counter = 0;
        while (iterator.hasNext()) {
            final ProgressCursor progressCursor = (ProgressCursor)iterator.next();
            counter = ((this.showLockFrame && !progressCursor.isRepeating()) ? counter : (progressCursor.getCounter() + counter));
        }
        return counter;
    }
    
    @Override
    public View getView(final int n, View view, final ViewGroup viewGroup) {
        if (view == null) {
            view = GameContext.getInstance().inflate(R.layout.setoff_troop_item);
            // The holder builds its own seek and click listeners, which later reach the adapter's
            // changeListener through it.
            final TroopViewHolder tag = new TroopViewHolder(this, (byte) 0);
            tag.icon = (ImageView)view.findViewById(R.id.icon);
            tag.count = (TextView)view.findViewById(R.id.count);
            tag.name = (TextView)view.findViewById(R.id.name);
            tag.leftCnt = (TextView)view.findViewById(R.id.leftCnt);
            tag.selCnt = (TextView)view.findViewById(R.id.selCnt);
            tag.moveCnt = (SeekBar)view.findViewById(R.id.moveCnt);
            tag.desc = (TextView)view.findViewById(R.id.desc);
            tag.sysTroop = view.findViewById(R.id.sysTroop);
            tag.lockFrame = view.findViewById(R.id.lockFrame);
            tag.armType = view.findViewById(R.id.armType);
            view.setTag(tag);
        }
        // Binding runs on every call, for new and reused rows alike.
        this.bindView(view, this.getItem(n), n);
        return view;
    }
}
