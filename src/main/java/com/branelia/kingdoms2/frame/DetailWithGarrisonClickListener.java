/*
 * Click handler that opens a new DetailDialog showing the stored entry's unit through
 * showTroopWithFiefTech, together with the stored callback and Garrison.
 */
package com.branelia.kingdoms2.frame;

import android.view.View;

import com.branelia.kingdoms2.model.ArmyEntry;
import com.branelia.kingdoms2.model.Garrison;
import com.branelia.kingdoms2.proto.SquadList;
import com.branelia.kingdoms2.ui.dialog.DetailDialog;

final class DetailWithGarrisonClickListener implements View.OnClickListener {
    
    final ArmyEntry item;
    final SquadList callback;
    final Garrison extra;
    
    DetailWithGarrisonClickListener(ArmyEntry item, SquadList callback, Garrison extra) {
	super();
	this.item = item;
	this.callback=callback;
	this.extra=extra;
    }

    @Override
    public final void onClick(View v) {
        DetailDialog details = new DetailDialog();
        // The fourth argument is always null here, and the unit is read from the entry at click
        // time.
        details.showTroopWithFiefTech(item.getUnit(),callback,extra,null);
    }
}
