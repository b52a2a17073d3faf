/*
 * Sends a hero enhance request for the hero on HeroStrengthenPage, either to save (mode 1) or to
 * reset (any other mode). execute stores the server response in data, and onSuccess then copies
 * the returned hero into the page's hero and redraws the page.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.net.HeroUpdateResponse;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.audio.SoundEffects;

/**
 * 执行强化逻辑的异步调用.
 */
final class StrengthenTask extends BaseInvoker {

    final HeroStrengthenPage page;
    /**
     * 异步调用时保存的模式. 1-保存; 其他-重置;
     */
    private int mode;
    /**
     * 异步调用时保存返回结果.
     */
    private HeroUpdateResponse data;

    public StrengthenTask(HeroStrengthenPage page, int mode) {
        this.page = page;
        this.mode = mode;
    }

    @Override
    protected void execute() throws GameException {
        data = ServerApi.getInstance().requestHeroEnhance(page.hero.getId(),
                mode);
    }

    @Override
    protected void onSuccess() {
        // Mode 1 confirms with a toast; any other mode plays the strengthening sound.
        if (mode == 1) {
            page.context.showToast("保存成功!");
        } else {
            SoundEffects.playById(R.raw.sfx_strengthening);
        }
        // The hero is updated before the refresh so the view shows the new values.
        page.hero.update(data.getHero());
        page.refreshView();
    }

    @Override
    protected String getFailMessage() {
        return "操作失败";
    }

    @Override
    protected String getLoadingMessage() {
        return mode == 1 ? "正在保存强化" : "正在重置";
    }

}
