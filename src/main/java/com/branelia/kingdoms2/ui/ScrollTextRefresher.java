/*
 * Replaces ScrollText's items with the current system messages while holding the item list's lock,
 * then advances the scroll. A null message list leaves the items empty.
 */
package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.cache.GameState;

final class ScrollTextRefresher implements Runnable {
final ScrollText scroll;

ScrollTextRefresher(final ScrollText scroll) {
super();
this.scroll = scroll;
}

@Override
public final void run() {
synchronized (this.scroll.items) {
scroll.items.clear();
if (GameState.systemMsgStore.getMessages() != null) {
this.scroll.items.addAll(GameState.systemMsgStore.getMessages());
}
}
this.scroll.nextItem();
}
}
