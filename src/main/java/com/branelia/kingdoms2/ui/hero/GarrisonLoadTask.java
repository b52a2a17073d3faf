/*
 * Loads the data behind the territory troops page. execute fills the page's adapter and general
 * fields, either from the army's locally cached march state or from two server requests. onSuccess
 * then refreshes the page and hands the selected general to the adapter. It reads and writes the
 * page's package-level fields directly, so cityData and selectedGeneral must be set before start,
 * as loadCity does.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.Garrison;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.MarchOrder;
import com.branelia.kingdoms2.proto.SquadList;
import com.branelia.kingdoms2.server.ServerApi;
import java.util.ArrayList;
import java.util.List;

final class GarrisonLoadTask extends BaseInvoker {
	final TerritoryTroopsPage page;

	private GarrisonLoadTask(TerritoryTroopsPage page) {
		this.page = page;
	}

	GarrisonLoadTask(TerritoryTroopsPage page, byte b) {
		this(page);
	}

	@Override
	protected final void execute() throws GameException {
		// A pending entry in the fiefs cache means the army's march order is held locally. The
		// item list, squad list and guard then come from cache, and no server call is made.
		if (GameState.fiefs.containsPending(this.page.cityData.getArmyId())) {
			MarchOrder order = GameState.fiefs.getItem(this.page.cityData
					.getArmyId());
			List detailList = order.getArmy().getAffected();
			// When the army already has a guard, the selected general is updated from the cached
			// hero with that id, so the page starts from the current guard.
			if (order.getArmy().getLootItem() != null) {
				this.page.selectedGeneral.update(GameState.armies.findHero(order.getArmy().getLootItem().getId()));
			}
			this.page.adapter.addAll(detailList);
			this.page.adapter.setSquadList(new SquadList().setItems(GameState.notices.getAll()));
			if (this.page.selectedGeneral.getId() != 0L) {
				this.page.adapter.setHero(this.page.selectedGeneral);
				return;
			}
			return;
		}
		if (this.page.cityData != null) {
			this.page.garrisonInfo = ServerApi.getInstance()
					.requestFiefInfo(this.page.cityData.getArmyId());
		}
		// The reward's id is sent as a one-element list, and only the first hero returned is used.
		if (this.page.garrisonInfo.getReward() != null) {
			List garrisonArg = new ArrayList();
			garrisonArg.add(Long.valueOf(this.page.garrisonInfo.getReward()
					.getId()));
			List garrisonList = ServerApi.getInstance().requestUserHeroInfo(
					this.page.cityData.getOwnerInfo()
							.getKindId().intValue(), garrisonArg);
			// On a null or empty reply, generalInfo keeps whatever value it held before, and the
			// id check below decides whether the adapter gets it.
			boolean empty = garrisonList == null || garrisonList.size() == 0;
			if (!empty) {
				this.page.generalInfo = (Garrison) garrisonList.get(0);
			}
			if (this.page.generalInfo != null && this.page.generalInfo.getId() != 0L) {
				this.page.adapter.setGarrison(this.page.generalInfo);
			}
		}
		this.page.adapter.addAll(this.page.garrisonInfo.getItems());
		this.page.adapter.setSquadList(this.page.garrisonInfo.getInfo());
	}

	@Override
	protected final void onSuccess() {
		this.page.refresh();
		if (this.page.adapter != null) {
			// An id of 0 is treated as no guard, so the adapter gets null rather than the hero.
			if (this.page.selectedGeneral.getId() == 0L) {
				this.page.adapter.setHero((Hero) null);
			} else {
				this.page.adapter.setHero(this.page.selectedGeneral);
			}
		}
	}

	@Override
	protected final String getLoadingMessage() {
		return "请稍候";
	}

	@Override
	protected final String getFailMessage() {
		return "获取领地信息失败";
	}
}
