package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.ui.hero.HeroStrengthenPage;

/**
 * A row click of the heroes to strengthen opens that hero's strengthen page. The adapter field is
 * not read here.
 */
final class HeroListClickListener implements View.OnClickListener {
    private Hero item;
    final HeroListAdapter3 adapter;

    public HeroListClickListener(HeroListAdapter3 adapter, Hero item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        new HeroStrengthenPage().setHero(item);
    }
}
