/*
 * Binds each item_line row from a BattleSpoil: the target's label, or an empty name while no
 * target is set, and the reward rendered as HTML with its images.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.BattleSpoil;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

/**
 * Rows of RewardListDialog: the player, once RewardListDialog.loadPage has attached the record,
 * and what the player got.
 */
final class RewardListAdapter extends ListAdapter {
	final RewardListDialog dialog;

	RewardListAdapter(RewardListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_line;
	}

	@Override
	public void bindView(View v, Object item, int position) {
		// Every item must be a BattleSpoil; any other type fails this cast.
		BattleSpoil entry = (BattleSpoil) item;
		ViewUtils.setChildText(v, R.id.itemName, entry.getTarget() == null ? "" : entry.getTarget().getLabel());
		ViewUtils.setChildTextWithImages(v, R.id.itemCount, entry.getReward().toHtml());
	}
}
