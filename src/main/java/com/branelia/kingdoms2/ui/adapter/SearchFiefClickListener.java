/*
 * Click handler for EntryView fief rows that refreshes the owning adapter's callback and then
 * fetches the fief's region on the map.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.Army2;

final class SearchFiefClickListener implements View.OnClickListener {
    final SearchFiefAdapter owner;
    private Army2 fief;

    public SearchFiefClickListener(SearchFiefAdapter owner, Army2 fief) {
        this.owner = owner;
        this.fief = fief;
    }

    @Override
    public final void onClick(View v) {
        // The refresh runs first and is skipped when no callback was given.
        if (null != owner.callback) {
            owner.callback.refresh();
        }
        GameContext.getInstance().getMapController()
                .fetchRegion(fief.getArmyId(), true, true);
    }

}
