/*
 * Fills each row of a plain hero list with the card, quality, a quality-colored name, level, the
 * hero's state text, an experience bar and location. A row tap opens DevourWindow through
 * HeroInfoClickListener, and a card tap goes to HeroIconClickListener. It uses hero_list_item and
 * the same binding steps as HeroEvolveAdapter, but shows the state text as it is, with no evolve
 * checks. Recycled rows reuse the HeroListViewHolder kept in the view tag.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.AddressLoader;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.helper.TileUtil;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.BattleInfo;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.HeroQuality;
import com.branelia.kingdoms2.ui.ProgressBar;
import com.branelia.kingdoms2.ui.listeners.HeroIconClickListener;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.frame.ItemViewBinder;

public final class HeroListAdapter2 extends ListAdapter {
	@Override
	public final int getLayoutId() {
		return R.layout.hero_list_item;
	}

	@Override
	public final void bindView(View paramView, Object paramObject,
			int paramInt) {
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		HeroListViewHolder holder;
		if (convertView == null) {
			convertView = GameContext.getInstance().inflate(R.layout.hero_list_item);
			holder = new HeroListViewHolder((byte)0);
			holder.iconLayout = ((ViewGroup) convertView.findViewById(R.id.iconLayout));
			holder.qualityName = ((TextView) convertView.findViewById(R.id.qualityName));
			holder.heroName = ((TextView) convertView.findViewById(R.id.heroName));
			holder.heroLevel = ((TextView) convertView.findViewById(R.id.heroLevel));
			holder.state = ((TextView) convertView.findViewById(R.id.state));
			holder.addressTitle = ((TextView) convertView.findViewById(R.id.addressTitle));
			holder.address = ((TextView) convertView.findViewById(R.id.address));
			holder.progressBar = ((ProgressBar) convertView.findViewById(R.id.progressBar));
			holder.progressDesc = ((TextView) convertView.findViewById(R.id.progressDesc));
			convertView.setTag(holder);
		} else
			holder = (HeroListViewHolder) convertView.getTag();
		final Hero hero = (Hero) getItem(position);
		ItemViewBinder.bindCard(holder.iconLayout, hero);
		holder.iconLayout.setOnClickListener(new HeroIconClickListener(hero));
		ViewUtils.setPlainHtmlText(holder.qualityName, hero.getQualityName());
		TextView heroName = holder.heroName;
		BattleInfo bi = hero.getBattleInfo();
		HeroQuality heroQuality = hero.getQuality();
		// The name stays empty unless both battle info and quality exist; otherwise it is wrapped
		// in a font tag with the quality's color.
		String heroColorName = "";
		if ((bi != null) && (heroQuality != null)) {
			heroColorName = bi.getName();
			heroColorName = "<font color='" + heroQuality.getColor() + "'>" + heroColorName + "</font>";
		}
		ViewUtils.setPlainHtmlText(heroName, heroColorName);
		ViewUtils.setViewText(holder.heroLevel, "" + "Lv:" + hero.getLevel());
		// The state text is passed through as HTML unchanged.
		ViewUtils.setPlainHtmlText(holder.state, hero.getStateText());
		// Experience over the level's need; with 40 of 100 the bar is set to 40 of 100 and the
		// text reads 40/100.
		holder.progressBar.set(hero.getExp(), hero.getLevelConfig().getExpNeeded());
		ViewUtils.setPlainHtmlText(holder.progressDesc, hero.getExp() + "/" + hero.getLevelConfig().getExpNeeded());
		ViewUtils.setViewText(holder.addressTitle, "" + "擅长兵种:");
		// A tile address is loaded through AddressLoader unless the hero's city id equals
		// GameState.cityInfo's building id, which gets a fixed label.
		if (hero.getCityId() != GameState.cityInfo.getBuildingId())
			new AddressLoader(holder.address, Long.valueOf(TileUtil.toTileId(hero.getCityId())), (byte) 2);
		else
			ViewUtils.setViewText(holder.address, "主城");
		// A new listener is set per bind, so a recycled row opens the window for the hero it now
		// shows.
		convertView.setOnClickListener(new HeroInfoClickListener(this, hero));
		return convertView;
	}
}
