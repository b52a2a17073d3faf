/*
 * Click handler that opens a new DetailDialog showing the stored entry's unit with its skills and
 * passes along the stored SquadList callback.
 */
package com.branelia.kingdoms2.frame;

import android.view.View;

import com.branelia.kingdoms2.model.ArmyEntry;
import com.branelia.kingdoms2.proto.SquadList;
import com.branelia.kingdoms2.ui.dialog.DetailDialog;

final class DetailClickListener implements View.OnClickListener {
    
    final ArmyEntry item;
    final SquadList callback;
    
    DetailClickListener(ArmyEntry item, SquadList callback) {
	super();
	this.item = item;
	this.callback=callback;
    }

    @Override
    public final void onClick(View v) {
        DetailDialog details = new DetailDialog();
        // The unit is read from the entry at click time, not when the listener is built.
        details.showTroopWithSkills(item.getUnit(),callback);
    }
}
