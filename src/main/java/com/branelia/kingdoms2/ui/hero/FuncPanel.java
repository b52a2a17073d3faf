/*
 * Builds the 更多 list from titles, handing the page to FuncAdapter and to each click listener.
 * Adding an entry means adding a title and a listener at the same index.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.frame.BaseListFrame;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

/**
 * The "more" menu of the castle panel. Row i shows titles[i] and runs listeners[i], so both arrays
 * must stay the same length and order.
 */
public final class FuncPanel extends BaseListFrame {
	/**
	 * There are six entries; a seventh title without a seventh listener breaks the pairing.
	 */
	String[] titles = { "武将图鉴", "技能图鉴", "游戏攻略", "联系客服", "系统设置", "城池面板" };
	View.OnClickListener[] listeners = new View.OnClickListener[] {
			new HeroAtlasClick(this), new SkillAlbumClick(this),
			new RecruitClick(this), new ServiceClick(this),
			new ShowMenuClick(this), new ShowPanelClick(this) };

	@Override
	protected void initViews() {
		initFrame("更多");
	}

	@Override
	protected ListAdapter createAdapter() {
		FuncAdapter adapter = new FuncAdapter(this);
		adapter.addAll(titles);
		return adapter;
	}
}
