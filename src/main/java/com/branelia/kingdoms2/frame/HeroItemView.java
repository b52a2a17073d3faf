/*
 * Builds one hero row from the setoff_hero_item layout in one of two modes. With a Hero and Army2
 * it shows stamina and a change button whose label and listener follow the hero's duration state,
 * and refresh rebuilds that state. With a Garrison it shows skill icons instead, hides the change
 * button and opens the hero dialog on icon click. Both modes fill the shared card through
 * bindHero.
 */
package com.branelia.kingdoms2.frame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.model.ArmyGroup2;
import com.branelia.kingdoms2.model.Building2;
import com.branelia.kingdoms2.model.Garrison;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.ui.BaseView;
import com.branelia.kingdoms2.ui.ProgressBar;
import com.branelia.kingdoms2.ui.listeners.HeroIconClickListener;

import java.util.List;

public final class HeroItemView extends BaseView {
	private String changeLabel = "选将";
	private String cancelLabel = "取消";
	Hero hero;
	Army2 troop;
	ViewGroup itemView;

	/**
	 * Field initializers run before any constructor body, so both listeners exist by the time
	 * refreshChangeButton attaches one.
	 */
	private View.OnClickListener changeClickListener = new TroopClickListener(this);

	private View.OnClickListener cancelClickListener = new ConfirmClickListener(this);
	Garrison heroData;

	public HeroItemView(Hero hero, Army2 troop) {
		this.hero = hero;
		this.troop = troop;
		this.itemView = (ViewGroup) context.inflate(R.layout.setoff_hero_item);
		refreshChangeButton();
		itemView.findViewById(R.id.icon).setOnClickListener(
				new HeroIconClickListener(hero));
	}

	public HeroItemView(Garrison heroData) {
		// Delegates to the two-argument constructor, then also reveals the sysTroop child.
		this(heroData, (byte) 0);
		ViewUtils.showChild(itemView, R.id.sysTroop);
	}

	public HeroItemView(Garrison heroData, byte sysTroop) {
		this.heroData = heroData;
		this.itemView = (ViewGroup) context.inflate(R.layout.setoff_hero_item);
		ViewUtils.hideChild(itemView, R.id.staminaLayout);
		ViewUtils.showChild(itemView, R.id.skillLayout);
		bindHero(heroData);
		ViewUtils.setChildText(itemView, R.id.heroDesc,
				heroData.joinNames());
		ViewUtils.hideChild(itemView, R.id.change);
		ViewGroup skillLayout = (ViewGroup) itemView
				.findViewById(R.id.skillLayout);
		// Skills without a skill object add no icon.
		for (Building2 skill : (List<Building2>) heroData.getSkills()) {
			if (skill.getSkill() == null)
				continue;
			ViewUtils.addImageView(skillLayout, skill.getSkill().getIconName());
		}

		itemView.findViewById(R.id.icon).setOnClickListener(
				new HeroClickListener(this));
	}

	private void bindHero(ArmyGroup2 hero) {
		ItemViewBinder.bindCard(itemView, hero);
		ProgressBar progressBar = (ProgressBar) itemView
				.findViewById(R.id.progressBar);
		TextView progressDesc = (TextView) itemView
				.findViewById(R.id.progressDesc);
		// Without a duration the row shows how many heroes the troop's group has, instead of name,
		// level and stamina.
		if (!hero.hasDuration()) {
			ViewUtils.hideChild(itemView, R.id.desc);
			ViewUtils.showChild(itemView, R.id.cnt);
			List armyList = GameState.armies.findHeroesByGroup(troop.getArmyId());
			Integer num = 0;
			// A null or empty list shows 0; the count is wrapped in a red font tag, e.g. 3 heroes
			// gives a red 3.
			String numStr = "<font color='red'>"
					+ String.valueOf(armyList == null || armyList.size() == 0 ? num
							: armyList.size()) + "</font>";
			String desc = "您目前有" + numStr + "名将领可供选择";
			ViewUtils.setChildHtml(itemView, R.id.cnt, desc);
		} else {
			ViewUtils.setChildHtml(itemView, R.id.name, hero.getName());
			ViewUtils.setChildText(itemView, R.id.lv,
					"Lv" + hero.getLevel());
			// The stamina bar appears only when battle info exists, and is scaled against the
			// shared hero limit.
			if (hero.getBattleInfo() != null) {
				ViewUtils.show(progressBar);
				progressBar.set(hero.getStamina(), CacheManager.heroCommonConfigCache.getHeroLimit());
				ViewUtils.setPlainHtmlText(progressDesc, "体力:"
						+ hero.getStamina() + "/" + CacheManager.heroCommonConfigCache.getHeroLimit());
			} else {
				ViewUtils.hide(progressBar);
			}
		}
	}

	private void refreshChangeButton() {
		ViewUtils.showChild(itemView, R.id.staminaLayout);
		ViewUtils.hideChild(itemView, R.id.skillLayout);
		bindHero(hero);
		ViewUtils.setChildText(itemView, R.id.heroDesc,
				CsvReader.format(hero.getDescription()));
		// With a duration the button cancels through the confirm listener; otherwise it picks a
		// hero through the troop listener.
		if (hero != null && hero.hasDuration()) {
			ViewUtils.setChildText(itemView, R.id.change, cancelLabel);
			itemView.findViewById(R.id.change).setOnClickListener(
					cancelClickListener);
		} else {
			ViewUtils.setChildText(itemView, R.id.change, changeLabel);
			itemView.findViewById(R.id.change).setOnClickListener(
					changeClickListener);
		}
	}

	/**
	 * Takes effect at the next refreshChangeButton, that is, after refresh is called.
	 */
	public final void setCancelLabel(String label) {
		cancelLabel = label;
	}

	public final void refresh() {
		// Garrison-mode items have no hero, so refresh does nothing for them.
		if (hero != null) {
			// the hero's troop no longer exists, so clear the reference
			if (GameState.armies.findHero(hero.getTroopId()) == null)
				hero.setTroopId(0L);
			refreshChangeButton();
		}
	}

	public final ViewGroup getItemView() {
		return itemView;
	}
}
