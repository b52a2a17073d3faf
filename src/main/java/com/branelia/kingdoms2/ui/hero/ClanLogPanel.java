/*
 * Shows a guild's log as a paged list fetched from the server in batches. setGuildId stores the
 * guild, opens the page and reloads from the first page. Each batch has its source and target
 * players attached and is appended to the logs already held.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.frame.PagedListPage;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.GuildLog;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.net.StaticGuildDataResponse;
import com.branelia.kingdoms2.proto.GuildLogDataType;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.adapter.GuildLogAdapter;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClanLogPanel extends PagedListPage {
	private List<GuildLog> logs = new ArrayList<GuildLog>();
	private int guildId;

	public void setGuildId(int id) {
		this.guildId = id;
		open();
		reloadFirstPage();
	}

	@Override
	public void loadPage(PagedList pgl) throws GameException {
		// The id of the last log held is the cursor for the next batch, and it is 0 before
		// anything is loaded.
		long lastId = this.logs != null && !this.logs.isEmpty() ? this.logs
				.get(this.logs.size() - 1).getId() : 0;
		StaticGuildDataResponse response = ServerApi
				.getInstance()
				.requestStaticGuildData(GuildLogDataType.STATIC_GUILD_DATA_TYPE_GUILD_LOG,
						guildId, lastId, pgl.getPageSize());
		List<GuildLog> rcvLogs = response.getMembers();

		// Distinct ids mean each player is fetched once per batch even when several logs share a
		// source or target.
		List<Integer> accountIds = new ArrayList<Integer>();
		for (GuildLog log : rcvLogs) {
			if (!accountIds.contains(log.getSourceId())) {
				accountIds.add(log.getSourceId());
			}
			if (!accountIds.contains(log.getTargetId())) {
				accountIds.add(log.getTargetId());
			}
		}
		List<ArmyRecord> accounts = CacheManager.userLoader
				.getAts(accountIds);
		for (GuildLog log : rcvLogs) {
			log.setSource(CacheManager.findAccountById(log.getSourceId(), accounts));
			log.setTarget(CacheManager.findAccountById(log.getTargetId(), accounts));
		}

		List<GuildLog> news = response.getMembers();
		if (news != null)
			this.logs.addAll(news);
		// A short batch ends paging, with the total set to the logs held; for example, 7 logs of a
		// page of 20 after 40 held gives 47. A full batch sets Integer.MAX_VALUE so another page
		// can be requested.
		if (news.size() < pgl.getPageSize())
			pgl.setTotalCount(this.logs.size());
		else
			pgl.setTotalCount(Integer.MAX_VALUE);

		pgl.setItems(news);
	}

	@Override
	public void onItemSelected(Object item) {
	}

	@Override
	protected void initViews() {
		adapter = new GuildLogAdapter();
		super.initFrame("家族日志");
	}

	@Override
	protected ListAdapter createAdapter() {
		return this.adapter;
	}
}
