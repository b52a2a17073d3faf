/*
 * Switches ArmyDetailPage between its soldier and hero lists. Each click clears the other adapter,
 * refills it from the LevelCache, installs it on the list view and relabels both buttons. The
 * count shows heroes against the max tier, or the soldier total.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.ui.adapter.SoldierAdapter;

final class ArmyDetailSwitchListener implements View.OnClickListener {
    final ArmyDetailPage page;

    ArmyDetailSwitchListener(ArmyDetailPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        if (page.adapter instanceof SoldierAdapter) {
            page.heroAdapter.clear();
            page.heroAdapter.addAll(page.levelCache.getRequirements());
            page.adapter = page.heroAdapter;
            page.countButton.setName("#hero_limit#"
                    + page.countHeroes() + "/"
                    + page.levelCache.getMaxTier());
            page.switchButton.setButtonName("查看士兵");
        } else {
            page.soldierAdapter.clear();
            page.soldierAdapter.addAll(page.levelCache.getRewards());
            page.adapter = page.soldierAdapter;
            page.countButton.setName("#arm#" + page.countArmies());
            page.switchButton.setButtonName("查看将领");
        }
        // The new adapter is attached and notified before updateEmptyState, so the empty text
        // reads the new list.
        page.listView.setAdapter(page.adapter);
        page.adapter.notifyDataSetChanged();
        page.updateEmptyState();
    }
}
