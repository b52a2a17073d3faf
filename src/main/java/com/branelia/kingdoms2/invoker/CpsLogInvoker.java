/*
 * Sends a one-line activation record over HTTP in the background. The record holds channel, user
 * id, server id, event label and device id, separated by commas. It is sent only when the stored
 * session is at level 0 and cpsDisabled is 0.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.http.HttpUtil;

public final class CpsLogInvoker extends SilentInvoker {

    private String eventLabel;

    public CpsLogInvoker(String eventLabel) {
        this.eventLabel = eventLabel;
    }

    @Override
    protected final void execute() {
        // 仅在会话等级为0且未禁用时上报
        if (GameContext.getFileStorage()
                .load(
                        GameContext.userId).getLevel() != 0
                || GameContext.cpsDisabled != 0) {
            // Any non-zero level or cpsDisabled flag skips the report entirely.
            return;
        }

        HttpUtil.getInstance().postBody(
                GameContext.getConfig("channle") + ","
                        + GameContext.userId + ","
                        + GameContext.selectedServerId + "," + eventLabel
                        + "," + GameContext.getDeviceId() + "\r\n",
                "http://www.cps-log.example:8080/common/CPSActiveLog");

    }

    @Override
    protected final void onSuccess() {
    }

}
