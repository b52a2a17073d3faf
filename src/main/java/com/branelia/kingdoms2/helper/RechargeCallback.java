/*
 * Handles the result of dispatching a pending recharge. On success it uses the cached item whose
 * id it holds, then clears RechargeUtil.pendingOrder. On failure, or when the id is not positive,
 * pendingOrder is kept.
 */
package com.branelia.kingdoms2.helper;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.model.StatusInfo;
import com.branelia.kingdoms2.invoker.ProxyInvoker;
import com.branelia.pay.Callback;

final class RechargeCallback implements Callback {

    private int itemId = 0;

    /**
     * RechargeUtil passes pendingOrder's count here, so that number serves as the item id.
     */
    public RechargeCallback(final int itemId) {
        this.itemId = itemId;
    }

    // false代表充值失败,true代表充值成功
    @Override
    public final void onResult(final boolean result) {
        if (result) {
            if (this.itemId > 0) {
                // 自动收费道具,收费成功后使用该道具
                final StatusInfo item = CacheManager
                        .findCachedItem(this.itemId);
                if (item != null) {
                    new ProxyInvoker(item).start();
                }
                
                RechargeUtil.pendingOrder = null;
            }
        }
    }
}
