package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.Hero;

/**
 * A row click opens the detail screen for that row's hero. The adapter field is not read here.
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
        GameContext.getInstance().showHero(item);
    }
}
