/*
 * Boss-defeat guide step, shown only while the tool view is a PanelView; completing it opens the
 * recharge options dialog, and no step follows. checkBossStep uses the pending guide event and the
 * city type to decide whether to show the step or mark it shown silently.
 */
package com.branelia.kingdoms2.ui.guide;

import android.view.View;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.invoker.LoadItemInvoker;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.ui.dialog.RechargeOptionsDialog;
import com.branelia.kingdoms2.ui.hero.PanelView;

public class Step901 extends BaseStep{
	
	@Override
	protected boolean canShow(){
		// A null tool view counts as not showable, so ShowStepRunnable returns before drawing
		// anything.
		return GameContext.getInstance().getToolView() == null ? false : (GameContext.getInstance().getToolView() instanceof PanelView);
	}

    public static boolean isBossStepShown() {
        return (GameState.session.getGuideFlags() >> 9 & 1l) == 1l;
    }

    /**
     * Returns true only when guideEvent is -1 and the city type is exactly 1. For type 2 or more
     * it sets bit 9 (sending the flags first, then storing them) and returns false, so the step is
     * skipped for good. Type 0 or below, or any other event, returns false with no change.
     */
    public static boolean checkBossStep() {
        if (GameContext.guideEvent == -1) {
            if (GameState.getCityStats().getType() > 0) {
                if (GameState.getCityStats().getType() >= 2) {
                    // mark the step as shown without displaying it
                    if ((GameState.session.getGuideFlags() >> 9 & 1l) != 1l) {
                        long flags = GameState.session.getGuideFlags();
                        new LoadItemInvoker(flags | 1l<<9).start();
                        GameState.session.setGuideFlags(flags | 1l<<9);
                    }
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void setupTip() {
        this.showHeroTip(43017, "呜呜呜~大人，敌军好强，奴家战败了！<br>常山赵子龙身怀绝技，实力远在我之上，将他招致麾下我们一定能取胜！");
    }

    @Override
    protected View getTargetView() {
        return guideLayer;
    }

    @Override
    protected void onComplete() {
        new RechargeOptionsDialog().bindDialog();
    }

    @Override
    protected BaseStep nextStep() {
        return null;
    }

}
