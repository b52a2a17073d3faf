/*
 * Click handler on a troop row's selected-count text. It opens a NumberInputDialog for the cursor
 * currently tagged on the row's seek bar and passes the adapter's change listener along.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.model.ProgressCursor;
import com.branelia.kingdoms2.ui.dialog.NumberInputDialog;

final class TroopInfoClickListener implements View.OnClickListener
{
    final TroopViewHolder holder;
    
    TroopInfoClickListener(final TroopViewHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public final void onClick(final View view) {
        new NumberInputDialog((ProgressCursor)this.holder.moveCnt.getTag(), this.holder.adapter.changeListener).bindDialog();
    }
}
