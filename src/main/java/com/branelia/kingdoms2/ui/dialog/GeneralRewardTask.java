/*
 * Background task that asks the server for one general's hero data on behalf of a player, then
 * closes the battle log dialog. execute sends the request with a single-element id list and stores
 * the reply in results, which onSuccess reads afterwards. Both steps re-check canClaim first. If
 * either object is missing or either id is not positive, nothing is requested and the dialog stays
 * open.
 */
package com.branelia.kingdoms2.ui.dialog;

import java.util.ArrayList;
import java.util.List;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.CityState;
import com.branelia.kingdoms2.model.Garrison;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.hero.ProductionDialog;

final class GeneralRewardTask extends BaseInvoker {
	final BattleLogDialog dialog;

	private CityState general;
	private ArmyRecord player;
	private List results;

	public GeneralRewardTask(BattleLogDialog dialog, CityState general,
			ArmyRecord player) {
		this.dialog = dialog;
		this.general = general;
		this.player = player;
	}

	/**
	 * Both objects must be present and both ids above zero. For example, a player kind id of 0
	 * fails the check, and so does a general id of -1.
	 */
	private boolean canClaim() {
		return player != null && general != null
				&& player.getKindId().intValue() > 0 && general.getId() > 0;
	}

	@Override
	protected final void execute() throws GameException {
		if (canClaim()) {
			List gids = new ArrayList();
			gids.add(general.getId());
			results = ServerApi.getInstance().requestUserHeroInfo(
					player.getKindId().intValue(), gids);
		}
	}

	@Override
	protected final void onSuccess() {
		if (canClaim()) {
			dialog.close();
			// A null or empty reply means no general matched the id, so a toast is shown instead
			// of reading the first element.
			if (results == null || results.size() == 0) {
				dialog.context.showToast("该将领已不存在");
			} else {
				Garrison garrison = (Garrison) results.get(0);
				ProductionDialog proDialog = new ProductionDialog();
				proDialog.setGarrison(garrison);
			}
		}
	}

	@Override
	protected final String getFailMessage() {
		return "获取将领信息失败";
	}

	@Override
	protected final String getLoadingMessage() {
		return "获取将领信息中";
	}
}
