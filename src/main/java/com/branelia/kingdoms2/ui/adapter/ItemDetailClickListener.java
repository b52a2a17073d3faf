/*
 * Click listener that opens a new EnhanceScreen targeted at the single ItemData captured when the
 * listener was made.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.model.ItemData;
import com.branelia.kingdoms2.ui.hero.EnhanceScreen;

final class ItemDetailClickListener implements View.OnClickListener
{
    final ArmEnhanceAdapter adapter;
    final ItemData item;

    ItemDetailClickListener(final ArmEnhanceAdapter adapter, final ItemData item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        // Each click opens a new enhancement screen for this item.
        new EnhanceScreen().setTarget(this.item);
    }
}
