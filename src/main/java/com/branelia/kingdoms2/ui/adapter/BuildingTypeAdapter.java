/*
 * Shows one row per StatusEntry with a label, a detail line and an icon loaded from the entry's
 * subtitle URL. It reuses the SoldierCardHolder type to keep the row's views in the tag. Each bind
 * attaches a RecruitClickListener that is given both this adapter and the entry.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.UrlIconLoader;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.StatusEntry;

public final class BuildingTypeAdapter extends ListAdapter {

	@Override
	public final int getLayoutId() {
		return R.layout.building_type_line;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		SoldierCardHolder holder;
		if (v == null) {
			v = GameContext.getInstance().inflate(R.layout.building_type_line);
			holder = new SoldierCardHolder();
			holder.icon = (ImageView) v.findViewById(R.id.typeIcon);
			holder.nameText = (TextView) v.findViewById(R.id.buildingTypeName);
			// The view with id buildingTypeDesc is stored as countText and shows the entry's
			// getDetail() text.
			holder.countText = (TextView) v.findViewById(R.id.buildingTypeDesc);
			v.setTag(holder);
		} else {
			holder = (SoldierCardHolder) v.getTag();
		}
		StatusEntry item = (StatusEntry) getItem(position);
		ViewUtils.setViewText(holder.nameText, item.getLabel());
		ViewUtils.setViewText(holder.countText, item.getDetail());
		new UrlIconLoader(item.getSubtitle(), holder.icon);
		v.setOnClickListener(new RecruitClickListener(this, item));
		return v;
	}

	@Override
	public final void bindView(View v, Object o, int position) {
	}

}
