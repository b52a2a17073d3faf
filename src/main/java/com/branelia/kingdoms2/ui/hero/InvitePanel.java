/*
 * Lists a guild's pending invitations, the Squad's extra ids, paging over that local list and
 * pairing each Member with its player record as a GuildInvite. setData must run before the views
 * are built, because initViews, loadPage and the buttons read memberList. Only the leader gets the
 * invite button.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.PagedListPage;
import com.branelia.kingdoms2.frame.SunkenButton;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.GuildInvite;
import com.branelia.kingdoms2.model.Member;
import com.branelia.kingdoms2.model.GuildProp;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.model.Squad;
import com.branelia.kingdoms2.ui.adapter.GuildInviteAdapter;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class InvitePanel extends PagedListPage {
	Squad memberList;
	@Override
	public void loadPage(PagedList pgl) throws GameException {
		List<Member> member = memberList.getExtraIds();
		// With 25 invites, page size 10 and position 20, end is clamped from 30 to 25 and items 20
		// to 24 are shown.
		int start = pgl.getPosition();
		int end = start + pgl.getPageSize();

		if (end > member.size())
			end = member.size();
		// Reached only when the position is past the list end, for example 30 of 25. The page is
		// empty but the total still reports the list size.
		if (start > end) {
			pgl.setItems(new ArrayList<Object>());
			pgl.setTotalCount(member.size());
			return;
		}

		List<Member> dataMembers = member.subList(start, end);
		List<Integer> memberIds = new ArrayList<Integer>();
		for (Member m : dataMembers)
			memberIds.add(m.getUserId());

		List<ArmyRecord> members = new ArrayList<ArmyRecord>();
		// An empty slice skips the record fetch.
		if (!memberIds.isEmpty()) {
			members.addAll(CacheManager.fetchArmyRecords(memberIds));
		}

		List<GuildInvite> list = new ArrayList<GuildInvite>();
		for (Member m : dataMembers) {
			GuildInvite data = new GuildInvite();
			ArmyRecord account = CacheManager.findAccountById(m.getUserId(), members);
			data.setPlayer(account);
			data.setMember(m);
			list.add(data);
		}
		pgl.setItems(list);
		pgl.setTotalCount(member.size());
	}

	public void setData(Squad data) {
		memberList = data;
		refresh();
		reloadFirstPage();
	}

	@Override
	public void onItemSelected(Object item) {
	}

	@Override
	protected View createRightButton() {
		if (this.memberList.getHero().getLeaderId() != GameState.session.getUserId())
			return null;
		SunkenButton button = new SunkenButton("邀请成员",
				new InviteClickListener(this));
		return button.getButtonView();
	}

	@Override
	protected View createLeftButton() {
		SunkenButton button = new SunkenButton("现有成员",
				new MembersClickListener(this));
		return button.getButtonView();
	}

	@Override
	public void refreshAdapter() {
		if (adapter != null && pager != null) {
			// Loops over a copy so that removing adapter items does not shift the loop. Invites
			// whose Member is no longer among the extra ids are dropped.
			List<Object> temp = new ArrayList<Object>();
			temp.addAll(adapter.getItems());
			for (int i = 0; i < temp.size(); i++) {
				GuildInvite flag = (GuildInvite) temp.get(i);
				if (!memberList.getExtraIds().contains(flag.getMember())) {
					adapter.removeItem(flag);
					pager.setPosition(pager.getPosition() - 1);
				}
			}
			// After removals, the position becomes the number of items left and the total becomes
			// the current invite count.
			pager.setPosition(adapter.getItems().size());
			pager.setTotalCount(memberList.getExtraIds().size());
			if (adapter.getItems().size() <= 0)
				listView.invalidate();
		}
		// The limit is looked up by current member count, and the title changes only when an entry
		// exists.
		GuildProp limit = CacheManager.guildPropCache.loadSegment(memberList.getIds()
				.size());
		if (limit != null)
			ViewUtils.setChildText(rootView, R.id.listTitle, "正在邀请"
					+ this.memberList.getExtraIds().size() + "人 （最多"
					+ limit.getLimit() + "名）");
		super.refreshAdapter();
	}

	@Override
	protected void initViews() {
		adapter = new GuildInviteAdapter(memberList);
		super.initFrame("正在邀请");
		setUpContent(R.layout.list_title);
	}

	@Override
	protected ListAdapter createAdapter() {
		return adapter;
	}

}
