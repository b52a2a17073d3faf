package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.controller.ScreenHost;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.net.HttpUploader;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.helper.ByteUtils;

/**
 * 保存头像逻辑的异步任务.
 */
final class AvatarSaveTask extends BaseInvoker {

    final AvatarEditPage owner;
    private RewardBundle result;

    private AvatarSaveTask(AvatarEditPage avatarEditPage) {
        owner = avatarEditPage;
    }

    /**
     * This is the only constructor visible outside the class; the byte argument is ignored.
     */
    AvatarSaveTask(AvatarEditPage avatarEditPage, byte unused) {
        this(avatarEditPage);
    }

    @Override
    protected void execute() throws GameException {
        // Only an uploaded avatar (image id above 1000) sends the image file before the account
        // request. The upload id is built from user id and image id by ByteUtils.makeLong, the
        // key AvatarIconLoader loads it by.
        if (owner.user.isPremium()) {
            String url = GameContext.baseUrl + "/userAlbum/upload";
            long part = ByteUtils.makeLong(owner.user.getUserId(), owner.user
                    .getImage());
            HttpUploader.upload(url, part, owner.filePath);
        }
        // Runs for every user after any upload; its rewards are kept for onSuccess.
        result = ServerApi.getInstance().requestAccountUpdate(owner.user);
    }

    @Override
    protected void onSuccess() {
        // Show the rewards first, then set the session avatar to the saved image id and refresh the
        // page.
        owner.context.showReward(result);
        GameState.session.setImage(owner.user.getImage());
        owner.refresh();
        ScreenHost host = owner.context;
        LevelCache2 pu = GameState.session;
    }

    @Override
    protected String getFailMessage() {
        return "保存头像失败";
    }

    @Override
    protected String getLoadingMessage() {
        return "保存用户资料中..";
    }

    @Override
    protected void showLoading() {
        super.showLoading();
    }
}
