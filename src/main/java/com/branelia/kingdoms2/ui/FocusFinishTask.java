/*
 * Ends MapLayout's focus effect by stopping and hiding the light and blink overlays, then runs the
 * optional callback. focusOn posts it 900 ms after the flash starts.
 */
package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.helper.ViewUtils;

final class FocusFinishTask implements Runnable {
final MapLayout outer;
final Refreshable callBack;

FocusFinishTask(final MapLayout outer, final Refreshable callBack) {
super();
this.outer = outer;
this.callBack = callBack;
}

@Override
public final void run() {
this.outer.lightView.clearAnimation();
ViewUtils.makeInvisible(this.outer.lightView);
this.outer.blinkView.clearAnimation();
ViewUtils.makeInvisible(this.outer.blinkView);
if (this.callBack != null) {
this.callBack.refresh();
}
}
}
