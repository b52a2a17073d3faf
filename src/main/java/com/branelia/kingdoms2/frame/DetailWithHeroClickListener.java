/*
 * Click handler that opens a new DetailDialog showing the stored entry's unit through
 * showTroopWithCityTech, together with the stored callback and Hero.
 */
package com.branelia.kingdoms2.frame;

import android.view.View;

import com.branelia.kingdoms2.model.ArmyEntry;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.proto.SquadList;
import com.branelia.kingdoms2.ui.dialog.DetailDialog;

final class DetailWithHeroClickListener implements View.OnClickListener {
    
    final ArmyEntry item;
    final SquadList callback;
    final Hero extra;
    
    DetailWithHeroClickListener(ArmyEntry item, SquadList callback, Hero extra) {
	super();
	this.item = item;
	this.callback=callback;
	this.extra=extra;
    }

    @Override
    public final void onClick(View v) {
        DetailDialog details = new DetailDialog();
        // The unit is read from the entry at click time, so later changes to the entry are
        // reflected.
        details.showTroopWithCityTech(item.getUnit(),callback,extra);
    }
}
