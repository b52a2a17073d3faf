/*
 * Builds the rows of a campaign stage list for the page's current mode (easy, normal or hard).
 * Each row shows a lock, a remaining-times count and a fight button, and one selected row can
 * expand into a detail panel. getView does all the binding, and calls bindDetail, which calls
 * bindSpoil, only for the row whose stage id equals selectedId. selectedId, expanded and
 * expandedView are shared with FightClickListener, which changes them. A tap on a row's background
 * toggles its selection, redraws the list and scrolls to the row. applyExpand finishes a scroll
 * that FightClickListener set up.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.RewardItemView;
import com.branelia.kingdoms2.frame.SunkenButton;
import com.branelia.kingdoms2.helper.ImageUtil;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.CampaignStage;
import com.branelia.kingdoms2.model.ItemInfo3;
import com.branelia.kingdoms2.model.ItemView;
import com.branelia.kingdoms2.proto.CampaignMode;
import com.branelia.kingdoms2.ui.adapter.EntryClickListener;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

import java.util.ArrayList;
import java.util.List;

final class CampaignAdapter extends ListAdapter implements OnClickListener {
	final CampaignPage page;
	/**
	 * Stage id of the expanded row; -1 means no row is expanded.
	 */
	int selectedId = -1;
	/**
	 * Says whether the selected row has been scrolled into view. applyExpand only acts while it is
	 * false.
	 */
	boolean expanded = false;
	/**
	 * Row that FightClickListener asks applyExpand to scroll to. onClick sets it back to null.
	 */
	View expandedView;
	/**
	 * One instance of each listener serves every row; each reads its stage from the tag of the
	 * clicked view.
	 */
	private OnClickListener fightClickListener = new FightClickListener(this);
	private OnClickListener detailClickListener = new DetailClickListener(this);
	private OnClickListener helpClickListener = new HelpClickListener(this);
	
	CampaignAdapter(CampaignPage page) {
		this.page = page;
	}
	
	private void bindDetail(ViewGroup view, CampaignStage item){
		ViewUtils.setChildHtml(view, R.id.desc, item.getName());
		// Clears the stage has already made show the bonus percentage, and an unplayed stage shows
		// the base one.
		if (item.getProgressCount(page.mode.value) > 0)
			ViewUtils.setChildText(view, R.id.revival, item.getBonusReward(page.mode.value) + "%");
		else
			ViewUtils.setChildText(view, R.id.revival, item.getBaseReward(page.mode.value) + "%");
		if (item.isRepeatable()) {
			ViewUtils.showChild(view, R.id.bestScoreFrame);
			// c stars are shown plain and the rest are grayed. With c = 2 and three star views,
			// stars 0 and 1 stay plain and star 2 gets the gray filter.
			int c = item.getBonusCount(page.mode.getNumber());
			ViewGroup star = (ViewGroup)view.findViewById(R.id.bestScore);
			for (int i = 0; i < star.getChildCount(); i++) {
				View child = star.getChildAt(i);
				ViewUtils.show(child);
				if (i < c)
					ViewUtils.setBackground(child, R.drawable.campaign_best_score);
				else {
					ViewUtils.setBackground(child, R.drawable.campaign_best_score);
					ImageUtil.applyGrayFilter(child);
				}
			}
			// The stars open the stage's clears in each mode, once the server has sent any.
			view.findViewById(R.id.bestScoreFrame).setOnClickListener(item.getProgress() == null
					? null : new EntryClickListener(this, item.getProgress()));
		} else
			ViewUtils.hideChild(view, R.id.bestScoreFrame);
		// A new button is made on each bind and replaces the old one. The stage it carries as its
		// tag is what DetailClickListener opens.
		SunkenButton sb = new SunkenButton("查看敌情", detailClickListener);
		sb.setTag(item);
		ViewUtils.replaceChild((ViewGroup)view.findViewById(R.id.reviewEnemy), sb.getButtonView());
		// Reward groups 1, 2 and 3 fill the pass, score and extra spoil frames for the current
		// mode.
		bindSpoil(view, item,  1, R.id.passSpoil);
		bindSpoil(view, item,  2, R.id.scoreSpoil);
		bindSpoil(view, item,  3, R.id.extraSpoil);	

		// Type-two chapters hide the VIP frame. Other chapters show VIP text built from the city
		// stats.
		if (page.chapter.isTypeTwo())
			ViewUtils.hideChild(view, R.id.vipFrame);
		else {
			String desc;
			ItemInfo3 cs = GameState.getCityStats();
			if (cs.getType() == 0) 
				desc = "未开通VIP,开通后获得更多副本经验";
			else {
				StringBuilder b = new StringBuilder("您当前为VIP").append(cs.getType());
				// The experience bonus line only appears while the session level is below
				// cs.getSpeed().
				if(GameState.session.getLevel()<cs.getSpeed()){
					b.append(",副本经验增加").append(cs.getDuration()).append("%");
				}
				if(!GameState.canAffordMax()){
					b.append(",升级VIP后获得更多经验和次数");
				}
				
				desc = b.toString();
			}
			ViewUtils.setChildText(view, R.id.vipDesc, desc);
			
			// An upgrade button is offered only while canAffordMax is false. Otherwise the frame
			// is emptied so a recycled panel drops the old button.
			if(!GameState.canAffordMax()){
				sb = new SunkenButton("马上开通", helpClickListener);
				ViewUtils.replaceChild((ViewGroup)view.findViewById(R.id.vip), sb.getButtonView());
			} else {
				((ViewGroup)view.findViewById(R.id.vip)).removeAllViews();
			}
		}
	}
	
	private void bindSpoil(ViewGroup view, CampaignStage item, int type, int id) {
		// positiveEntries(true) decides which rewards are listed. A null or empty result leaves
		// both lines empty.
		ArrayList<ItemView> rewards = item.getDropRewards(page.mode.getNumber(), type).positiveEntries(true);
		boolean isEmpty = rewards == null || rewards.size() == 0;
		ViewGroup spoil = (ViewGroup)view.findViewById(id);
		ViewGroup line1 = (ViewGroup)spoil.findViewById(R.id.line1);
		// Both lines are cleared first because the detail panel is reused between binds and would
		// otherwise pile up old reward views.
		ViewUtils.clearChildren(line1);
		ViewGroup line2 = (ViewGroup)spoil.findViewById(R.id.line2);
		ViewUtils.clearChildren(line2);
		if (!isEmpty) {
			for (int i=0; i<rewards.size(); i++) {
				ItemView iv  = rewards.get(i);
				// Rewards alternate between the two lines. With five rewards, indices 0, 2 and 4
				// go on line1 and 1 and 3 on line2.
				if (i % 2 == 0) {
					RewardItemView itemView = new RewardItemView(iv);
					line1.addView(itemView.getRootView());
				} else {
					RewardItemView itemView = new RewardItemView(iv);
					line2.addView(itemView.getRootView());
				}
			}
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.campaign_item;
	}

	@Override
	public void bindView(View v, Object item, int pos) {}

	/**
	 * Drops the selection and scrolls to the top without redrawing. The rows only change on the
	 * next notify.
	 */
	public void resetScroll() {
		selectedId = -1;
		page.listView.scrollTo(0, 0);
	}
	
	/**
	 * Drops the selection and redraws, which collapses any open detail panel.
	 */
	public void clearSelection() {
		selectedId = -1;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = GameContext.getInstance().inflate(R.layout.campaign_item);
			viewHolder = new ViewHolder(this);
			viewHolder.background = convertView.findViewById(R.id.bg);
			viewHolder.icon = convertView.findViewById(R.id.icon);
			viewHolder.nameText = (TextView)convertView.findViewById(R.id.name);
			viewHolder.fightButton = (Button)convertView.findViewById(R.id.fight);
			viewHolder.reasonText = (TextView)convertView.findViewById(R.id.reason);
			viewHolder.detailFrame = (ViewGroup)convertView.findViewById(R.id.detail);
			viewHolder.leftFrame = (ViewGroup)convertView.findViewById(R.id.leftFrame);
			viewHolder.lockFrame = (ViewGroup)convertView.findViewById(R.id.lockFrame);
			convertView.setTag(viewHolder);
		}
		else
			viewHolder = (ViewHolder)convertView.getTag();
		
		CampaignStage item = (CampaignStage) getItem(position);
		viewHolder.item = item;

		new FixedSizeIconLoader(item.getDescription(), 
				viewHolder.icon, GameContext.iconWidth, GameContext.iconHeight);
		
		List<String> reasons = item.getUnavailableReasons(page.mode.value);
		boolean available = reasons == null || reasons.size() == 0;
		// The row is unlocked when the stage has no unavailable reasons and is not a type-one
		// chapter stage with its times used up. Otherwise the lock frame shows and the fight
		// button is grayed.
		if (available && (!page.chapter.isTypeOne() || !item
				.isTimesExhausted(page.mode.value))){
			ViewUtils.hide(viewHolder.lockFrame);
			ImageUtil.clearColorFilter(viewHolder.fightButton);
		} else {
			ViewUtils.show(viewHolder.lockFrame);
			ImageUtil.applyGrayFilter(viewHolder.fightButton);
		}
		
		if(CampaignMode.CAMPAIGN_MODE_HARD == page.mode){
			ViewUtils.setPlainHtmlText(viewHolder.nameText, 
					"<font color='"+GameContext.getInstance().getColorString(R.color.k7_color9)+"'>"+
					item.getName() + "</font>");
		} else{
			ViewUtils.setViewText(viewHolder.nameText, item.getName());
		}
				
		// ts[0]: times used, ts[1]: base total times
		int[] ts = item.getTimesInfo(page.mode.value);	
		// The remaining count is shown only outside type-one chapters, and only when the base
		// total is non-zero.
		if (!page.chapter.isTypeOne() && ts[1] != 0) {
			ViewUtils.show(viewHolder.leftFrame);
			// The chapter's extra count from GameState adds to the base total. With ts = {2, 5}
			// and an extra count of 1, the row reads 5 + 1 - 2 = 4.
			int total = ts[1] + GameState.countFor(page.chapter);
			String content = "剩余次数:" + (total - ts[0]);
			int co = R.color.k7_color1;
			if(CampaignMode.CAMPAIGN_MODE_HARD == page.mode){
				co = R.color.k7_color13;
			}
			
			ViewUtils.setChildHtml(viewHolder.leftFrame, R.id.leftTimes, "<font color='"+
					GameContext.getInstance().getColorString(co)+"'>"+content+"</font>");
		} else
			ViewUtils.hide(viewHolder.leftFrame);

		int bg = -1;
		if (CampaignMode.CAMPAIGN_MODE_EASY == page.mode){
			bg = R.drawable.common_item_bg;
		} else if (CampaignMode.CAMPAIGN_MODE_NORMAL == page.mode){
			bg = R.drawable.normal_campaign_bg;
		} else if (CampaignMode.CAMPAIGN_MODE_HARD == page.mode){
			bg = R.drawable.hard_campaign_bg;
		} 
		
		// A mode other than the three known ones leaves the row's current background, which may
		// come from a recycled row.
		if(-1 != bg){
			viewHolder.background.setBackgroundResource(bg);
		}
		viewHolder.fightButton.setTag(item);
		viewHolder.fightButton.setOnClickListener(fightClickListener);
		// The fight button is hidden only when the row is not selected, no times have been used
		// (ts[0] <= 0) and there are unavailable reasons. In every other case it shows.
		if (selectedId != item.getStageId() && ts[0] <= 0 &&
				(reasons != null && reasons.size() != 0))
			ViewUtils.hide(viewHolder.fightButton);
		else
			ViewUtils.show(viewHolder.fightButton);
		// The detail panel is bound again on each redraw, so its contents follow the latest stage
		// data.
		if (selectedId == item.getStageId()) {
			ViewUtils.show(viewHolder.detailFrame);
			bindDetail(viewHolder.detailFrame, item);
		} else
			ViewUtils.hide(viewHolder.detailFrame);
		viewHolder.background.setOnClickListener(this);
		viewHolder.background.setTag(item);
		return convertView;
	}
	
	/**
	 * Runs only after FightClickListener has selected a row and recorded expandedView, and only
	 * once: expanded is set so later calls do nothing.
	 */
	public void applyExpand() {
		if (-1 != selectedId && expandedView != null && !expanded) {
			page.scrollToView(expandedView);
			expanded = true;
			page.refreshLayout();
		}
	}

	@Override
	public void onClick(View v) {
		if (!(v instanceof ViewGroup))
			return;
		CampaignStage item = (CampaignStage)v.getTag();
		expandedView = null;
		// A tap on a different row selects it with expanded reset to false. A tap on the selected
		// row clears selectedId.
		if (selectedId != item.getStageId()) {
			expanded = false;
			selectedId = item.getStageId();		
		} else
			selectedId = -1;
		// Inverts expanded. A new row always ends up true; a second tap on the same row flips it
		// back.
		if (expanded)
			expanded = false;
		else
			expanded = true;
		notifyDataSetChanged();
		// The notify comes first so the detail panel is laid out before the scroll to the row, the
		// parent of the tapped background.
		if (expanded)
			page.scrollToView((View)v.getParent());			
		page.refreshLayout();
	}
}
