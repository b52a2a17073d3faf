/*
 * Shows a reward bundle. A sale sound plays when money changed and effect is set, then either an
 * item list dialog opens with the bundle's title or, when there is no title, the item detail
 * action runs at once. Views are refreshed afterwards.
 */
package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.audio.SoundEffects;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.ui.dialog.ItemListDialog;

public final class RewardNotifier extends BaseView {
	@Override
	protected final void init() {
	}

	public final void showNotify(RewardBundle rb, boolean effect, boolean flag) {
		if (rb == null)
			return;
		
		if (rb.getMoney() != 0 && effect) {
			SoundEffects.playById(R.raw.sfx_sell);
		}

		Refreshable callBack =null;
		// The item detail action is built only when there are items and flag is set; otherwise the
		// dialog gets a null callback.
		if(rb.getItems().size() > 0 && flag){
			callBack = new ItemDetailAction(this,rb);
		}

		String title = rb.getTitle();
		boolean isTilteEmpty = (title == null || title.trim().length() == 0);
		// A null or blank title skips the dialog, and nothing is shown unless the detail action
		// exists.
		if (isTilteEmpty) {
			if(rb.getItems().size() > 0 && callBack != null){
				callBack.refresh();
			}
		} else
			new ItemListDialog().show(rb.getTitle(), rb.getEntries(), callBack,effect);
		context.refreshViews();
	}
}
