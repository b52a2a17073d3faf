/*
 * Builds the hero skill dialog in one of three modes, chosen in bindDialog. It can learn a skill
 * not yet learned, upgrade a learned skill to targetSkill, or show a learned skill at its top
 * level when targetSkill is null. Material rows come from the upgrade table for targetSkill's type
 * id. Requirement text comes from its getBuildTime, used as a star count, and its getDefense, used
 * as a level. Each button hands the dialog itself to a listener in this package, which reads hero,
 * heroSkillState and targetSkill and later cancels the dialog.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.background.UrlIconLoader;
import com.branelia.kingdoms2.model.Building2;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.HeroSkillUpgrade;
import com.branelia.kingdoms2.model.ItemView;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.model.UnitStats;
import com.branelia.kingdoms2.proto.ResDataType;

import java.util.List;

public final class HeroSkillAlert extends CustomDialog {
	/**
	 * These fields are package-private so the click listeners and tasks can read them.
	 */
	Hero hero;
	Building2 heroSkillState;
	/**
	 * Holds the skill to learn or the next level to upgrade to. It is null for a learned skill
	 * with no further level, and in that mode getMaterials and buildRequireText are not called.
	 */
	UnitStats targetSkill;
	private TextView effectDesc, notice;
	private ViewGroup beforeLayout, afterLayout, requireLayout, materialLayout,
			upgradeRateLayout, heroLayout;

	public HeroSkillAlert(Hero hero, Building2 heroSkillState,
			UnitStats targetSkill) {
		// contentView is read right after this call, so it must already be set by the base
		// constructor.
		super(2);
		this.hero = hero;
		this.heroSkillState = heroSkillState;
		this.targetSkill = targetSkill;
		beforeLayout = (ViewGroup) contentView.findViewById(R.id.before);
		afterLayout = (ViewGroup) contentView.findViewById(R.id.after);
		requireLayout = (ViewGroup) contentView
				.findViewById(R.id.requireLayout);
		materialLayout = (ViewGroup) contentView
				.findViewById(R.id.materialLayout);
		upgradeRateLayout = (ViewGroup) contentView
				.findViewById(R.id.upgradeRateLayout);
		heroLayout = (ViewGroup) contentView.findViewById(R.id.heroLayout);
		effectDesc = (TextView) contentView.findViewById(R.id.effectDesc);
		notice = (TextView) contentView.findViewById(R.id.notice);
	}

	/**
	 * Appends one inflated row per material entry to g. An empty list hides the whole material
	 * section instead.
	 */
	private void fillMaterials(ViewGroup g) {
		List<ItemView> entries = getMaterials().getEntries();
		if (entries.isEmpty()) {
			ViewUtils.hide(materialLayout);
		} else {
			for (ItemView _item : entries) {
				View itemView = context
						.inflate(R.layout.hero_skill_material_item);
				new UrlIconLoader(_item.getDescription(), itemView
						.findViewById(R.id.icon));
				ViewUtils.setChildText(itemView, R.id.name, _item.getName());
				ViewUtils.setChildText(itemView, R.id.count, "x"
						+ _item.getRequiredCount());
				if (_item.isEnough()) {
					ViewUtils.setChildText(itemView, R.id.selfCount, "("
							+ _item.getOwnedCount() + ")");
				} else {
					// When the hero lacks enough of an item, the owned count is wrapped in a font
					// tag with the k7_color8 colour and set as HTML. For example, 3 becomes (<font
					// color='…'>3</font>).
					String count = _item.getOwnedCount() + "";
					count = "<font color='" + context.getColorString(R.color.k7_color8)
							+ "'>" + count + "</font>";
					ViewUtils.setChildHtml(itemView, R.id.selfCount, "(" + count
							+ ")");
				}

				g.addView(itemView);
			}
		}

	}

	/**
	 * Builds a new bundle with one item entry, carrying item id and count, for each upgrade-table
	 * row of targetSkill's type id. No rows gives an empty bundle. It is used for the material
	 * list and by LearnClickListener's check.
	 */
	final RewardBundle getMaterials() {
		List<HeroSkillUpgrade> d = CacheManager.heroSkillUpgradeTable
				.findList(targetSkill.getTypeId());
		RewardBundle bundle = new RewardBundle();
		for (HeroSkillUpgrade skill : d) {
			bundle.addEntry(ResDataType.RES_DATA_TYPE_ITEM.getNumber(), skill
					.getItemId(), skill.getCount());
		}
		return bundle;
	}

	/**
	 * One #hero_star# marker is added per getBuildTime, and <br/> is added only if that star line
	 * exists. For example, getBuildTime 3 and getDefense 20 give the star line with three markers,
	 * then <br/>, then the level line ending 【Lv20】. getBuildTime 0 gives only the level line.
	 */
	private String buildRequireText() {
		String require = "";
		int times = targetSkill.getBuildTime();
		if (times > 0) {
			String str = "将领星级至少为【";

			for (int i = 0; i < times; i++) {
				str += "#hero_star#";
			}
			str += "】";
			require = str;
		}

		if (require == null || require.trim().length() == 0) {
		} else {
			require += "<br/>";
		}
		require += "将领等级至少为【Lv" + targetSkill.getDefense() + "】";
		return require;
	}

	/**
	 * Slot 0 gets the learn or upgrade button, slot 1 gets forget and slot 2 gets close.
	 */
	@Override
	public final void bindDialog() {
		if (heroSkillState.isLearned()) {
			if (targetSkill != null) {
				// Upgrade mode shows the current and next-level effects together with materials,
				// success rate and requirements.
				addButton(0, "升级技能", new UpgradeClickListener3(this));
				ViewUtils.hide(effectDesc);
				ViewUtils.hide(notice);
				ViewUtils.setChildText(beforeLayout, R.id.title, "升级前Lv"
						+ heroSkillState.getSkill().getRank() + ":");
				ViewUtils.setChildHtml(beforeLayout, R.id.desc, CsvReader
						.getEffectDesc(hero, heroSkillState.getSkill()));

				ViewUtils.setChildText(afterLayout, R.id.title, "升级后Lv"
						+ targetSkill.getRank() + ":");
				ViewUtils.setChildHtml(afterLayout, R.id.desc, CsvReader
						.getEffectDesc(hero, targetSkill));
				ViewUtils.setChildText(requireLayout, R.id.title, "升级条件");
				ViewUtils
						.setChildText(materialLayout, R.id.materialTitle,
								"升级材料:");
				fillMaterials((ViewGroup) contentView
						.findViewById(R.id.material));
				ViewUtils.show(upgradeRateLayout);
				ViewUtils.setChildText(upgradeRateLayout, R.id.upgradeTitle,
						"升级成功率:");
				ViewUtils.setChildText(requireLayout, R.id.upgradeRate,
						targetSkill.getSpeed() + "%");
				ViewUtils.show(heroLayout);
				ViewUtils.setChildTextWithImages(requireLayout, R.id.hero,
						buildRequireText());
			} else {
				// This is a learned skill with no next level, so only its effect and a top-level
				// notice are shown and slot 0 gets no button.
				ViewUtils.show(effectDesc);
				ViewUtils.setPlainHtmlText(effectDesc, CsvReader.getEffectDesc(hero,
						heroSkillState.getSkill()));
				ViewUtils.show(notice);
				ViewUtils.setViewText(notice, "已经到达最高级");
				ViewUtils.hide(beforeLayout);
				ViewUtils.hide(afterLayout);
				ViewUtils.hide(requireLayout);
			}

			setTitle(heroSkillState.getSkill().getName());
			// Forget is offered for learned skills whose state reports isUnlocked, in both the
			// upgrade and top-level modes.
			if (heroSkillState.isUnlocked()) {
				addButton(1, "遗忘技能", new ForgetClickListener(this));
			}

		} else {
			// Not-learned mode takes its title and effect from targetSkill and fills the same
			// material, rate and requirement views as upgrade, using learn wording.
			setTitle(targetSkill.getName());
			addButton(0, "学习技能", new LearnClickListener(this));
			ViewUtils.show(effectDesc);
			ViewUtils.setPlainHtmlText(effectDesc, CsvReader.getEffectDesc(hero,
					targetSkill));
			ViewUtils.hide(notice);
			ViewUtils.hide(beforeLayout);
			ViewUtils.hide(afterLayout);
			ViewUtils.setChildText(requireLayout, R.id.title, "学习条件");

			ViewUtils.setChildText(materialLayout, R.id.materialTitle,
					"学习材料:");
			fillMaterials((ViewGroup) contentView.findViewById(R.id.material));
			ViewUtils.show(upgradeRateLayout);
			ViewUtils.setChildText(upgradeRateLayout, R.id.upgradeTitle,
					"学习成功率:");
			ViewUtils.setChildText(requireLayout, R.id.upgradeRate,
					targetSkill.getSpeed() + "%");
			ViewUtils.show(heroLayout);
			ViewUtils.setChildTextWithImages(requireLayout, R.id.hero,
					buildRequireText());
		}

		addButton(2, "关闭", new CloseClickListener2(this));
		// Called last, after every view and button for the chosen mode is set.
		super.bindDialog();
	}

	@Override
	protected final View createContent() {
		return context.inflate(R.layout.alert_hero_skill, dialogView);
	}
}
