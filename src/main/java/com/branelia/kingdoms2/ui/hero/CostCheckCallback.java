/*
 * Runs after the player agrees to pay for a hero's stamina. If currency covers cost, it starts a
 * stamina recovery request for the page's selected hero, and RefreshCallback2 redraws the hero
 * panel when that request finishes; otherwise a recharge dialog opens.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.invoker.HeroStaminaRecoverInvoker;
import com.branelia.kingdoms2.ui.dialog.ResetChargeDialog;

final class CostCheckCallback implements Refreshable {
    final SetoffPage page;
    final int cost;

    @Override
    public final void refresh() {
        // cost is the same reserve figure shown in the prompt, which SetoffClickListener passes
        // in.
        if (GameState.session.getCurrency() < cost) {
            new ResetChargeDialog().show();
        } else {
            new HeroStaminaRecoverInvoker(page.selectedHero,
                    CacheManager.heroCommonConfigCache.getHeroReserve(), new RefreshCallback2(this)).start();
        }
    }

    CostCheckCallback(SetoffPage page, int num) {
        this.page = page;
        cost = num;
    }
}
