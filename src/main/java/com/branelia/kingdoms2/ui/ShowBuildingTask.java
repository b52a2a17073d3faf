/*
 * Second step of MapLayout's focus effect, posted at 200 ms. It shows the hidden building view
 * with a 400 ms fade-in and starts the blink view's upward slide.
 */
package com.branelia.kingdoms2.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.branelia.kingdoms2.helper.ViewUtils;

final class ShowBuildingTask implements Runnable {
final MapLayout outer;
final View target;

ShowBuildingTask(final MapLayout outer,final View target) {
super();
this.outer = outer;
this.target = target;
}

@Override
public final void run() {
ViewUtils.show(this.target);
// setAnimation attaches the fade to play when the view is next drawn, whereas startAnimation
// starts it right away.
this.target.setAnimation(new AlphaAnimation(0.0f, 1));
this.target.getAnimation().setDuration(400L);
ViewUtils.show(this.outer.blinkView);
this.outer.blinkView.startAnimation(this.outer.getSlideAnimation());
}
}
