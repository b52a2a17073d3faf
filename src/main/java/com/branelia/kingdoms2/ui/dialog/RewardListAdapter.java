package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.RewardEntry;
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
		RewardEntry entry = (RewardEntry) item;
		ViewUtils.setChildText(v, R.id.itemName, entry.getArmy() == null ? "" : entry.getArmy().getLabel());
		ViewUtils.setChildTextWithImages(v, R.id.itemCount, entry.getReward().toHtml());
	}
}
