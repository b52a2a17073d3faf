/*
 * Toggles QuestPanel's blink view while the panel's blinking flag is set, reposting itself on the
 * quest view. Once the flag clears, it leaves the view shown and stops.
 */
package com.branelia.kingdoms2.ui;

import android.view.View;

import com.branelia.kingdoms2.helper.ViewUtils;

final class BlinkTask implements Runnable {
final QuestPanel owner;

BlinkTask( final QuestPanel owner) {
super();
this.owner = owner;
}

/**
 * The view stays shown for 1000 ms and hidden for 500 ms, because the delay set here is the one
 * run() uses for the next post.
 */
private synchronized void blink(final View v) {
if (ViewUtils.isVisible(v)) {
owner.blinkDelay = 500;
ViewUtils.makeInvisible(v);
} else {
owner.blinkDelay = 1000;
ViewUtils.show(v);
}
}

@Override
public final void run() {
if (owner.blinking) {
blink(owner.blinkView);
owner.questView.postDelayed(owner.blinkTask, owner.blinkDelay);
} else {
ViewUtils.show(owner.blinkView);
}
}
}
