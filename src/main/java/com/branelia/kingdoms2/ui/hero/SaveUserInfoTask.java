/*
 * Saves the edited profile. showLoading snapshots the session and lets the edit page write its
 * fields into that snapshot, and execute sends the snapshot to the server. onSuccess refills the
 * page from the session, goes back and shows the returned reward with its title cleared.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.server.ServerApi;

final class SaveUserInfoTask extends BaseInvoker {
    final UserInfoEditPage owner;
    private LevelCache2 profile;
    private RewardBundle saveResult;

    @Override
    protected final void execute() throws GameException {
        saveResult = ServerApi.getInstance().requestAccountUpdate(profile);
    }

    @Override
    protected final String getFailMessage() {
        return "";
    }

    @Override
    protected final String getLoadingMessage() {
        return "保存用户资料中..";
    }

    @Override
    protected final void showLoading() {
        // profile is set only here, so execute depends on showLoading having run before it.
        profile = GameState.session.copy();
        owner.fillUserInfo(profile);
        super.showLoading();
    }

    @Override
    protected final void onSuccess() {
        owner.fillUserInfo(GameState.session);
        owner.context.onBack();
        saveResult.setTitle("");
        owner.context.showReward(saveResult);
    }

    private SaveUserInfoTask(final UserInfoEditPage owner) {
        this.owner = owner;
    }

    SaveUserInfoTask(final UserInfoEditPage owner, final byte unused) {
        this(owner);
    }

}
