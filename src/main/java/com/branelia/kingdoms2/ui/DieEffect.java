/*
 * Plays a death effect in the battle window. The stat view of slot index is stopped and hidden,
 * and the die view is shown growing in from twice its size while fading in. Because it extends
 * GuardedTask, it does nothing once the window is no longer shown.
 */
package com.branelia.kingdoms2.ui;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.helper.ViewUtils;

final class DieEffect extends GuardedTask {
final BattleWindow owner2;
final int index;

DieEffect(final BattleWindow owner,final int index) {
super(owner);
this.owner2 = owner;
this.index = index;
}

@Override
public final void perform() {
final View sv = this.owner2.itemViews[index].findViewById(R.id.stat);
sv.clearAnimation();
ViewUtils.hide(sv);
final View dv = this.owner2.itemViews[index].findViewById(R.id.die);
ViewUtils.show(dv);
final BattleWindow battle = this.owner2;
// The scale from 2 to 1 about the view center and the alpha from 0 to 1 each take 1000 ms. The
// set's shared AccelerateInterpolator(4) makes both start slowly and finish fast.
final ScaleAnimation att = new ScaleAnimation(2, 1, 2, 1, Animation.RELATIVE_TO_SELF, 0.5f,
		Animation.RELATIVE_TO_SELF, 0.5f);
att.setDuration(1000);
final AnimationSet set = new AnimationSet(true);
set.addAnimation(att);
final AlphaAnimation aa = new AlphaAnimation(0, 1);
aa.setDuration(1000);
set.addAnimation(aa);
set.setInterpolator(new AccelerateInterpolator(4));
dv.startAnimation(set);
}
}
