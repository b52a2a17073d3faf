/*
 * Opens a HeroDialog for the BattleInfo and HeroQuality captured when the grid cell was bound; the
 * second dialog argument is null here and the adapter field is not read.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.model.BattleInfo;
import com.branelia.kingdoms2.model.HeroQuality;
import com.branelia.kingdoms2.ui.dialog.HeroDialog;

final class HeroStatisticsClickListener implements View.OnClickListener {
    private BattleInfo item;
    private HeroQuality heroType;
    final HeroStatisticsAdapter adapter;

    public HeroStatisticsClickListener(HeroStatisticsAdapter adapter,
            BattleInfo item,HeroQuality heroType) {
        this.adapter = adapter;
        this.item = item;
        this.heroType = heroType;
    }

    @Override
    public void onClick(View v) {
        new HeroDialog(item, null,heroType).bindDialog();
    }
}
