/*
 * Handles an option's button. If the hero's attributes are full, it only shows a message. An
 * rmb-priced option the player cannot afford opens PlantAmountDialog with the price. Anything else
 * starts a StrengthenTask for the option's type id.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.HeroEnhancePrice;
import com.branelia.kingdoms2.ui.dialog.PlantAmountDialog;

final class StrengthenClickListener implements View.OnClickListener {
    final StrengthenAdapter adapter;
    private HeroEnhancePrice item;
    public StrengthenClickListener(StrengthenAdapter adapter,HeroEnhancePrice item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.strengthenItem.isAttributeFull()) {
            GameContext.getInstance().showMessage("恭喜!本级将领属性全满！<br>提升武将等级可继续强化将领属性哦！");
        } else {
            // Only options with no exploit price compare currency here; for example, price 100
            // with 80 currency opens the dialog. Exploit-priced options go straight to the task.
            if (item.getExploitPrice()==0&&GameState.session.getCurrency() < item.getRmbPrice()) {
                 new PlantAmountDialog(item.getRmbPrice()).bindDialog();
            } else {
                new StrengthenTask(adapter,item.getTypeId()).start();
            }
        }
    }
}
