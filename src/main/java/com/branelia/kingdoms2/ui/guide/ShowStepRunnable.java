/*
 * Displays a step if its canShow allows. It shows the guide layer with its backdrop and clears the
 * layer's old views and listener. It then stops any running worker, lets the step build its tip
 * and starts the click-delay clock.
 */
package com.branelia.kingdoms2.ui.guide;

import android.view.View;

import com.branelia.kingdoms2.helper.ViewUtils;

final class ShowStepRunnable implements Runnable {
    final BaseStep step;

    ShowStepRunnable(BaseStep step) {
        this.step = step;
    }

    public final void run() {
        if (!step.canShow())
            return;
        step.setBackdrop();
        ViewUtils.show((View) step.guideLayer);
        if (step.guideLayer.getChildCount() > 0) {
            step.guideLayer.removeAllViews();
        }
        step.guideLayer.setOnClickListener(null);
        step.keepRunning = false;
        step.setupTip();
        BaseStep.release();
        // A timestamp, not a duration: the advance and skip listeners ignore clicks until
        // delayMillis has passed since it.
        step.delay = System.currentTimeMillis();
        step.getTargetView().setOnClickListener(
                step.blockClickListener);
    }
}
