/*
 * Fills each row of a hero picker for devouring with the hero's card, quality, name, level, the
 * experience it would give and its location, and marks whether it is chosen. The chosen heroes
 * live in the shared selectedHeroes list. SelectToggleClickListener changes that list on a row
 * tap, then calls notifyDataSetChanged and the optional selectionListener. Tapping the card
 * instead opens a HeroDialog through HeroDetailClickListener.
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
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.helper.HeroUtils;
import com.branelia.kingdoms2.helper.ImageUtil;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.frame.ItemViewBinder;

import java.util.List;

public final class HeroDevourChooseAdapter extends ListAdapter {
	private Hero hero;
	/**
	 * Same list object the constructor received, read here and changed by
	 * SelectToggleClickListener, which adds only while it holds fewer than 9.
	 */
	List selectedHeroes;
	/**
	 * May be null; SelectToggleClickListener checks it before calling refresh after each tap.
	 */
	Refreshable selectionListener;

	public HeroDevourChooseAdapter(Hero hero, List selectedHeroes, Refreshable selectionListener) {
		this.hero = hero;
		this.selectedHeroes = selectedHeroes;
		this.selectionListener = selectionListener;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.hero_devour_choose_item;
	}

	@Override
	public final void bindView(View paramView, Object paramObject,
			int paramInt) {
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		HeroDevourViewHolder holder;
		if (convertView == null) {
			convertView = GameContext.getInstance().inflate(R.layout.hero_devour_choose_item);
			holder = new HeroDevourViewHolder((byte) 0);
			holder.qualityName = ((TextView) convertView.findViewById(R.id.qualityName));
			holder.heroName = ((TextView) convertView.findViewById(R.id.heroName));
			holder.heroLevel = ((TextView) convertView.findViewById(R.id.heroLevel));
			holder.gainExp = ((TextView) convertView.findViewById(R.id.gainExp));
			holder.armProps = ((TextView) convertView.findViewById(R.id.armProps));
			holder.check = ((ViewGroup) convertView.findViewById(R.id.check));
			holder.iconLayout = ((ViewGroup) convertView.findViewById(R.id.iconLayout));
			convertView.setTag(holder);
		} else
			holder = (HeroDevourViewHolder) convertView.getTag();
		Hero item = (Hero) getItem(position);
		ItemViewBinder.bindCard(holder.iconLayout, item);
		// A new listener is set on every bind so a recycled row never opens the dialog for the
		// hero it showed before.
		holder.iconLayout.setOnClickListener(new HeroDetailClickListener(this, item));
		ViewUtils.setPlainHtmlText(holder.qualityName,
				item.getQualityName());
		ViewUtils.setPlainHtmlText(holder.heroName, item.getName());
		ViewUtils.setViewText(holder.heroLevel, "Lv"
				+ item.getLevel());
		ViewUtils.setViewText(holder.gainExp,
				Integer.valueOf(HeroUtils.getGainExp(item)));
		// Heroes whose city id differs from GameState.cityInfo's building id get their place text
		// loaded by AddressLoader from the tile id; the others get a fixed label.
		if (item.getCityId() != GameState.cityInfo.getBuildingId())
			new AddressLoader(holder.armProps, Long.valueOf(TileUtil.toTileId(item.getCityId())), (byte) 2);
		else
			ViewUtils.setViewText(holder.armProps, "主城");
		if (selectedHeroes.contains(item)) {
			ImageUtil.clearColorFilter(holder.check);
			ViewUtils.showChild(holder.check, R.id.checked);
		}else{
			ViewUtils.hideChild(holder.check, R.id.checked);
			// With 9 or more chosen, unchosen rows gray out their check area, matching the tap
			// handler's limit of 9; below that the filter is cleared, since recycled rows may
			// still carry it.
			if(selectedHeroes.size()>=9){
				ImageUtil.applyGrayFilter(holder.check);
			}else{
				ImageUtil.clearColorFilter(holder.check);
			}
		}
		convertView.setOnClickListener(new SelectToggleClickListener(this, item));
		return convertView;
	}
}
