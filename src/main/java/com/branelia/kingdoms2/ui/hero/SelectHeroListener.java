/*
 * Picks a hero from the stamina list: it passes the tapped hero to update on the dialog's hero,
 * stores that hero's id in the read log's lastReadTime field, then navigates back.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.model.Hero;

final class SelectHeroListener implements View.OnClickListener {
    final StaminaResetDialog page;
    private Hero hero;

    public SelectHeroListener(StaminaResetDialog owner, Hero hero) {
        page = owner;
        this.hero = hero;
    }

    @Override
    public final void onClick(View view) {
        page.hero.update(hero);
        GameState.readLog.lastReadTime = page.hero.getId();
        page.context.onBack();
    }
}
