/*
 * Handles the use button of the store item dialog by checking currency and then level before
 * starting the use request. Too little currency closes the dialog and opens a top-up dialog for
 * the item's cost, while too low a level shows error code 305 and keeps the dialog open. For type
 * ids 10031 and 10032, a building found through dictionary 1410 that still has upgrade time left
 * brings up a confirmation alert whose callback starts the request. Every other case starts the
 * request at once with a fresh session snapshot.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.model.Building;

final class ItemUseClickListener implements View.OnClickListener {
	final StoreItemDialog2 dialog;

	ItemUseClickListener(StoreItemDialog2 dialog) {
		this.dialog = dialog;
	}

	public final void onClick(android.view.View v) {
		final int price = dialog.item.getInfo().getCost();
		// A balance equal to the price passes, and only a strictly smaller one is rejected.
		if (GameState.session.getCurrency() < price) {
			dialog.cancel();
			new PlantAmountDialog(price).bindDialog();
			return;
		}
		if (GameState.session.getLevel() < dialog.item.getInfo().getLevel()) {
			dialog.context.showMessage(CacheManager.errCodeCache.getErrorMessage((short) 305));
			return;
		} else {

			// these two items ask for confirmation while their effect is still running
			if (dialog.itemData.getTypeId() == 10032
					|| dialog.itemData.getTypeId() == 10031) {
				int bas_id = CacheManager.dictCache.getInt(1410,
						dialog.itemData.getTypeId());
				Building b = GameState.cityInfo.findSlotById(
						bas_id);
				// A missing building or one with no time left skips the confirmation.
				if (b != null && b.getUpgradeRemaining() > 0) {
					dialog.cancel();

					String msg = "";
					if (dialog.itemData.getTypeId() == 10031) {
						msg += "<font color='"
								+ GameContext.getInstance().getColorString(
										R.color.k7_color15) + "";
						msg += "效果，再次使用将覆盖原效果并重置持续时间，确定要使用吗？";
					} else if (dialog.itemData.getTypeId() == 10032) {
						msg += "<font color='"
								+ GameContext.getInstance().getColorString(
										R.color.k7_color15) + "";
						msg += "效果，再次使用将覆盖原效果并重置持续时间，确定要使用吗？";
					}

					CustomAlert alert = new CustomAlert("", msg
							, "", new UseConfirmCallback(this), "", null,
							"");
					alert.bindDialog();
				} else {

					new ClosingDialog(dialog,
							dialog.item, GameState.session.toSnapshot()).start();
				}
			} else {
				new ClosingDialog(dialog,
						dialog.item, GameState.session.toSnapshot()).start();
			}
		}
	}
}
