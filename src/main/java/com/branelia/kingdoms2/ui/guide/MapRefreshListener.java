/*
 * Click handler that StepMap installs on the map refresh button: it refreshes the map, then
 * simulates a click on the step's target view so that view's own listener runs.
 */
package com.branelia.kingdoms2.ui.guide;

import android.view.View;

import com.branelia.kingdoms2.core.GameContext;

final class MapRefreshListener implements View.OnClickListener {
    final StepMap map;

    MapRefreshListener(StepMap map) {
        this.map = map;    
    }

    @Override
    public void onClick(View v) {
        GameContext.getInstance().getMapController().refreshMap();
        map.getTargetView().performClick();
    }
    
}
