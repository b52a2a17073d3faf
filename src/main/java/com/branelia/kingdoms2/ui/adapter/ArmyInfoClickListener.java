/*
 * Click handler that opens a detail dialog for one army entry's unit, passing the hero owner and
 * the adapter's troop and hero sources along to the dialog.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.model.ArmyEntry;
import com.branelia.kingdoms2.proto.SquadList;
import com.branelia.kingdoms2.ui.dialog.DetailDialog;

final class ArmyInfoClickListener implements View.OnClickListener
{
    final GroupedListAdapter adapter;
    private ArmyEntry entry;
    private SquadList heroOwner;
    
    public ArmyInfoClickListener(final GroupedListAdapter adapter, final ArmyEntry entry, final SquadList heroOwner) {
        this.adapter = adapter;
        this.entry = entry;
        this.heroOwner = heroOwner;
    }
    
    @Override
    public final void onClick(final View view) {
        // A null entry makes the click do nothing; the adapter's sources are read at click time,
        // so later changes to them are seen.
        if (this.entry != null) {
            new DetailDialog().showTroopWithFiefTech(this.entry.getUnit(), this.heroOwner, this.adapter.troopSource, this.adapter.heroSource);
        }
    }
}
