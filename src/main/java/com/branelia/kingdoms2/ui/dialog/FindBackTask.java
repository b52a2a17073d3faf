/*
 * Background request that starts account recovery for a VerifyPanel. execute asks the server to
 * restore the account, storing the returned temporary user id on the panel and in
 * SharedPreferences. onSuccess reports the remaining attempts by e-mail toast or SMS confirm, then
 * closes the panel. The phone branch chains into FindBackSuccessCallback and a VerifyAlert, and
 * VerifyTask later sends that temporary id back with the code.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.content.SharedPreferences;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.AesKeyCache;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.net.IntPairResponse;
import com.branelia.kingdoms2.server.ServerApi;

final class FindBackTask
        extends
        BaseInvoker {
    final VerifyPanel owner;
    /**
     * Filled in by execute from the response's second value and only read when onSuccess builds
     * its message.
     */
    private int remainingAttempts = 0;

    private FindBackTask( VerifyPanel owner ) {
        this.owner = owner;
    }

    FindBackTask( VerifyPanel owner, byte tag ) {
        this(owner);
    }

    @Override
    protected final void execute()
            throws GameException {
        IntPairResponse response;
        // mode 0 finds the account back by e-mail, otherwise by phone
        if (this.owner.mode == 0) {
            response = ServerApi.getInstance()
                    .requestAccountRestore(
                            null,
                            owner.account,
                            GameContext.getDeviceId());
        } else {
            response = ServerApi.getInstance()
                    .requestAccountRestore(
                            owner.account,
                            null,
                            GameContext.getDeviceId());
        }
        // The response's first value is the temporary user id and its second is the number of
        // recovery attempts left today.
        this.owner.tempUserId = response.getPrimary();
        this.remainingAttempts = response.getSecondary();
        SharedPreferences store = GameContext.getInstance()
                .getActivity()
                .getSharedPreferences(
                        "com.branelia.kingdoms2.tempUserId",
                        android.content.Context.MODE_PRIVATE);

        // The key "TEMPUSERID" matches the one VerifyTask reads from owner.args. commit writes
        // synchronously, so the value is stored before this method returns.
        store.edit()
                .putInt(
                        "TEMPUSERID",
                        this.owner.tempUserId)
                .commit();
        int userId = this.owner.tempUserId;
        AesKeyCache.clearKey();
    }

    @Override
    protected final void onSuccess() {
        // Mode 0 shows only a toast; any other mode shows a confirm whose callback continues into
        // the VerifyAlert.
        if (this.owner.mode == 0)
            GameContext.getInstance()
                    .showToast(
                            "您的验证码已经发送到指定邮箱，请注意查收<br/>"
                                    + "<font color='red'>" + "今日剩余找回次数："
                                    + this.remainingAttempts + "</font>");
        else {
            GameContext.getInstance()
                    .showConfirm("",
                            "您的验证码已经通过短信发送<br/>"
                                    + "<font color='red'>" + "今日剩余找回次数："
                                    + this.remainingAttempts + "</font>",
                            new FindBackSuccessCallback(this));
        }

        // The panel is cancelled after the message is queued, on both branches.
        this.owner.cancel();
    }

    @Override
    protected final String getFailMessage() {
        // Used as the label for a failed request: e-mail recovery for mode 0, phone recovery
        // otherwise.
        return ( this.owner.mode == 0
                ? "邮箱找回"
                : "手机找回" );
    }

    @Override
    protected final String getLoadingMessage() {
        return "验证中，请稍后...";
    }

    @Override
    protected final void showLoading() {
        context.showLoading("验证中，请稍后...");
    }

    @Override
    protected final void hideLoading() {
        context.hideLoading();
    }
}
