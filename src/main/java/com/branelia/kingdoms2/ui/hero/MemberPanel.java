/*
 * Shows a guild's current members as a paged list of the Squad's ordered ids, fetching player
 * records one page at a time. setData rejects any guild other than the player's selected one and
 * otherwise loads the first page. refreshAdapter prunes departed members, moves the leader to the
 * top and shows the invite buttons only to the leader.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.cache.UserLoader;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.frame.PagedListPage;
import com.branelia.kingdoms2.frame.SunkenButton;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.GuildProp;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.model.Squad;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;
import com.branelia.kingdoms2.ui.adapter.MemberAdapter;

import java.util.ArrayList;
import java.util.List;

public class MemberPanel extends PagedListPage {
	Squad			memberList;
	private SunkenButton	inviteButton;
	private SunkenButton	pendingButton;
	private List<Integer> members;

	@Override
	public void loadPage(PagedList pgl) throws GameException {
		int start = pgl.getPosition();
		int end = start + pgl.getPageSize();

		// This uses the same slicing as InvitePanel: end is clamped to the list size, and a start
		// past it gives an empty page.
		if (end > members.size())
			end = members.size();
		if (start > end) {
			pgl.setItems(new ArrayList<Object>());
			pgl.setTotalCount(members.size());
			return;
		}

		List<Integer> dataIds = members.subList(start, end);
		List<ArmyRecord> accounts = CacheManager.fetchArmyRecords(dataIds);
		List<ArmyRecord> army = UserLoader.joinById(dataIds, accounts);

		pgl.setItems(army);
		pgl.setTotalCount(members.size());
	}

	public void setData(Squad data) {
		// A guild that is not the player's selected one leaves memberList unchanged and loads
		// nothing.
		if (GameState.reinforcements.getSelectedId() != data.getId()){
			context.showMessage("你不是该家族成员,不能查看成员列表");
			return;
		}
		memberList = data;
		refresh();
		reloadFirstPage();
	}

	@Override
	public void onItemSelected(Object item) {

	}

	@Override
	protected View createLeftButton() {
		inviteButton = new SunkenButton("邀请成员",
				new MemberInviteClickListener(this));
		return inviteButton.getButtonView();
	}

	@Override
	protected View createRightButton() {
		pendingButton = new SunkenButton("正在邀请",
				new OpenInviteClickListener(this));
		return pendingButton.getButtonView();
	}

	@Override
	public void refreshAdapter() {
		if (adapter != null && pager != null) {
			// The loop runs over a snapshot because items are removed from and re-added to the
			// adapter inside it. i indexes the snapshot, so the leader moves whenever it was not
			// first there.
			List<Object> temp = new ArrayList<Object>();
			temp.addAll(adapter.getItems());
			for (int i = 0; i < temp.size(); i++) {
				ArmyRecord flag = (ArmyRecord) temp.get(i);
				if (!memberList.getIds().contains(flag.getKindId())) {
					adapter.removeItem(flag);
					pager.setPosition(pager.getPosition() - 1);
				}
				// keep the guild leader at the top of the list
				if ((flag.getKindId().intValue() == this.memberList.getHero()
						.getLeaderId()) && (i != 0)) {
					adapter.removeItem(flag);
					adapter.addToFront(flag);
				}
			}
			pager.setPosition(adapter.getItems().size());
			pager.setTotalCount(memberList.getIds().size());
		}
		GuildProp limit = CacheManager.guildPropCache.loadSegment(memberList.getIds()
				.size());
		if (limit != null)
			ViewUtils.setChildText(rootView, R.id.listTitle, "现有"
					+ memberList.getIds().size() + "名成员 （最多" + limit.getLimit() + "名）");
		// Runs on every refresh, so button visibility follows a change of leader. Both buttons
		// must already exist from createLeftButton and createRightButton.
		if (this.memberList.getHero().getLeaderId() != GameState.session.getUserId()){
			ViewUtils.hide(this.inviteButton.getButtonView());
			ViewUtils.hide(this.pendingButton.getButtonView());
		}else{
			ViewUtils.show(this.inviteButton.getButtonView());
			ViewUtils.show(this.pendingButton.getButtonView());
		}

		super.refreshAdapter();
	}

	@Override
	protected void initViews() {
		adapter = new MemberAdapter(memberList);
		super.initFrame("现有成员");
		setUpContent(R.layout.list_title);
		// members is assigned only here, so loadPage pages over the list returned when the views
		// were created.
		this.members = memberList.getOrderedIds();
	}

	@Override
	protected ListAdapter createAdapter() {
		return adapter;
	}
}
