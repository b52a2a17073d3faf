/*
 * Builds one toast text line by line from the order's figures and shows it through the shared
 * context.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.ui.BaseView;

/**
 * Toast that sums up a troop order once the server has taken it. Mode 1 is occupy, 2 plunder,
 * 3 garrison and 4 a move; zero figures are left out.
 */
public final class ArmyNotifier extends BaseView {

	public final void show(int mode, String units, int itemTotal, int power, int expTotal,
			int stamina, String location) {
		// Entry 0 is the generic fallback: any mode outside 1 to 4, such as 0 or 7, gets the first
		// word.
		String[] names = { "出征", "占领", "掠夺", "驻守", "调动" };
		StringBuilder msg = new StringBuilder();
		msg.append(names[mode >= 1 && mode <= 4 ? mode : 0]).append("部队已出发，目标").append(location);
		msg.append("<br/>兵力：").append(units);
		// Units are always listed, while power, stamina, experience and items appear only when
		// positive, in that fixed order, each after a <br/> tag.
		if (power > 0)
			msg.append("<br/>目标战力：").append(power);
		if (stamina > 0)
			msg.append("<br/>武将体力：-").append(stamina);
		if (expTotal > 0)
			msg.append("<br/>经验：+").append(expTotal);
		if (itemTotal > 0)
			msg.append("<br/>物品：+").append(itemTotal);
		context.showToast(msg.toString());
	}
}
