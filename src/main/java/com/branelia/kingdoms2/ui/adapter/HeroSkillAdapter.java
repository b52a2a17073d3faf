/*
 * Fills each row of a hero's skill list with a slot icon, the skill icon, name, effect text and
 * the items needed to upgrade it. The needed items come from getSkillEffects, which looks up
 * heroSkillUpgradeTable by the skill's type id. Each entry's owned count turns red when it is not
 * enough. SkillClickListener reads the hero and skillSource given to the constructor again and
 * opens HeroSkillAlert on a row tap.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.Building2;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.HeroSkillUpgrade;
import com.branelia.kingdoms2.model.ItemView;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.model.TextEntry;
import com.branelia.kingdoms2.model.UnitStats;
import com.branelia.kingdoms2.proto.ResDataType;
import com.branelia.kingdoms2.background.UrlIconLoader;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.helper.ViewUtils;

import java.util.List;

public final class HeroSkillAdapter extends ListAdapter implements
		View.OnClickListener {

	Hero hero;
	Building2 skillSource;

	public HeroSkillAdapter(Hero hero, Building2 skillSource) {
		this.hero = hero;
		this.skillSource = skillSource;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.hero_skill_item;
	}

	@Override
	public final void bindView(View paramView, Object paramObject,
			int paramInt) {
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		HeroSkillViewHolder holder;
		if (convertView == null) {
			convertView = GameContext.getInstance().inflate(R.layout.hero_skill_item);
			holder = new HeroSkillViewHolder((byte) 0);
			holder.iconBg = convertView.findViewById(R.id.iconBg);
			holder.icon = ((ImageView) convertView.findViewById(R.id.icon));
			holder.skillName = ((TextView) convertView
					.findViewById(R.id.skillName));
			holder.need = ((TextView) convertView.findViewById(R.id.need));
			holder.skillDesc = ((TextView) convertView
					.findViewById(R.id.skillDesc));
			convertView.setTag(holder);
		} else
			holder = (HeroSkillViewHolder) convertView.getTag();
		UnitStats stats = (UnitStats) getItem(position);
		// Every row uses the same slot entry from skillSource, so this background icon does not
		// depend on the skill shown.
		TextEntry t = skillSource.getSkillSlot();
		ViewUtils.setHeroTypeIcon(holder.iconBg, t, false);
		// UrlIconLoader takes its source from the skill's getDescription value.
		new UrlIconLoader(stats.getDescription(), holder.icon);
		ViewUtils.setViewText(holder.skillName, stats.getName());
		ViewUtils.setPlainHtmlText(holder.skillDesc,
				CsvReader.getEffectDesc(hero, stats));

		TextView needText = holder.need;
		// Entries are joined with no separator; an item needing 3 with 1 owned and not enough
		// gives Namex3(<font color='red'>1</font>), and an empty entry list leaves the text empty.
		StringBuffer sb = new StringBuffer();
		for (ItemView itemView : (List<ItemView>) getSkillEffects(stats)) {
			sb.append(itemView.getName()).append("x")
					.append(itemView.getRequiredCount()).append("(");
			// isEnough only decides the coloring; the owned count is shown either way.
			if (itemView.isEnough())
				sb.append(itemView.getOwnedCount() + "");
			else {
				String temp = itemView.getOwnedCount() + "";
				sb.append("<font color='red'>" + temp + "</font>");
			}
			sb.append(")");
		}
		ViewUtils.setPlainHtmlText(needText, sb.toString());

		// A new listener is set per bind, carrying the skill this row now shows.
		convertView.setOnClickListener(new SkillClickListener(this, stats));
		return convertView;
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Collects the upgrade items for the skill's type id from heroSkillUpgradeTable, all as item type, into a
	 * RewardBundle and returns its entries.
	 */
	private static List getSkillEffects(UnitStats skill) {
		List<HeroSkillUpgrade> skillUps = CacheManager.heroSkillUpgradeTable.findList(skill
				.getTypeId());
		RewardBundle rb = new RewardBundle();
		for (HeroSkillUpgrade heroSkillUpgrade : skillUps) {
			rb.addEntry(ResDataType.RES_DATA_TYPE_ITEM.getNumber(),
					heroSkillUpgrade.getItemId(), heroSkillUpgrade.getCount());
		}
		return rb.getEntries();
	}
}
