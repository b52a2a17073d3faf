/*
 * Recharge history list: initViews loads the first page, and loadPage posts the user id to the
 * charge log endpoint and turns each log object into a RechargeLogEntry for RechargeLogAdapter.
 * Rows do nothing when tapped.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.frame.PagedListPage;
import com.branelia.kingdoms2.http.HttpClient;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.model.RechargeLogEntry;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;
import com.branelia.kingdoms2.ui.adapter.RechargeLogAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's recharge records, from the web side's charge log.
 */
public final class RechargeRecordPage extends PagedListPage {

	@Override
	protected final void initViews() {
		initFrame("充值记录");
		reloadFirstPage();
	}

	@Override
	protected final ListAdapter createAdapter() {
		return new RechargeLogAdapter();
	}

	@Override
	protected final String getEmptyDesc() {
		return "暂无充值记录";
	}

	/**
	 * The server answers {rs, error, logs: [{amount, coins, channel, time, payer}]} with the whole
	 * log at once, so it is one page. Payer 0 is the system.
	 */
	@Override
	public final void loadPage(PagedList page) throws GameException {
		List entries = new ArrayList();
		try {
			JSONObject params = new JSONObject();
			params.put("userId", GameState.session.getUserId());
			JSONObject json = new JSONObject(HttpClient.getInstance().post(
					GameContext.serverUrl + "/charge/log", params));
			if (json.getInt("rs") != 0) {
				throw new GameException(json.getString("error"));
			}
			JSONArray logs = json.getJSONArray("logs");
			for (int i = 0; i < logs.length(); i++) {
				JSONObject log = logs.getJSONObject(i);
				RechargeLogEntry entry = new RechargeLogEntry();
				entry.setAmount(log.getInt("amount"));
				entry.setCoins(log.getInt("coins"));
				entry.setChannelId(log.getInt("channel"));
				entry.setTime(log.getLong("time"));
				// Only a non-zero payer is looked up in the user cache; for the system the entry's
				// source stays unset.
				if (log.getInt("payer") != 0) {
					entry.setSource(CacheManager.userLoader.loadAt(log.getInt("payer")));
				}
				entries.add(entry);
			}
		} catch (GameException e) {
			throw e;
		} catch (Exception e) {
			throw new GameException("网络连接失败", e);
		}
		// The total is the number of entries just read, so 12 logs give a total of 12 and 12
		// items.
		page.setTotalCount(entries.size());
		page.setItems(entries);
	}

	@Override
	public final void onItemSelected(Object item) {
	}
}
