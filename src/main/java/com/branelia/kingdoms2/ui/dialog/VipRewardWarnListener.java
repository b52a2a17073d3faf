/*
 * Handler for grayed VIP claim buttons that only shows a message asking the user to claim the
 * previous level's reward first.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

final class VipRewardWarnListener implements OnClickListener {
    final VipListDialog vipList;

    VipRewardWarnListener(VipListDialog vipList) {
        this.vipList = vipList;
    }

    @Override
    public final void onClick(View v) {
        this.vipList.context.showMessage("抱歉,请先领取上一级VIP的奖励!");
    }
}
