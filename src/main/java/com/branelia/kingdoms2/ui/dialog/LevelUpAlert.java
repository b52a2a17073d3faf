/*
 * Builds a level-up dialog for one UnitGroup. It shows the unit's card and its coloured type and
 * title. It then adds text rows for experience gained, the level change, and each troop stat's
 * value and cap change. Before values come from the BattleData march info for the unit's slot, and
 * the unit's own numbers are added to them. Later rows are skipped when the unit has no index in
 * battleData or no matching march info or props. bindDialog plays the level-up sound, binds this
 * dialog, then binds a HeroLevelUpAlert.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.audio.SoundEffects;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.frame.ItemViewBinder;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Armprop;
import com.branelia.kingdoms2.model.BattleData;
import com.branelia.kingdoms2.model.BattleInfo;
import com.branelia.kingdoms2.model.HeroQuality;
import com.branelia.kingdoms2.model.HeroTroopName;
import com.branelia.kingdoms2.model.MarchInfo;
import com.branelia.kingdoms2.model.UnitGroup;

import java.util.ArrayList;
import java.util.List;

//将领升级
public final class LevelUpAlert extends CustomDialog {
	private ViewGroup propsLayout;
	private ViewGroup iconLayout;
	private TextView typeText, nameText;
	private Button closeButton;

	public LevelUpAlert(final UnitGroup unit, BattleData battleData) {
		super("将领升级成功", 2);

		propsLayout = (ViewGroup) contentView.findViewById(R.id.propsLayout);
		iconLayout = (ViewGroup) contentView.findViewById(R.id.iconLayout);
		typeText = (TextView) contentView.findViewById(R.id.type);
		nameText = (TextView) contentView.findViewById(R.id.name);
		closeButton = (Button) contentView.findViewById(R.id.closeBtn);
		closeButton.setOnClickListener(closeListener);
		ItemViewBinder.bindCard(iconLayout, unit);


		ViewUtils.setChildBackground(contentView, R.id.wingLeft,
				R.drawable.wing);
		ViewUtils.setChildBackground(contentView, R.id.wingRight, context
				.loadDrawable("wing.png"));

		BattleInfo info = unit.getBattleInfo();
		HeroQuality quality = unit.getQuality();
		// The text is empty when battle info or quality is missing; otherwise it is the type name
		// wrapped in a font tag of the quality colour.
		ViewUtils.setPlainHtmlText(typeText, info == null
				|| quality == null ? "" : "<font color='"
				+ quality.getColor() + "'>"
				+ info.getName() + "</font>");

		info = unit.getBattleInfo();
		quality = unit.getQuality();
		ViewUtils.setPlainHtmlText(nameText, info == null
				|| quality == null ? "" : "<font color='"
				+ quality.getColor() + "'>"
				+ info.getTitle() + "</font>");

		// A result of -1 means the unit has no battle entry, so the dialog keeps only the card,
		// the wings and the two name lines.
		int index = battleData.findIndex(unit.getId());
		if (-1 == index)
			return;
		// At or above this level, read from dictCache, the experience row gets an extra note
		// appended.
		int highLevel = CacheManager.dictCache.getInt(1409, 21);

		// 将领经验
		if (unit.getDepth() != 0) {
			TextView expGet = (TextView) context
					.inflate(R.layout.battle_log_txt);
			// The shown experience is depth plus sumPower(index); for example, depth 100 and
			// sumPower 40 give 140.
			String level = "将领获得经验 : "
					+ (unit.getDepth() + unit.sumPower(index));
			int heroLevel = index;
			if (heroLevel >= highLevel)
				level += "(LV" + highLevel + "以上的将领只能通过出征其他玩家获得经验)";
			ViewUtils.setViewText(expGet, level);
			propsLayout.addView(expGet);
		}

		if (unit.getCount() != 0) {
			// Example: a before level of 5 and a count of 2 show Lv5→Lv7. The row is skipped when
			// the slot has no march info.
			MarchInfo before = battleData.findMarchInfo(unit.getSlot());
			if (before != null) {
				TextView levelGet = (TextView) context
						.inflate(R.layout.battle_log_txt);
				int beforeLevel = before.getLevel();
				ViewUtils.setViewText(levelGet, "将领等级 : Lv" + beforeLevel + "→Lv"
						+ (beforeLevel + unit.getCount()));
				propsLayout.addView(levelGet);
			}
		}
		List<Armprop> newArmProps = unit.getUnits();
		// The lookup is repeated because the earlier one only runs when count is nonzero.
		MarchInfo before = battleData.findMarchInfo(unit.getSlot());
		if (newArmProps == null || before == null)
			return;

		List<View> list = new ArrayList<View>();
		int valueRows = 0;

		// 将领兵形
		for (int i = 0; i < before.getArmProps().size(); i++) {
			// Props are matched by id. For example, a before value of 30 and a gain of 5 show
			// 30→35; the cap row adds the maxValue gain the same way.
			Armprop beforeArmProps = before.getArmProps().get(i);
			for (Armprop prop : newArmProps) {
				if (beforeArmProps.getId() != prop.getId())
					continue;

				HeroTroopName name = prop.getTroopName();
				TextView unitTxt = (TextView) context
						.inflate(R.layout.battle_log_txt);
				ViewUtils.setViewText(unitTxt,
						new StringBuilder(name.getName()).append(" : ")
								.append(beforeArmProps.getValue()).append("→")
								.append(beforeArmProps.getValue() + prop.getValue()).toString());
				// Value rows are inserted in order ahead of all cap rows.
				// The cap row is appended at the end instead.
				list.add(valueRows++, unitTxt);

				// With two matched props the final order is value1, value2, cap1, cap2.
				TextView unitLimitTxt = (TextView) context
						.inflate(R.layout.battle_log_txt);
				ViewUtils.setViewText(unitLimitTxt,
						new StringBuilder(name.getName()).append("上限 : ")
								.append(beforeArmProps.getMaxValue()).append("→")
								.append(beforeArmProps.getMaxValue() + prop.getMaxValue()).toString());
				list.add(unitLimitTxt);
			}
		}

		if (list.size() == 0)
			return;

		for (int i = 0; i < list.size(); i++) {
			propsLayout.addView(list.get(i));
		}
	}

	@Override
	public void bindDialog() {
		// The sound plays before the dialog binds, and a separate HeroLevelUpAlert is bound right
		// after it.
		SoundEffects.playById(R.raw.sfx_leveup);
		super.bindDialog();
		new HeroLevelUpAlert().bindDialog();
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_hero_devour_success, dialogView);
	}
}
