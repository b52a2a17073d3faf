/*
 * Sends a guard change for the page's army. start filters out changes that would do nothing.
 * execute either releases the current guard or assigns the selected general through the server,
 * then applies the change to the cached army. onSuccess reports which of the two happened and
 * redraws the adapter. It needs the army to have an entry in the fiefs cache, which the page
 * checks before starting it.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.MarchOrder;
import com.branelia.kingdoms2.server.ServerApi;

final class GarrisonSetTask extends BaseInvoker {
	private boolean enabled;
	final TerritoryTroopsPage page;

	private GarrisonSetTask(TerritoryTroopsPage page) {
		this.page = page;
	}

	GarrisonSetTask(TerritoryTroopsPage page, byte b) {
		this(page);
	}

	@Override
	protected final void execute() throws GameException {
		MarchOrder order = GameState.fiefs.getItem(this.page.cityData
				.getArmyId());
		// A selected id of 0 releases any existing guard with request code 2. A nonzero id assigns
		// that general with code 1, and enabled records which path ran, for the toast.
		if (this.page.selectedGeneral.getId() == 0L) {
			if (order.getArmy().getLootItem() != null) {
				ServerApi.getInstance().requestHeroSelect(
						this.page.cityData.getArmyId(),
						order.getArmy().getLootItem().getId(), 2);
			}
			this.enabled = false;
		} else {
			ServerApi.getInstance().requestHeroSelect(
					this.page.cityData.getArmyId(),
					this.page.selectedGeneral.getId(), 1);
			this.enabled = true;
		}
		// This runs only after the request returns without throwing, so a failed request leaves
		// the cached guard unchanged.
		order.getArmy().applyLootChange(this.page.selectedGeneral);
	}

	@Override
	protected final void onSuccess() {
		// The toast prefixes the shared success text with the set or cancel word, chosen by
		// enabled.
		this.context.showToast(new StringBuilder(String.valueOf(this.enabled ? "设置"
				: "取消")).append("守将成功").toString());
		if (this.page.adapter != null) {
			if (this.page.selectedGeneral.getId() == 0L) {
				this.page.adapter.setHero((Hero) null);
			} else {
				this.page.adapter.setHero(this.page.selectedGeneral);
			}
			this.page.adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected final String getLoadingMessage() {
		return "设置守城将领";
	}

	@Override
	protected final String getFailMessage() {
		return "设置失败";
	}

	// Only runs when the selected guard differs from the current one
	@Override
	public final void start() {
		MarchOrder order = GameState.fiefs
				.getItem(this.page.cityData.getArmyId());
		// Current guard 5 and selected id 5 skips the task. Current guard 5 and selected id 0 runs
		// it as a release. No current guard and an invalid selection skips it.
		boolean isWildDefenceMove = (order.getArmy().getLootItem() != null || this.page.selectedGeneral
				.isValid())
				&& (order.getArmy().getLootItem() == null || order.getArmy().getLootItem()
						.getId() != this.page.selectedGeneral.getId());
		if (isWildDefenceMove) {
			super.start();
		}
	}
}
