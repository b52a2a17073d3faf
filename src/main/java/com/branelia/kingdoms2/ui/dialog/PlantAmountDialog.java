/*
 * Offers a top-up when the player's currency falls short of a price, and picks the payment path by
 * channel. On Unipay the amount is rounded up to a configured price tier, and on WAP the price
 * comes from the channel. If that price covers the amount, the first button starts a payment and
 * the notice is shown. Otherwise, and on any other channel, the first button opens the recharge
 * screen.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.pay.UnipayChannel;
import com.branelia.pay.WapChannel;

import java.util.List;

public final class PlantAmountDialog extends CustomDialog {
	private int amount;

	public PlantAmountDialog(int price) {
		super("", 0);
		amount = price;
	}

	public final void bindDialog() {
		ViewUtils.setChildHtml(contentView, R.id.msg1,
				"");
		if (GameContext.isUnipay()) {
			int key = amount;
			List priceTiers = UnipayChannel.getPriceTiers();
			// first tier that covers the amount, otherwise the last tier
			int preTier = 0;
			int i = 0;
			for (; i < priceTiers.size(); i++) {
				if (key <= ((Integer) priceTiers.get(i)).intValue()) {
					preTier = ((Integer) priceTiers.get(i)).intValue();
					break;
				}
			}
			// If no tier covers the amount, the loop ends with i equal to the size and the last
			// tier is used; e.g. tiers 100, 500 with amount 800 give 500, which then fails the
			// cover check.
			if (i >= priceTiers.size()) {
				preTier = ((Integer) priceTiers.get(priceTiers.size() - 1))
						.intValue();
			}
			int price = preTier;
			if (amount <= price) {
				// The label is price / 100, so a price of 500 shows 5.
				addButton(0, String.valueOf(price / 100),
						new PlantSendListener(this, price));
				ViewUtils.showChild(contentView, R.id.smNotice);
			} else {
				addButton(0, "", new PlantCancelClickListener(this));
				ViewUtils.hideChild(contentView, R.id.smNotice);
			}
		} else if (GameContext.isWap()) {
			int price = WapChannel.getPrice(amount);
			if (amount <= price) {
				addButton(0, String.valueOf(price / 100),
						new PlantSendAltListener(this, price));
				ViewUtils.showChild(contentView, R.id.smNotice);
			} else {
				addButton(0, "", new PlantCancelClickListener(this));
				ViewUtils.hideChild(contentView, R.id.smNotice);
			}
		} else {
			addButton(0, "", new PlantCancelClickListener(this));
			ViewUtils.hideChild(contentView, R.id.smNotice);
		}
		addButton(1, "", closeListener);
		super.bindDialog();
	}

	public final View createContent() {
		return context.inflate(R.layout.alert_toplant,
				(ViewGroup) dialogView.findViewById(R.id.content));
	}
}
