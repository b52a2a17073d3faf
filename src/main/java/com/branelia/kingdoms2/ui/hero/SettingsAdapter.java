/*
 * Binds the settings rows. Each item is a preference key: the row shows the matching title and the
 * key's current state, and a tap goes to SettingsPage.toggle.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

/**
 * One row per switch of the settings page: its title and 开 or 关; the row's tag is its key.
 */
final class SettingsAdapter extends ListAdapter implements View.OnClickListener {

	final SettingsPage owner;

	SettingsAdapter(SettingsPage owner) {
		this.owner = owner;
	}

	@Override
	public int getLayoutId() {
		return R.layout.func_item;
	}

	@Override
	public void bindView(View view, Object key, int position) {
		// A missing key reads as OPEN; any stored value other than OPEN shows as 关.
		boolean open = "OPEN".equals(owner.getSettings().getString((String) key, "OPEN"));
		// The title is looked up by position, so titles and keys must stay in the same order.
		ViewUtils.setBoldObjectText(view.findViewById(R.id.name), owner.titles[position] + "：" + (open ? "开" : "关"));
		view.setTag(key);
		view.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		owner.toggle((String) v.getTag());
	}
}
