/*
 * Renders Garrison entries as hero rows showing a card icon, a quality-coloured name, level, a
 * status label, experience progress and location. Rows reuse their views through a
 * HeroListItemHolder stored as the view tag. Every field is rebound on each call, so a recycled
 * row never keeps data from its last position. The LevelCache passed to setLevel decides the
 * status-0 label, so it must be set before any row with status 0 is drawn.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.AddressLoader;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.Garrison;
import com.branelia.kingdoms2.model.BattleInfo;
import com.branelia.kingdoms2.model.HeroQuality;
import com.branelia.kingdoms2.model.LevelCache;
import com.branelia.kingdoms2.frame.ItemViewBinder;
import com.branelia.kingdoms2.ui.ProgressBar;
import com.branelia.kingdoms2.ui.listeners.HeroClickListener;
import com.branelia.kingdoms2.helper.TileUtil;
import com.branelia.kingdoms2.helper.ViewUtils;

public final class HeroListAdapter4 extends ListAdapter{

	@Override
	public final int getLayoutId() {
		return R.layout.hero_list_item;
	}

	private LevelCache level;
	
	@Override
	public final void bindView(View view, Object data, int position) {
	}

	public final void setLevel(final LevelCache level) {
		this.level = level;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		HeroListItemHolder h;
		// A new row inflates the layout and looks up its views once; a recycled row takes them
		// back from its tag.
		if (convertView == null) {
			convertView = GameContext.getInstance().inflate(getLayoutId());
			h = new HeroListItemHolder();
			h.qualityName = (TextView) convertView.findViewById(R.id.qualityName);
			h.heroName = (TextView) convertView.findViewById(R.id.heroName);
			h.heroLevel = (TextView) convertView.findViewById(R.id.heroLevel);
			h.state = (TextView) convertView.findViewById(R.id.state);
			h.address = (TextView) convertView.findViewById(R.id.address);
			h.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
			h.progressDesc = (TextView) convertView.findViewById(R.id.progressDesc);
			h.iconLayout = (ViewGroup) convertView.findViewById(R.id.iconLayout);
			convertView.setTag(h);
		} else {
			h = (HeroListItemHolder) convertView.getTag();
		}
		
		Garrison g = (Garrison)getItem(position);
		ItemViewBinder.bindCard(h.iconLayout, g);
		ViewUtils.setPlainHtmlText(h.qualityName, g.getQualityName());
		BattleInfo prop = g.getBattleInfo();
		HeroQuality quality = g.getQuality();
		String heroName = "";
		// The name is wrapped in a font tag coloured by quality. If the battle info or the quality
		// is missing, the name is set to empty text.
		if (prop != null && quality != null) {
			String name = prop.getName();
			heroName = "<font color='" + quality.getColor() + "'>" + name + "</font>";
		}
		ViewUtils.setPlainHtmlText(h.heroName, heroName);
		ViewUtils.setViewText(h.heroLevel, "Lv:"+g.getLevel());
		String state = "";
		// Statuses 0, 1 and 2 each map to a coloured label. Any other value leaves the label
		// empty, which also clears text left on a recycled row.
		switch (g.getStatus()) {
			case 0: {
				// For status 0, the label depends on whether the hero's location equals the
				// building held by the level cache. A null building always gives the second label.
				if(level.getBuilding() != null && g.getLocationId() == level.getBuilding().getBuildingId())
					state = "<font color='"+GameContext.getInstance().getColorString(R.color.k7_color1)+"'>待命中</font>";
				else
					state = "<font color='"+GameContext.getInstance().getColorString(R.color.k7_color1)+"'>驻扎中</font>";
				break;
			}
			case 1: {
				state = "<font color='"+GameContext.getInstance().getColorString(R.color.k7_color1)+"'>守城中</font>";
				break;
			}
			case 2: {
				state = "<font color='"+GameContext.getInstance().getColorString(R.color.k7_color8)+"'>作战中</font>";
				break;
			}
		}
		
		ViewUtils.setPlainHtmlText(h.state, state);
		// The bar and the text use the same pair of values; for example, 30 exp of 100 needed
		// fills the bar to 30 and shows 30/100.
		h.progressBar.set(g.getExp(), g.getLevelConfig().getExpNeeded());
		ViewUtils.setPlainHtmlText(h.progressDesc, g.getExp()+"/"+g.getLevelConfig().getExpNeeded());
		// A positive location id is converted to a tile id and handed to AddressLoader to fill the
		// address view. Zero or a negative id shows the fixed home-city text instead.
		if (g.getLocationId() > 0) {
			new AddressLoader(h.address, TileUtil.toTileId(g.getLocationId()), (byte) 2);
		} else {
			ViewUtils.setViewText(h.address, "主城");
		}
		// A new listener on every bind keeps the click tied to this position's Garrison after the
		// view is recycled.
		convertView.setOnClickListener(new HeroClickListener(g));
		return convertView;
	}
}
