/*
 * Wraps one item record; HeartbeatManager posts one per updated slot.
 */
package com.branelia.kingdoms2.background;

import com.branelia.kingdoms2.model.ItemInfo2;

public final class DataTask implements Runnable {
	ItemInfo2 data;
	
	DataTask(ItemInfo2 i) {
		this.data = i;
	}

	@Override
	public final void run() {
	}

}
