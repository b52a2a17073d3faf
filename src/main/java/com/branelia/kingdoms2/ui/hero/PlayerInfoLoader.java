package com.branelia.kingdoms2.ui.hero;

import java.util.ArrayList;
import java.util.List;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.server.ServerApi;

final class PlayerInfoLoader extends BaseInvoker {
	
	final PlayerInfoWindow owner;

	private PlayerInfoLoader(PlayerInfoWindow owner) {
		this.owner = owner;
	}

	/**
	 * The byte argument is ignored.
	 */
	PlayerInfoLoader(PlayerInfoWindow owner, byte b) {
		this(owner);
	}

	protected final void execute() throws GameException {
		// The loaded info replaces owner.info before any of the checks below read it.
		this.owner.info = ServerApi.getInstance().requestPurchase(owner.targetId, 132356L);
		// The army is looked up from the unit the server returned, before that unit is overwritten
		// below. If the batch is empty, owner.army keeps its previous value.
		if (this.owner.info.getUnit() != null) {
			List ids = new ArrayList();
			ids.add(Long.valueOf(this.owner.info.getUnit().getId()));
			List gredSolders = ServerApi.getInstance().requestPlayerBatch(ids);
			if (!gredSolders.isEmpty()) {
				// Only the first returned entry is used.
				owner.army = (Army2) gredSolders.get(0);
			}
		}
		if(this.owner.info.getDetailCount() != false) {
			this.owner.info.setUnit(CacheManager.regionCache.getCachedItem(owner.info.getUnitName().getId().intValue()));
		} else {
			this.owner.info.setUnit(null);
		}
	}

	/**
	 * The window opens only after loading succeeds.
	 */
	protected final void onSuccess() {
		this.owner.open();
	}

	protected final String getFailMessage() {
		return "加载数据失败";
	}

	protected final String getLoadingMessage() {
		return "加载中";
	}
}
