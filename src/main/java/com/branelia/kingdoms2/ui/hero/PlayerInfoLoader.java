/*
 * Background invoker that fills UserInfoView with another player's details and opens the view once
 * loading succeeds. execute() fetches the user by the owner's target id and looks up the fief
 * brief for the user's assignment, keeping the first result as owner.army. It then replaces the
 * assignment with a cached clan or with null.
 */
package com.branelia.kingdoms2.ui.hero;

import java.util.ArrayList;
import java.util.List;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.server.ServerApi;

final class PlayerInfoLoader extends BaseInvoker {
	
	final UserInfoView owner;

	private PlayerInfoLoader(UserInfoView owner) {
		this.owner = owner;
	}

	PlayerInfoLoader(UserInfoView owner, byte b) {
		this(owner);
	}

	protected final void execute() throws GameException {
		// The loaded info replaces owner.user before any of the checks below read it.
		this.owner.user = ServerApi.getInstance().requestRichOtherUserInfo(owner.targetId, 132356L);
		if (this.owner.user.getAssignment() != null) {
			List ids = new ArrayList();
			ids.add(Long.valueOf(this.owner.user.getAssignment().getId()));
			List gredSolders = ServerApi.getInstance().requestFiefBriefs(ids);
			if (!gredSolders.isEmpty()) {
				owner.army = (Army2) gredSolders.get(0);
			}
		}
		// The assignment is replaced only after the fief lookup, so owner.army follows the
		// server's assignment and not the clan set here.
		if(this.owner.user.buildDetail().hasPositive()) {
			this.owner.user.setAssignment(CacheManager.clanCache.getClan(owner.user.getPriority().intValue()));
		} else {
			this.owner.user.setAssignment(null);
		}
	}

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
