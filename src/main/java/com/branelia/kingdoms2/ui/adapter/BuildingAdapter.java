/*
 * Lists building levels, each with a name, an icon, an HTML description and a state image. For
 * each BuildingLevel, getView looks up a matching slot in GameState.cityInfo and finds the level's
 * successor. These two lookups decide the title, the state drawable and which level the click
 * listener receives. The requirement table is checked for the shown level when there is no slot,
 * and for the next level otherwise.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.cache.BuildingRequirementTable;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Building;
import com.branelia.kingdoms2.model.BuildingLevel;

public final class BuildingAdapter extends ListAdapter {

	@Override
	public final int getLayoutId() {
		return R.layout.building_line;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		BuildingViewHolder holder;
		if (v == null) {
			v = GameContext.getInstance().inflate(R.layout.building_line);
			holder = new BuildingViewHolder();
			holder.iconView = (ImageView) v.findViewById(R.id.icon);
			holder.stateView = (ImageView) v.findViewById(R.id.state);
			holder.nameText = (TextView) v.findViewById(R.id.name);
			holder.descText = (TextView) v.findViewById(R.id.desc);
			v.setTag(holder);
		} else {
			holder = (BuildingViewHolder) v.getTag();
		}
		BuildingLevel current = (BuildingLevel) getItem(position);
		Building b = GameState.cityInfo.findSlotByType(current);
		BuildingLevel nextLevel = current.getNextLevel();
		// The level suffix is left off only at level 1 or below, and only when there is no slot or
		// no next level. An unbuilt level-1 row reads just the name, while a built level-1 row
		// that has a successor reads "Name Lv.1".
		if (current.getLevel() <= 1 && (b == null || nextLevel == null)) {
			ViewUtils.setViewText(holder.nameText, current.getName());
		} else {
			ViewUtils.setViewText(holder.nameText, current.getName() + " Lv."
					+ (int) current.getLevel());
		}
		new FixedSizeIconLoader(current.getIcon(), holder.iconView,
				GameContext.density * 123.0F, GameContext.density * 91.0F);

		ViewUtils.setPlainHtmlText(holder.descText, current.getDescription());

		if (b == null) {
			boolean showUpgrade = true;
			// When the requirements fail, clearing the flag stops the second setBackground from
			// replacing the wjs image.
			if (!BuildingRequirementTable.meetsRequirements(current.getId())) {
				ViewUtils.setBackground(holder.stateView,
						R.drawable.building_state_wjs);
				showUpgrade = false;
			}
			if (showUpgrade)
				ViewUtils.setBackground(holder.stateView,
						R.drawable.building_state_kjz);
		} else {
			// A slot with no successor level gets the ymj image without any requirement check.
			if (nextLevel == null) {
				ViewUtils.setBackground(holder.stateView,
						R.drawable.building_state_ymj);
			} else {
				boolean showUpgrade = true;
				if (!BuildingRequirementTable.meetsRequirements(nextLevel
						.getId())) {
					ViewUtils.setBackground(holder.stateView,
							R.drawable.building_state_wjs);
					showUpgrade = false;
				}
				if (showUpgrade)
					ViewUtils.setBackground(holder.stateView,
							R.drawable.building_state_ksj);
			}
		}

		// A built row that has a successor passes the next level to the dialog; otherwise the
		// shown level itself is passed.
		if (b != null && nextLevel != null)
			v.setOnClickListener(new BuildingClickListener(nextLevel));
		else
			v.setOnClickListener(new BuildingClickListener(current));

		return v;
	}

	@Override
	public final void bindView(View v, Object o, int position) {
	}

}
