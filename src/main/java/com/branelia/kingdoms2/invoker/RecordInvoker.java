/*
 * Sells a number of one stored entry: execute sends the sell request and keeps the returned reward
 * bundle, and onSuccess plays the sell sound and shows that bundle. execute and onSuccess can be
 * overridden, while both messages are fixed.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.audio.SoundEffects;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.RecordEntry;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.server.ServerApi;

/**
 * Sells count of one stored item and shows the money it brought.
 */
public class RecordInvoker extends BaseInvoker {
	protected RecordEntry entry;
	private int count;
	/**
	 * Set only by execute and null until then, so onSuccess depends on execute having finished.
	 */
	private RewardBundle result;

	public RecordInvoker(RecordEntry entry, int count) {
		this.entry = entry;
		this.count = count;
	}

	@Override
	protected void execute() throws GameException {
		result = ServerApi.getInstance().requestItemsSell(entry.getId(), count);
	}

	@Override
	protected void onSuccess() {
		SoundEffects.playById(R.raw.sfx_sell);
		context.showReward(result);
	}

	@Override
	protected final String getFailMessage() {
		return "出售失败";
	}

	@Override
	protected final String getLoadingMessage() {
		return "出售中…";
	}
}
