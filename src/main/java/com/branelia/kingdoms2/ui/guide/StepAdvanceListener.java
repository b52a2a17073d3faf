/*
 * Completes a step on click, acting only once and ignoring clicks until delayMillis has passed
 * since step.delay. It then stops the worker, runs onComplete so the step can set its flag,
 * restores the page, removes the overlay and advances.
 */
package com.branelia.kingdoms2.ui.guide;

import android.view.View;

final class StepAdvanceListener implements View.OnClickListener {
    final BaseStep step;
    private boolean done;

    StepAdvanceListener(BaseStep step) {
        this.step = step;
        done = false;
    }

    public final void onClick(View v) {
        if (System.currentTimeMillis() - step.delay < step.delayMillis
                || done)
            return;
        done = true;
        step.keepRunning = false;
        step.onComplete();
        step.onPageRestored();
        BaseStep.removeOverlay(step);
        step.advance();
    }
}
