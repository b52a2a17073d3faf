/*
 * Skips a step on click with the same delay and single-use guards as StepAdvanceListener. It never
 * calls onComplete, so no guide flag is set, and afterwards it calls BaseStep.reset().
 */
package com.branelia.kingdoms2.ui.guide;

import android.view.View;

final class StepSkipListener implements View.OnClickListener {
    final BaseStep step;
    private boolean done;

    StepSkipListener(BaseStep step) {
        this.step = step; 
        done = false;
    }

    public final void onClick(View v) {
        if (System.currentTimeMillis() - step.delay < step.delayMillis
                || done)
            return;
        done = true;
        step.keepRunning = false;
        step.onPageRestored();
        BaseStep.removeOverlay(step);
        step.advance();
        BaseStep.reset();
    }
}
