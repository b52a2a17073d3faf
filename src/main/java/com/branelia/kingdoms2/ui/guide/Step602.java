/*
 * Final step of its chain: shows one hero tip over the whole guide layer. On completion it sets
 * guide flag bit 6 (value 64), saves the flags in the session and sends them with LoadItemInvoker.
 */
package com.branelia.kingdoms2.ui.guide;

import android.view.View;

import com.branelia.kingdoms2.invoker.LoadItemInvoker;
import com.branelia.kingdoms2.cache.GameState;

public class Step602 extends BaseStep{

    @Override
    protected void setupTip() {
        this.showHeroTip(43017, "看我披挂上阵，杀退敌人！<br>让你的将领们好好休息吧，看看我和侍女们如何虐翻敌军！");
    }

    @Override
    protected View getTargetView() {
        return guideLayer;
    }

    @Override
    protected void onComplete() {
        long flags = GameState.session.getGuideFlags() | 1l<<6;
        GameState.session.setGuideFlags(flags);
        new LoadItemInvoker(flags).start();
    }

    @Override
    protected BaseStep nextStep() {
        return null;
    }
}
