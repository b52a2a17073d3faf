/*
 * Recharge screen for a chosen account: it shows that account's avatar, id and nickname, and
 * either the session user's balance or a control to switch to another account. setUser stores the
 * target and refreshes, and initViews binds every payment-option view to this object so that one
 * onClick can dispatch on view identity. Each click builds a fresh dialog or page for the chosen
 * option and passes the same target account along where the option takes one.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.ViewGroup;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.AvatarIconLoader;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.BaseFrame;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.ui.dialog.OtherPlayerRechargeDialog;

public final class RechargeWindow extends BaseFrame implements View.OnClickListener {
	private View alipayButton;
	private View cmButton;
	private View cuButton;
	private View ctButton;
	private View smButton;
	private View transferButton;
	private View telcomButton;
	private View changeUserButton;
	private View unionpayButton;
	private ArmyRecord user;

	public RechargeWindow() {

	}

	/**
	 * Stores the target account and refreshes the frame; initViews reads this account's id and
	 * label without a null check, so it must be set before the views are built.
	 */
	public final void setUser(ArmyRecord user) {
		this.user = user;
		this.refresh();
	}

	@Override
	protected final void initViews() {
		super.initFrame("充值");
		this.setUpContent(R.layout.recharge_window_top);
		this.setContentLayout(R.layout.recharge);
		// The record button below the content opens the recharge record page through its own
		// listener.
		this.setBelowButton("查看充值记录", new RechargeRecordClickListener(this));
		// The avatar area is 75 density-scaled units square, so a density of 2 gives a 150 by 150
		// icon.
		new AvatarIconLoader(this.user, (ViewGroup) this.rootView
				.findViewById(R.id.iconLayout), 75 * GameContext.density, 75
				* GameContext.density);
		ViewUtils.setChildText(this.rootView, R.id.Id, "ID:"
				+ this.user.getKindId());
		ViewUtils.setChildText(this.rootView, R.id.nickName, "昵称:"
				+ this.user.getLabel());
		// Each option view is kept in a field because onClick tells the buttons apart by reference
		// equality against these fields.
		this.alipayButton = this.rootView.findViewById(R.id.alipay);
		View alipayButton = this.alipayButton;
		alipayButton.setOnClickListener(this);
		this.cmButton = this.rootView.findViewById(R.id.cm);
		View cmButton = this.cmButton;
		cmButton.setOnClickListener(this);
		this.cuButton = this.rootView.findViewById(R.id.cu);
		View cuButton = this.cuButton;
		cuButton.setOnClickListener(this);
		this.ctButton = this.rootView.findViewById(R.id.ct);
		View ctButton = this.ctButton;
		ctButton.setOnClickListener(this);
		this.smButton = this.rootView.findViewById(R.id.sm);
		View smButton = this.smButton;
		smButton.setOnClickListener(this);
		this.telcomButton = this.rootView.findViewById(R.id.telcom);
		View telcomButton = this.telcomButton;
		telcomButton.setOnClickListener(this);

		this.transferButton = this.rootView.findViewById(R.id.transfer);
		View transferButton = this.transferButton;
		transferButton.setOnClickListener(this);

		this.unionpayButton = this.rootView.findViewById(R.id.unionpay);
		View unionpayButton = this.unionpayButton;
		unionpayButton.setOnClickListener(this);
		this.changeUserButton = this.rootView
				.findViewById(R.id.change_user);
		View changeUserButton = this.changeUserButton;
		changeUserButton.setOnClickListener(this);
		// Own account: show balance; someone else's: allow switching the user
		if (GameState.session.getUserId() == this.user.getKindId().intValue()) {
			ViewUtils.hideChild(this.rootView, R.id.change_user);
			ViewUtils.setChildText(this.rootView, R.id.overage, "余额: "
					+ GameState.session.getCurrency());
		} else {
			ViewUtils.showChild(this.rootView, R.id.change_user);
			ViewUtils.hideChild(this.rootView, R.id.overage);
		}

	}

	@Override
	public final void onClick(View view) {
		// Every branch creates a new dialog or page on each click, so nothing is reused between
		// taps.
		if (view == this.alipayButton) {
			AlipayDialog alipayDialog = new AlipayDialog();
			alipayDialog.setUser(this.user);
		} else if (view == this.changeUserButton) {
			OtherPlayerRechargeDialog otherPlayerDialog = new OtherPlayerRechargeDialog();
			otherPlayerDialog.bindDialog();
		} else if (view == this.cmButton) {
			
			// The cm, cu, ct, sm and telcom buttons share one path and differ only in the byte
			// code passed to TaskItemView.open, 1 through 5 in that order.
			TaskItemView taskItemView=new TaskItemView();
			
			taskItemView.open((byte) 1,this.user);
		} else if (view == this.cuButton) {
			TaskItemView taskItemView=new TaskItemView();
			taskItemView.open((byte) 2, this.user);
		} else if (view == this.ctButton) {
			TaskItemView taskItemView=new TaskItemView();
			taskItemView.open((byte) 3, this.user);
		} else if (view == this.smButton) {
			TaskItemView taskItemView=new TaskItemView();
			taskItemView.open((byte) 4,
					this.user);
		} else if (view == this.telcomButton) {
			TaskItemView taskItemView=new TaskItemView();
			taskItemView.open((byte) 5,
					this.user);
		} else if (view == this.transferButton) {
			// Reads this page's address from the general cache on every click rather than holding
			// it.
			new TextInfoPanel().setTitleAndSubtitle("转账充值", CacheManager.dictCache.getName(
					1001,
					14));

		} else if (view == this.unionpayButton) {
			// The union pay option hands the page the same target account shown on this screen.
			RechargePage rechargePage = new RechargePage();
			rechargePage.setAccount(user);
		}
	}
}
