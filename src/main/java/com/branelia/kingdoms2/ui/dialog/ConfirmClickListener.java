/*
 * Click handler that passes a click to BuyItemAlert.confirmAction for the alert it was built with.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	final BuyItemAlert owner;
	
	ConfirmClickListener(BuyItemAlert buyItemAlert) {
		this.owner = buyItemAlert;
	}
	
	@Override
	public void onClick(View v) {
		BuyItemAlert.confirmAction(owner);
	}
}
