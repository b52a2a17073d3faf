/*
 * Click handler for a HeroItemView's troop. When no heroes are found in the troop's army group, it
 * shows a message whose text depends on whether the army id equals the city's building id.
 * Otherwise it shows the item's desc child, hides its cnt child and opens a StaminaResetDialog
 * bound to the troop and its hero.
 */
package com.branelia.kingdoms2.frame;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.ui.hero.StaminaResetDialog;

final class TroopClickListener implements View.OnClickListener
{
    final HeroItemView page;
    
    TroopClickListener(HeroItemView page)
    {
        this.page = page;
    }

    @Override
    public final void onClick(View view)
    {
        if (GameState.armies.findHeroesByGroup(this.page.troop.getArmyId()).size() == 0)
        {
            if (GameState.cityInfo.getBuildingId() == this.page.troop.getArmyId())
            {
                this.page.context.showMessage("无驻扎将领,请先派遣将领回到主城!");
            }
            else
            {
                this.page.context.showMessage("无驻扎将领,请先派遣将领到此领地!");
            }
        }
        else
        {
            ViewUtils.showChild(this.page.itemView, R.id.desc);
            ViewUtils.hideChild(this.page.itemView, R.id.cnt);
            new StaminaResetDialog().bindHero(this.page.troop, this.page.hero);
        }
    }
}
