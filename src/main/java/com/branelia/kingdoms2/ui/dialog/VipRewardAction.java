/*
 * Quest-finishing call for a VIP gift; after the base success handling it rebuilds the VIP list so
 * the row states reflect the claim.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.invoker.FinishQuestInvoker;
import com.branelia.kingdoms2.model.Formation;

final class VipRewardAction extends FinishQuestInvoker {
    final VipListDialog vipList;

    public VipRewardAction(VipListDialog vipList, Formation o) {
        super(o);
        this.vipList = vipList;
    }

    @Override
    protected final void onSuccess() {
        super.onSuccess();
        this.vipList.refreshVipList();
    }
}
