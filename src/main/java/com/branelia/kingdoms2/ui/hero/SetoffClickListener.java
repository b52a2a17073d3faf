/*
 * Validates a setoff before sending it. Checks run in order, and the first failure shows its
 * message and stops the rest: no troops, more troops than the stage's cap, neither a hero nor a
 * stage garrison, then too little hero stamina, which offers a paid recovery through
 * CostCheckCallback. When every check passes, checkCopy may show an opening dialog; otherwise
 * confirmSetoff(0) runs.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.frame.ThrottledClickListener;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.ui.adapter.SetoffTroopAdapter;
import com.branelia.kingdoms2.ui.dialog.MessageDialog;

final class SetoffClickListener extends ThrottledClickListener {
    final SetoffPage page;

    @Override
    public final void onSingleClick(View view) {
        RewardBundle bundle = this.page.army.getFirstClearRewards(this.page.target.getNumber());
        int consume = bundle.getHeroStamina2();
        int consumeCopy = this.page.army.getExtraCost(this.page.target.getNumber());
        // total is the number of troops selected in the adapter; adding 0 leaves it unchanged.
        int total = ((SetoffTroopAdapter) page.adapter).getTotalCount() + 0;

        boolean valid = true;

        if (total <= 0) {
            page.context.showMessage("您的总兵力为零, 请选择士兵出战!");
            valid = false;
        }
        // getSortOrder serves as the troop cap for the current mode; for example, 600 selected
        // against a cap of 500 is refused.
        if (valid && total > this.page.army.getSortOrder(this.page.target.getNumber())) {
            page.context.showMessage("很抱歉，出征人数超过上限，无法出征!");
            valid = false;
        }
        // A stage garrison can lead on its own, so a missing hero fails only when selectedCopy is
        // also null.
        if (valid && page.selectedCopy == null && (page.selectedHero == null || !page.selectedHero.isValid())) {
            page.context.showMessage("抱歉,请先指定一个武将上阵杀敌!");
            valid = false;
        }
        // consume is the hero stamina named in the first-clear bundle; for example, stamina 5
        // against consume 10 opens the recovery prompt instead of setting off.
        if (valid && page.selectedHero != null && page.selectedHero.isValid() && page.selectedHero.getStamina() < consume) {
            int num = CacheManager.heroCommonConfigCache.getHeroReserve();
            String sunkenStr = "<font color='red'>" + num + "</font>";
            String confirmText = "将领体力不足,是否花费" + sunkenStr + "";
            MessageDialog dialog = new MessageDialog("");
            dialog.addButton(1, "", null);
            dialog.showConfirm(confirmText, new CostCheckCallback(this.page, num));
            valid = false;
        }
        if (valid) {
            // A true result means checkCopy already showed a dialog or began confirmation, so the
            // plain confirmSetoff must not run a second time.
            if (page.checkCopy(bundle, consumeCopy))
                return;
            page.confirmSetoff(0);
        }
    }

    SetoffClickListener(SetoffPage page) {
        super();
        this.page = page;
    }
}
