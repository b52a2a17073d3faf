/*
 * Lists skill illustrations, each a StatusInfo with an icon and a name. getView reuses or inflates
 * a row, stores the item in the row's SkillIllusHolder, loads an 81 dp square icon and sets the
 * name. The adapter is also each row's click listener, and onClick takes the item back from the
 * holder tag to open a SkillDialog2.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.StatusInfo;
import com.branelia.kingdoms2.ui.dialog.SkillDialog2;

public final class SkillIllusAdapter extends ListAdapter  implements View.OnClickListener{

	@Override
	public final int getLayoutId() {
		return R.layout.skill_illus_item;
	}

	@Override
	public final void bindView(View view, Object item, int position) {
	}

	@Override
	public final View getView(int i, View v,
			ViewGroup vg) {
		SkillIllusHolder holder;
		if (v == null) {
			v = GameContext.getInstance().inflate(R.layout.skill_illus_item);
			holder = new SkillIllusHolder();
			holder.icon = (ImageView) v.findViewById(R.id.icon);
			holder.name = (TextView) v.findViewById(R.id.name);
			v.setTag(holder);
		} else {
			holder = (SkillIllusHolder) v.getTag();
		}
		StatusInfo illus = (StatusInfo) getItem(i);
		// The holder is rewritten on each bind, so a recycled row always opens the skill it now
		// shows.
		holder.illus = illus;
		// At density 2.0 the icon is 162 by 162 pixels.
		new FixedSizeIconLoader(illus.getIcon(), holder.icon, 81* GameContext.density, 81*GameContext.density);
		ViewUtils.setViewText((View) holder.name, illus.getName());
		v.setOnClickListener(this);
		return v;
	}

	@Override
	public final void onClick(View v) {
		StatusInfo skill = ((SkillIllusHolder)v.getTag()).illus;
		new SkillDialog2(skill).bindDialog();
	}
}
