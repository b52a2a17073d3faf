/*
 * Shows a clan member's level and id with kick, transfer and close buttons. Both action buttons
 * share this onClick, which opens a MessageDialog confirm whose listener gets this dialog.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.Squad;

/**
 * Actions on one member of a clan: kick the member out or hand over the leadership, each after a
 * confirm.
 */
public final class GuildMemberAction extends CustomDialog implements View.OnClickListener {
	ArmyRecord member;
	Squad clan;
	/**
	 * Kept so onClick can tell the kick button from the transfer button, since both use the same
	 * listener.
	 */
	private View kickButton;

	public GuildMemberAction(ArmyRecord member, Squad clan) {
		super(member.getLabel(), 0);
		this.member = member;
		this.clan = clan;
		ViewUtils.setChildTextWithImages(contentView, R.id.desc, "等级:" + member.getOrder().intValue()
				+ "  ID:" + member.getKindId().intValue());
		kickButton = addButton(0, "踢出家族", this);
		addButton(1, "转让族长", this);
		addButton(2, "关闭", closeListener);
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_common_custom);
	}

	@Override
	public void onClick(View v) {
		// The member's name is wrapped in a font tag with the theme colour, for both confirm
		// texts.
		String memberText = "<font color='" + context.getColorString(R.color.k7_color5) + "'>"
				+ member.getLabel() + "</font>";
		// Any view other than the kick button, in practice the transfer button, leads to the
		// transfer confirm.
		MessageDialog confirm = new MessageDialog(v == kickButton ? "踢出家族" : "转让族长");
		if (v == kickButton) {
			confirm.showConfirm("你确定将" + memberText + "踢出家族吗？", new KickMemberListener(this));
		} else {
			confirm.showConfirm("你确定将族长转让给" + memberText + "吗？", new TransferLeaderListener(this));
		}
	}
}
