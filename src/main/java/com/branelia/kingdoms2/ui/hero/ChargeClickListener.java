/*
 * Click handler for the shop's 充值元宝 button: each click creates a new RechargeScreen and shows it.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.ui.dialog.RechargeScreen;

final class ChargeClickListener implements View.OnClickListener {
    final ShopPanel panel;

    ChargeClickListener(ShopPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        RechargeScreen rechargeScreen = new RechargeScreen();
        rechargeScreen.show();
    }
}
