/*
 * Claim button handler for the VIP row matching the received level: it starts a VipRewardAction
 * for the owned gift, and does nothing when the gift is null.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.branelia.kingdoms2.model.Formation;

final class VipRewardClickListener implements OnClickListener {
    final VipListDialog vipList;
    final Formation vipLevel;

    VipRewardClickListener(VipListDialog vipList, Formation vipLevel) {
        this.vipList = vipList;
        this.vipLevel = vipLevel;
    }

    @Override
    public final void onClick(View v) {
        if (vipLevel != null) {
            new VipRewardAction(this.vipList, this.vipLevel).start();
        }
    }
}
