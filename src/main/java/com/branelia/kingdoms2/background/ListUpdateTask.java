/*
 * Runnable that passes a stored type and item list to the quest panel's showQuests when it runs.
 */
package com.branelia.kingdoms2.background;

import java.util.List;

import com.branelia.kingdoms2.core.GameContext;

public final class ListUpdateTask implements Runnable {
	private List items;
	private int type;

	public ListUpdateTask(int i, List list) {
		type = i;
		items = list;
	}

	public final void run() {
		GameContext.getInstance().getQuestPanel().showQuests(type, items);
	}
}
