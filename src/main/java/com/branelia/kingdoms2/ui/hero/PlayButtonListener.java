/*
 * Click handler for the wheel's play button, which shows a free-trial confirmation, shows a
 * recharge prompt or spins at once.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.ThrottledClickListener;
import com.branelia.kingdoms2.proto.MachinePlayType;
import com.branelia.kingdoms2.ui.dialog.TouchCloseConfirmDialog;

final class PlayButtonListener extends ThrottledClickListener {
	final LuckyWheelScreen owner;

	PlayButtonListener(LuckyWheelScreen luckyWheelScreen) {
		this.owner = luckyWheelScreen;
	}

	@Override
	protected int getIntervalMillis() {
		return 500;
	}

	@Override
	public void onSingleClick(View v) {
		// start new game
		if (GameState.maxRealLogId != 0
				&& MachinePlayType.MACHINE_PLAY_TYPE_JUNIOR == owner.playType) {
			// 本次为免费体验
			new TouchCloseConfirmDialog();
			// The free trial applies only when a prior real log id exists and the junior play type
			// is selected. Confirming runs FreePlayConfirmListener, which starts the spin.
			owner.context
					.showConfirm("", "本次为免费体验，不会扣除元宝",
							new FreePlayConfirmListener(this));
		} else if (GameState.session.getCurrency() < owner.cost) {
			// When the balance is below the owner's cost, a recharge prompt appears instead of a
			// spin. For example, currency 40 with cost 50 lands here.
			owner.context.showConfirm("余额不足", "是否现在充值?",
					new RechargeConfirmListener(this));
		} else {
			owner.startSpin();
		}
	}
}
