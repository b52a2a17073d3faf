package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.model.BattleInfo;
import com.branelia.kingdoms2.model.HeroQuality;

final class VipHeroClickListener implements OnClickListener {
    final VipListDialog vipList;
    final BattleInfo hero;
    final HeroQuality heroType;

    VipHeroClickListener(VipListDialog vipList, BattleInfo hero, HeroQuality heroType) {
        this.vipList = vipList;
        this.hero = hero;
        this.heroType = heroType;
    }

    @Override
    public final void onClick(View v) {
        // Opens the details for this row's hero, with the extra record looked up in heroTypeTable by
        // the hero's type id and 1.
        new HeroDialog(this.hero, CacheManager.heroTypeTable.findType(this.hero.getId(), 1), this.heroType).bindDialog();
    }
}
