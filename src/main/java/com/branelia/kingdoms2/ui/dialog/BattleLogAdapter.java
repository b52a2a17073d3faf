/*
 * Feeds battle-log lines into a list, inflating battle_log_txt for each row and rendering the item
 * as HTML text.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

final class BattleLogAdapter extends ListAdapter {

	@Override
	public int getLayoutId() {
		return R.layout.battle_log_txt;
	}

	@Override
	public void bindView(final View view, Object obj, final int position) {
		// Items must be Strings; any other type added to the adapter throws ClassCastException
		// here.
		String str = (String) getItem(position);
		ViewUtils.setPlainHtmlText(view, str);
	}
}
