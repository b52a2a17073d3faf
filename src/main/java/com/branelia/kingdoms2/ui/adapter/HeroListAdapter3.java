/*
 * Shows each Hero as a row with a card, quality, coloured name, level, state, experience bar and
 * location. Child views are found once per inflated row and kept in a HeroListHolder on the view
 * tag. The card area and the whole row get separate listeners: the card goes to
 * HeroIconClickListener and the row to HeroListClickListener. The location is either loaded
 * asynchronously by AddressLoader or set directly, depending on whether the hero's city id matches
 * the building id in GameState.cityInfo.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.AddressLoader;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.ItemViewBinder;
import com.branelia.kingdoms2.helper.TileUtil;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.BattleInfo;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.HeroQuality;
import com.branelia.kingdoms2.ui.ProgressBar;
import com.branelia.kingdoms2.ui.listeners.HeroIconClickListener;

public final class HeroListAdapter3 extends ListAdapter {

	@Override
	public int getLayoutId() {
		return R.layout.hero_list_item;
	}

	/**
	 * Empty because getView below does all the binding and replaces the base getView that would
	 * call it.
	 */
	@Override
	public void bindView(View v, Object item, int position) {

	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		HeroListHolder holder = null;
		if (v == null) {
			v = GameContext.getInstance().inflate(getLayoutId());
			holder = new HeroListHolder();
			holder.iconLayout = (ViewGroup) v.findViewById(R.id.iconLayout);
			holder.qualityName = (TextView) v.findViewById(R.id.qualityName);
			holder.heroName = (TextView) v.findViewById(R.id.heroName);
			holder.heroLevel = (TextView) v.findViewById(R.id.heroLevel);
			holder.state = (TextView) v.findViewById(R.id.state);
			holder.address = (TextView) v.findViewById(R.id.address);
			holder.progressBar = (ProgressBar)v.findViewById(R.id.progressBar);
			holder.progressDesc = (TextView)v.findViewById(R.id.progressDesc);
			v.setTag(holder);
		} else {
			holder = (HeroListHolder) v.getTag();
		}

		Hero hero = (Hero) getItem(position);
		ItemViewBinder.bindCard(holder.iconLayout, hero);
		holder.iconLayout.setOnClickListener(new HeroIconClickListener(hero));
		ViewUtils.setBoldObjectText(holder.qualityName, hero.getQualityName());
		String heroName = "";
		BattleInfo bi = hero.getBattleInfo();
		HeroQuality type = hero.getQuality();
		// The name stays empty unless both battle info and quality exist, because the text comes
		// from one and the colour from the other; for example, colour #ff0000 and name X give
		// <font color='#ff0000'>X</font>.
		if ((null != bi) && (null != type)) {
			String bname = bi.getName();
			String hex = type.getColor();
			heroName = "<font color='" + hex + "'>" + bname + "</font>";
		}
		ViewUtils.setBoldObjectText(holder.heroName, heroName);
		ViewUtils.setViewText(holder.heroLevel, "Lv:" + hero.getLevel());
		ViewUtils.setBoldObjectText(holder.state, hero.getStateText());
		// The bar and the label use the same two numbers; for example, exp 30 with 120 needed
		// fills the bar to 30 of 120 and shows 30/120. getLevelConfig must return non-null here.
		holder.progressBar.set(hero.getExp(), hero.getLevelConfig().getExpNeeded());
		ViewUtils.setBoldObjectText(holder.progressDesc, hero.getExp()+"/"+hero.getLevelConfig().getExpNeeded());

        // Heroes outside the current main city get their address loaded by tile index. Heroes
        // inside it show a fixed label instead.
        if (hero.getCityId() != GameState.cityInfo.getBuildingId()) {
            new AddressLoader(holder.address, Long.valueOf(TileUtil.toTileId(hero.getCityId())), (byte)2);
        }
        else {
            ViewUtils.setViewText(holder.address, "主城");
        }
		
		// Both listeners are replaced on every bind, so a recycled row acts on the hero it now
		// shows.
		v.setOnClickListener(new HeroListClickListener(this, hero));

		return v;
	}
}
