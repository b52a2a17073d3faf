/*
 * A click handler for the MajorTownDialog list header. It resets the title to "重镇信息", removes the
 * header, and puts the major-town adapter back on the list.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.helper.ViewUtils;

final class HeaderClickListener implements OnClickListener {
	final MajorTownDialog owner;

	HeaderClickListener(MajorTownDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		ViewUtils.setChildText(owner.dialogView, R.id.mode, "重镇信息");
		owner.listView.removeHeaderView(owner.headerView);
		// The adapter is set again after the header is removed, so the list shows the town rows
		// again.
		owner.listView.setAdapter(owner.adapter);
		owner.adapter.notifyDataSetChanged();
	}
}
