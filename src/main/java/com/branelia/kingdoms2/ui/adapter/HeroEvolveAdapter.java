/*
 * Fills each row of a hero evolution list with the card, quality, a name colored by quality,
 * level, an evolve status, an experience bar and location. The status comes from four cases tried
 * in a fixed order. A row tap goes to HeroEvolveClickListener, which either shows a message for
 * max-star heroes or opens HeroEvolveWindow. A card tap goes to HeroIconClickListener. Recycled
 * rows reuse the HeroEvolveViewHolder kept in the view tag.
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
import com.branelia.kingdoms2.ui.hero.EvolveChooseWindow;
import com.branelia.kingdoms2.ui.listeners.HeroIconClickListener;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.frame.ItemViewBinder;

public final class HeroEvolveAdapter extends ListAdapter {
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
		HeroEvolveViewHolder holder;
		if (convertView == null) {
			convertView = GameContext.getInstance().inflate(R.layout.hero_list_item);
			holder = new HeroEvolveViewHolder((byte)0);
			holder.iconLayout = ((ViewGroup) convertView
					.findViewById(R.id.iconLayout));
			holder.qualityName = ((TextView) convertView
					.findViewById(R.id.qualityName));
			holder.heroName = ((TextView) convertView
					.findViewById(R.id.heroName));
			holder.heroLevel = ((TextView) convertView
					.findViewById(R.id.heroLevel));
			holder.state = ((TextView) convertView
					.findViewById(R.id.state));
			holder.addressTitle = ((TextView) convertView
					.findViewById(R.id.addressTitle));
			holder.address = ((TextView) convertView.findViewById(R.id.address));
			holder.progressBar = ((ProgressBar) convertView
					.findViewById(R.id.progressBar));
			holder.progressDesc = ((TextView) convertView
					.findViewById(R.id.progressDesc));
			convertView.setTag(holder);
		} else {
			holder = (HeroEvolveViewHolder) convertView.getTag();
		}
		final Hero hero = (Hero) getItem(position);
		ItemViewBinder.bindCard(holder.iconLayout, hero);
		holder.iconLayout.setOnClickListener(new HeroIconClickListener(hero));
		ViewUtils.setPlainHtmlText(holder.qualityName, hero.getQualityName());
		TextView heroName = holder.heroName;
		BattleInfo bi = hero.getBattleInfo();
		HeroQuality heroQuality = hero.getQuality();
		// The name stays empty unless both battle info and quality exist; for example, name X with
		// quality color c becomes <font color='c'>X</font>.
		String heroColorName = "";
		if ((bi != null) && (heroQuality != null)) {
			heroColorName = bi.getName();
			heroColorName = "<font color='" + heroQuality.getColor() + "'>"
					+ heroColorName + "</font>";
		}
		ViewUtils.setPlainHtmlText(heroName, heroColorName);
		ViewUtils.setViewText(holder.heroLevel, "" + "Lv:" + hero.getLevel());
		// The cases are tried in order, so a hero that EvolveChooseWindow.canEvolve accepts gets
		// the k7_color7 label even if it is also max star; every other case uses k7_color8.
		if (EvolveChooseWindow.canEvolve(hero)) { 
			ViewUtils.setPlainHtmlText(
					holder.state,
					"<font color='"
							+ GameContext.getInstance().getColorString(R.color.k7_color7) + "'>"
							+ "可进化" + "</font>");
		}else if(hero.isMaxStar()){
			ViewUtils.setPlainHtmlText(holder.state, "<font color='"
					+ GameContext.getInstance().getColorString(R.color.k7_color8) + "'>" + "MAX"
					+ "</font>");
		} else if (hero.canEvolve()) { 
			ViewUtils.setPlainHtmlText(
					holder.state,
					"<font color='"
							+ GameContext.getInstance().getColorString(R.color.k7_color8) + "'>"
							+ hero.getStateText() + "</font>");
		} else { 
			ViewUtils.setPlainHtmlText(
					holder.state,
					"<font color='"
							+ GameContext.getInstance().getColorString(R.color.k7_color8) + "'>"
							+ "条件不足" + "</font>");
		}
		// The bar and the text both show current experience over the level's need; 40 of 100 reads
		// 40/100.
		holder.progressBar.set(hero.getExp(), hero.getLevelConfig().getExpNeeded());
		ViewUtils.setPlainHtmlText(holder.progressDesc, hero.getExp() + "/"
				+ hero.getLevelConfig().getExpNeeded());
		ViewUtils.setViewText(holder.addressTitle, "" + "擅长兵种:");
		// Same location rule as the other hero lists: a tile address is loaded unless the hero's
		// city id equals GameState.cityInfo's building id, which gets a fixed label.
		if (hero.getCityId() != GameState.cityInfo.getBuildingId())
			new AddressLoader(holder.address, Long.valueOf(TileUtil.toTileId(hero.getCityId())), (byte) 2);
		else
			ViewUtils.setViewText(holder.address, "主城");

		// A new listener is set on each bind, so a recycled row acts on the hero it now shows.
		convertView.setOnClickListener(new HeroEvolveClickListener(this, hero));
		return convertView;
	}
}
