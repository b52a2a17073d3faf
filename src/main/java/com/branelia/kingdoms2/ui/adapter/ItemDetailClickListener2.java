/*
 * Click handler that opens a detail dialog for an item together with the notice GameState holds
 * for the item's id. The notice is looked up on each click, so it reflects the current cache.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.model.ItemData;
import com.branelia.kingdoms2.ui.dialog.DetailDialog;

final class ItemDetailClickListener2 implements View.OnClickListener
{
    final ArmTrainingAdapter adapter;
    final ItemData item;
    
    ItemDetailClickListener2(final ArmTrainingAdapter adapter, final ItemData item) {
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public final void onClick(final View view) {
        new DetailDialog().showTroopWithList(this.item, GameState.notices.getNotice(this.item.getId()));
    }
}
