/*
 * Receives the outcome of a payment started by RechargeUtil.submitOrder and always hides the
 * loading indicator that call showed. On success with a positive amount it records the order id
 * and amount as RechargeUtil.pendingOrder, which checkPendingOrder later dispatches.
 */
package com.branelia.kingdoms2.helper;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.NamedCount;
import com.branelia.pay.PayCallback;

public final class RechargeResultCallback implements PayCallback {

    private int amount;

    public RechargeResultCallback(final int amount) {
        this.amount = amount;
    }

    @Override
    public final void onResult(final String orderId, final boolean result,
            final int type, final String message) {
        GameContext.getInstance().hideLoading();

        if (result) {
            if (this.amount > 0) {
                // 只存储自动收费信息
                RechargeUtil.pendingOrder = new NamedCount();
                RechargeUtil.pendingOrder.setName(orderId);
                RechargeUtil.pendingOrder.setCount(this.amount);
            }

            // Every successful type except 1004 shows a progress toast.
            if (type != 1004) {
                GameContext.getInstance().showToast("系统提示， 正在充值…");
            }
        } else {
            GameContext.getInstance().showMessage("", "充值失败:" + message, "");
        }
    }
}
