/*
 * Builds rows for a list of TimedRecord items, each showing a URL-loaded icon, a bold title, an
 * HTML description and a bonus badge. getView inflates act_type_item only when there is no view to
 * recycle, and keeps that row's child views in an ActTypeViewHolder stored as the view tag. It
 * then rebinds every field for the current position. The badge's visibility depends on the
 * record's level and on live GameState, and each row gets a fresh ActTypeClickListener that
 * switches on the same level.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.UrlIconLoader;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Formation;
import com.branelia.kingdoms2.model.TimedRecord;

import java.util.List;

public final class ActTypeAdapter extends ListAdapter {

	/**
	 * Returns true as soon as one formation reports active, so an empty list gives false.
	 */
	private static boolean anyActive(List<Formation> list) {
		for (Formation f : list) {
			if (f.isActive())
				return true;
		}
		return false;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.act_type_item;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ActTypeViewHolder holder;
		if (v == null) {
			v = GameContext.getInstance().inflate(R.layout.act_type_item);
			holder = new ActTypeViewHolder(this);
			holder.bonusView = v.findViewById(R.id.bonus);
			holder.iconView = (ImageView) v.findViewById(R.id.img);
			holder.nameText = (TextView) v.findViewById(R.id.name);
			holder.descText = (TextView) v.findViewById(R.id.desc);
			v.setTag(holder);
		} else {
			holder = (ActTypeViewHolder) v.getTag();
		}
		TimedRecord act = (TimedRecord) getItem(position);
		new UrlIconLoader(act.getDetail(), holder.iconView);
		ViewUtils.setBoldObjectText(holder.nameText, act.getTitle());
		ViewUtils.setPlainHtmlText(holder.descText, act.getDescription());

		View bonus = holder.bonusView;
		// Each branch sets the badge explicitly, shown or hidden, so a recycled view never keeps
		// the previous row's badge. Level 1 compares the session currency with the record's cost:
		// with currency 100, a cost of 100 shows the badge and a cost of 101 hides it.
		switch (act.getLevel()) {
		case 1: {
			int cost = act.getCost();
			boolean isEnough = GameState.session.getCurrency() >= cost;
			if (isEnough)
				ViewUtils.show(bonus);
			else
				ViewUtils.hide(bonus);
		}
			break;
		case 2: {
			List<Formation> list = GameState.getIdleTasks();
			boolean any = anyActive(list);
			if (any)
				ViewUtils.show(bonus);
			else
				ViewUtils.hide(bonus);
		}
			break;
		case 3:
		case 4: {
			ViewUtils.hide(bonus);
		}
			break;
		case 5: {
			List<Formation> list = GameState.getOwnedByType(12);
			boolean any = anyActive(list);
			if (any)
				ViewUtils.show(bonus);
			else
				ViewUtils.hide(bonus);
		}
			break;
		default:
			ViewUtils.hide(bonus);
			break;
		}

		// A new listener on each bind ties the click to the record shown now, not to the one the
		// recycled view held before.
		v.setOnClickListener(new ActTypeClickListener(act));

		return v;
	}

	@Override
	public final void bindView(View v, Object o, int position) {
	}

}
