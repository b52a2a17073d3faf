/*
 * Fills each row of a refresh result list, where an entry is either a hero or a record. Hero rows
 * get the card, quality, name, fixed skill, skill slot and specialty. Record rows get an icon, a
 * name with count and a description, and hide the hero-only views. Rows are recycled between both
 * kinds, so each branch resets what the other changes: visibility, the card click listener and the
 * star layout.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.CityState;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.RecordEntry;
import com.branelia.kingdoms2.model.RefreshResult;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.ui.listeners.HeroIconClickListener;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.frame.ItemViewBinder;

public final class RefreshResultAdapter extends ListAdapter {
	@Override
	public final int getLayoutId() {
		return R.layout.hero_refresh_result_item;
	}

	@Override
	public final void bindView(View convertView, Object object, int i) {

	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RefreshResultViewHolder holder;
		if (convertView == null) {
			convertView = GameContext.getInstance().inflate(R.layout.hero_refresh_result_item);
			holder = new RefreshResultViewHolder(this, (byte) 0);
			holder.typeName = ((TextView) convertView.findViewById(R.id.typeName));
			holder.name = ((TextView) convertView.findViewById(R.id.name));
			holder.staticSkill = ((TextView) convertView.findViewById(R.id.staticSkill));
			holder.skillType = ((TextView) convertView.findViewById(R.id.skillType));
			holder.armProps = ((TextView) convertView.findViewById(R.id.armProps));
			holder.iconLayout = ((ViewGroup) convertView.findViewById(R.id.iconLayout));
			convertView.setTag(holder);
		} else {
			holder = (RefreshResultViewHolder) convertView.getTag();
		}
		RefreshResult item = (RefreshResult) getItem(position);
		// The hero branch shows typeName, skillType and armProps again, because a recycled record
		// row leaves them hidden.
		if (item.isHero()) {
			Hero hero = item.getHero();
			ItemViewBinder.bindCard(holder.iconLayout, hero);
			holder.iconLayout.setOnClickListener(new HeroIconClickListener(hero));

			ViewUtils.show(holder.typeName);
			ViewUtils.setPlainHtmlText(holder.typeName, hero.getQualityName());
			ViewUtils.setPlainHtmlText(holder.name, hero.getName());

			String skill = hero.getBattleInfo().getFixedSkillDesc();

			// Null, empty or whitespace-only skill text is replaced by a fixed label; a value of
			// two spaces trims to length 0 and counts as empty.
			ViewUtils.setViewText(holder.staticSkill, "专有技能：" + ((skill == null || skill.trim().length() == 0) ? "无" : skill));

			ViewUtils.show(holder.skillType);

			String type = hero.getBattleInfo().getSkillDesc();
			ViewUtils.setHtmlText(holder.skillType, "技能槽：" + ((type == null || type.trim().length() == 0) ? "无" : type));

			ViewUtils.show(holder.armProps);

			String specialty = hero.getBattleInfo().getTalent();

			// An empty specialty gets a fixed plain label; otherwise setTextWithImages renders the
			// prefixed text.
			if (specialty == null || specialty.trim().length() == 0) {
				ViewUtils.setPlainHtmlText(holder.armProps, "擅长：无");
			}else{
				ViewUtils.setTextWithImages(holder.armProps, "擅长：" + specialty);
			}
		} else {
			RecordEntry re = item.getRecord();
			// Cleared so that a recycled hero row's icon listener does not stay on a record row.
			holder.iconLayout.setOnClickListener(null);
			// The icon is loaded at 81 times GameContext.density on each side; scale 2 gives 162 by
			// 162.
			new FixedSizeIconLoader(re.getInfo().getIcon(), holder.iconLayout.findViewById(R.id.icon), 81
					* GameContext.density, 81 * GameContext.density);
			ViewUtils.setChildBackground(holder.iconLayout, R.id.rank, R.drawable.icon_bg);
			// Hides the star layout, which record rows do not use.
			ViewUtils.hideChild(holder.iconLayout, R.id.starLayout);
			ViewUtils.hide(holder.typeName);
			// The soul table entry for the record's rank feeds the title formatting, and the kind
			// value follows as a count, so kind 5 appends x5.
			CityState cs = CacheManager.soulTable.getSoulInfo(re.getRank());
			ViewUtils.setPlainHtmlText(holder.name, CsvReader.formatItemTitle(re.getInfo(), cs)
					+ " x" + re.getKind());

			ViewUtils.setPlainHtmlText(holder.staticSkill, re.getInfo().getDescription());

			ViewUtils.hide(holder.skillType);

			ViewUtils.hide(holder.armProps);
		}
		return super.getView(position, convertView, parent);
	}
}
