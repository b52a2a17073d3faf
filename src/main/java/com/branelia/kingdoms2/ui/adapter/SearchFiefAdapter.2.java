package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.helper.ViewUtils;

public final class SearchFiefAdapter extends ListAdapter implements View.OnClickListener {

	public SearchFiefAdapter(final Refreshable parentRefreshable) {
		this.parentRefreshable = parentRefreshable;
	}
	
	@Override
	public final int getLayoutId() {
		return R.layout.search_fief_item;
	}
	
	public final void setMode(final int mode) {
		this.mode = mode;
	}
	
	@Override
	public final void bindView(final View view, final Object data, final int position) {
		Army2 army = (Army2) getItem(position);
		ListItemHolder2 h = (ListItemHolder2) view.getTag();
		
		new FixedSizeIconLoader(army.getName(), h.icon, 80f * GameContext.scale, 80f * GameContext.scale);
		ViewUtils.setViewText(h.name, army.getDesc());
		ViewUtils.setViewText(h.level, army.getDesc());
		if (mode == 1 || mode == 2) {
			if(army.getBattleInfo() != null && army.getBattleInfo().getCountryName() != null){
				ViewUtils.show(h.state);
				ViewUtils.setViewText(h.state, "(" + army.getBattleInfo().getCountryName() + ")");
			}else
				ViewUtils.hide(h.state);
		} else {
			ViewUtils.hide(h.state);
		}
		ViewUtils.setViewText(h.guild, "领主: " + army.getDisplayOwnerInfo().getLabel());
		int troop = army.getTroopCount();
		int level = army.getLevel();
		ViewUtils.setViewText(h.country, "兵力:" + troop + "(将:" + level + ")");
		
		h.data = army;
		String iconkey = army.getStateKey();
		if(iconkey != null){
			ViewUtils.show(h.vipIcon);
			ViewUtils.setBackground(h.vipIcon, iconkey);
		}else
			ViewUtils.hide(h.vipIcon);
		
		view.setOnClickListener(this);
	}

	public final void setRefreshable(final Refreshable refreshable) {
		this.refreshable = refreshable;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ListItemHolder2 holder;
		if (convertView == null) {
			convertView = GameContext.getInstance().inflate(getLayoutId());
			holder = new ListItemHolder2();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.name = (TextView) convertView.findViewById(R.id.scaleName);
			holder.level = (TextView) convertView.findViewById(R.id.name);
			holder.state = (TextView) convertView.findViewById(R.id.country);
			holder.guild = (TextView) convertView.findViewById(R.id.lord);
			holder.country = (TextView) convertView.findViewById(R.id.troop);
			holder.vipIcon = (ImageView) convertView.findViewById(R.id.fiefState);
			convertView.setTag(holder);
		} else {
			holder = (ListItemHolder2) convertView.getTag();
		}
		bindView(convertView, getItem(position), position);
		return convertView;

	}

	@Override
	public final void onClick(final View v) {
		if (v instanceof ViewGroup) {
			if (parentRefreshable != null) {
				parentRefreshable.refresh();
			}
			if (refreshable != null) {
				refreshable.refresh();
			}
			ListItemHolder2 holder = (ListItemHolder2) v.getTag();
			Army2 army = holder.data;
			GameContext.getInstance().getMapController().moveToFief(army.getArmyId(), true, true);
		}
	}
	
	private Refreshable refreshable;
	private Refreshable parentRefreshable;
	private int mode;
}
