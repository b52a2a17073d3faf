/*
 * Hides QuestPanel's description and clears its Formation tag, so a later tap opens nothing.
 * showQuests posts it 60 s after showing a quest.
 */
package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.helper.ViewUtils;

final class QuestHideTask implements Runnable {
final QuestPanel owner;

QuestHideTask(final QuestPanel owner) {
super();
this.owner = owner;
}

@Override
public final void run() {
ViewUtils.hide(owner.descView);
owner.descView.setTag(null);
}
}
