/*
 * Renders the player's heroes as list rows showing the card icon, quality, colored name, level,
 * state, an experience bar and a location. Views are found once per inflated row and kept in a
 * HeroItemHolder on the view tag. The location is resolved asynchronously by AddressLoader unless
 * the hero is in the current main city.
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
import com.branelia.kingdoms2.ui.listeners.HeroTroopClickListener;

public final class HeroListAdapter extends ListAdapter {
	@Override
	public final int getLayoutId() {
		return R.layout.hero_list_item;
	}

	/**
	 * Left empty because getView does all binding.
	 */
	@Override
	public final void bindView(View v, Object item, int position) {
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		HeroItemHolder holder;
		if (convertView == null) {
			view = GameContext.getInstance().inflate(R.layout.hero_list_item);

			holder = new HeroItemHolder();

			holder.iconContainer = (ViewGroup) view.findViewById(R.id.iconLayout);

			holder.qualityText = (TextView) view.findViewById(R.id.qualityName);

			holder.nameText = (TextView) view.findViewById(R.id.heroName);

			holder.levelText = (TextView) view.findViewById(R.id.heroLevel);

			holder.stateText = (TextView) view.findViewById(R.id.state);

			holder.addressText = (TextView) view.findViewById(R.id.address);

			holder.progressBar = (ProgressBar) view
					.findViewById(R.id.progressBar);

			holder.progressDescText = (TextView) view
					.findViewById(R.id.progressDesc);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (HeroItemHolder) view.getTag();
		}
		Hero hero = (Hero) getItem(position);

		ItemViewBinder.bindCard(holder.iconContainer, hero);

		ViewUtils.setPlainHtmlText(holder.qualityText, hero.getQualityName());

		TextView nameText = holder.nameText;
		BattleInfo battleInfo = hero.getBattleInfo();
		HeroQuality quality = hero.getQuality();
		String nameHtml;
		// The name is colored with the quality's color string; if either the battle info or the
		// quality is missing, the name field is cleared to an empty string instead of keeping a
		// recycled row's text.
		if (battleInfo != null && quality != null) {
			String name = battleInfo.getName();
			nameHtml = "<font color='" + quality.getColor() + "'>" + name
					+ "</font>";
		} else {
			nameHtml = "";
		}
		ViewUtils.setPlainHtmlText(nameText, nameHtml);

		ViewUtils
				.setViewText((View) holder.levelText, "Lv:" + hero.getLevel());

		ViewUtils.setPlainHtmlText(holder.stateText, hero.getStateText());

		// The bar and the caption use the same pair of values; for example, 30 experience against
		// 120 needed shows a quarter-filled bar and "30/120".
		holder.progressBar.set(hero.getExp(), hero.getLevelConfig().getExpNeeded());

		ViewUtils.setViewText(holder.progressDescText,
				hero.getExp() + "/" + hero.getLevelConfig().getExpNeeded());

		// When the hero's city id is not the current city's building id, the id is converted to a
		// tile id and handed to AddressLoader, which fills addressText. The same city gets a fixed
		// label instead.
		if (hero.getCityId() != GameState.cityInfo.getBuildingId())
			new AddressLoader(holder.addressText, Long.valueOf(TileUtil
					.toTileId(hero.getCityId())), (byte) 2);
		else {
			ViewUtils.setViewText((View) holder.addressText, "主城");
		}
		// Each bind replaces the recycled row's listener, so clicks always refer to the current
		// hero: the row opens the hero's detail (skills, decompose), the icon its card.
		view.setOnClickListener(new HeroTroopClickListener(hero));
		holder.iconContainer.setOnClickListener(new HeroIconClickListener(hero));

		return view;
	}
}
