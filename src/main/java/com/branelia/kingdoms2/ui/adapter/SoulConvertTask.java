/*
 * Sends a soul conversion through the server's item-use request, passing the city id, the entry id
 * and rank, and the record's sixth value, then keeps the returned reward bundle. onSuccess uses
 * the bundle that execute stored, so it depends on execute having finished. It shows a RewardView
 * whose ConvertResultCallback later reads the same package-visible bundle.
 */
package com.branelia.kingdoms2.ui.adapter;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.RecordEntry;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.model.SixIntRecord;
import com.branelia.kingdoms2.net.ItemUseResponse;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.dialog.RewardView;

final class SoulConvertTask extends BaseInvoker {
	private SixIntRecord sir;
	private RecordEntry re;
	private ItemUseResponse req;
	RewardBundle bundle;

	public SoulConvertTask(SixIntRecord sir, RecordEntry re) {
		this.sir = sir;
		this.re = re;
	}

	@Override
	protected void execute() throws GameException {
		req = ServerApi.getInstance().requestItemUse(
				GameState.session.getCityId(), re.getId(),
				re.getRank(), sir.getSixth());
		// The bundle is kept in a field because both onSuccess and ConvertResultCallback read it
		// after the request.
		bundle = req.getResult();
	}

	@Override
	protected void onSuccess() {
		// The view lists the bundle's positive entries, with false passed to positiveEntries,
		// under the success title.
		RewardView rv = new RewardView("转化成功", bundle
				.positiveEntries(false), true, true,
				new ConvertResultCallback(this));
		rv.bindDialog();
		// The reward is also passed to the context's showReward, separately from the dialog.
		context.showReward(bundle, false, false);
	}

	@Override
	protected String getFailMessage() {
		return "转化失败";
	}

	@Override
	protected String getLoadingMessage() {
		return "转化...";
	}

}
