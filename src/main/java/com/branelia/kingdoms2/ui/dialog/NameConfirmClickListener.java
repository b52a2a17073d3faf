/*
 * Validates a new nickname before paying for it: blank text or text equal to the length warning
 * counts as empty, more than six characters after trimming is rejected, and too little currency
 * opens PlantAmountDialog instead.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;

final class NameConfirmClickListener implements View.OnClickListener{
	final NameEditDialog dialog;
	 NameConfirmClickListener(NameEditDialog dialog){
		 this.dialog = dialog;
	 }
	@Override
	public void onClick(View v){
		boolean isEmpty = dialog.nameInput.getText().toString() == null
				|| dialog.nameInput.getText().toString().trim().length() == 0;
		if (isEmpty
				|| "昵称最多六个字".equals(dialog.nameInput.getText().toString()
						.trim())) {
			dialog.context.showMessage("新昵称不能为空");
		} 
		else if (dialog.nameInput.getText().toString().trim().length() > 6){
			dialog.context.showMessage("昵称最多六个字");
		}else {
			// Reads the same dictionary entry whose name NameEditDialog shows as the price.
			int needPlant = CacheManager.dictCache.getInt(1404, 1);
			if (GameState.session.getCurrency() < needPlant) {
				dialog.cancel();
				new PlantAmountDialog(needPlant).bindDialog();
			} else {
				new NameChangeTask(dialog, dialog.nameInput.getText()
						.toString().trim()).start();
			}
		}
	}
}
