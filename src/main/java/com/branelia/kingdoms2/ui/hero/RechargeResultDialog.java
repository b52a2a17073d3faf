/*
 * Notice dialog that states an amount to be credited and to whom, with two buttons that share one
 * click handler. Both buttons close it, and the recharge button also steps back through the host
 * context when the type code is 1, 2 or 3.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ArmyRecord;

public final class RechargeResultDialog extends CustomDialog implements
		View.OnClickListener {
	private View backButton;
	private View rechargeButton;
	private byte type;

	public RechargeResultDialog(ArmyRecord user, int amount, byte type) {
		super("充值结果", 1);
		this.type = type;
		// When the target equals the session user, the text addresses the reader directly;
		// otherwise it names the target by label followed by its kind id in parentheses.
		String s = new StringBuilder().append(amount).append("元宝将被充值到")
				.append(GameState.session.equals(user) ? "您" : new StringBuilder()
						.append(user.getLabel()).append("(")
						.append(user.getKindId()).append(")").toString())
						.append("的账户").toString();
		ViewUtils.setBoldObjectText(this.contentView.findViewById(R.id.content), s);
		View v = this.contentView.findViewById(R.id.recharge);
		v.setOnClickListener(this);
		this.rechargeButton = v;
		v = this.contentView.findViewById(R.id.back);
		v.setOnClickListener(this);
		this.backButton = v;
		return;
	}

	@Override
	protected final View createContent() {
		return this.context.inflate(R.layout.recharge_result);
	}

	@Override
	public final void onClick(View view) {
		if (view == this.rechargeButton) {
			this.close();
			switch (this.type) {
			case 1:
			case 2:
			case 3:
				this.context.onBack();
				break;
			default:
				break;
			}
		} else if (view == this.backButton) {
			this.close();
		}

		return;
	}
}
