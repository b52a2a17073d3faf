/*
 * Click handler that opens an ArmTrainPage and passes it the item captured when the listener was
 * created, so every click on that row targets the same item.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.model.ItemData;
import com.branelia.kingdoms2.ui.hero.ArmTrainPage;

final class GeneralClickListener implements View.OnClickListener
{
    final ArmTrainingAdapter adapter;
    final ItemData item;
    
    GeneralClickListener(final ArmTrainingAdapter adapter, final ItemData item) {
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public final void onClick(final View view) {
        new ArmTrainPage().setCity(this.item);
    }
}
