/*
 * Displays one hero's evolve screen and drives the evolve flow. refresh redraws the card, the
 * requirement rows, five effect rows and the armprop preview from the hero and the cache tables.
 * refreshRequires arms the bottom button with an EvolveClickListener that holds the same
 * requirement list. buildEvolveTip turns item shortages into HTML with a price offer, shown in
 * EvolveAlertDialog. HeroEvolveTask writes the server's result back into the hero field and calls
 * refresh again.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.frame.BaseFrame;
import com.branelia.kingdoms2.frame.ItemViewBinder;
import com.branelia.kingdoms2.helper.ImageUtil;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Armprop;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.HeroEvolveCost;
import com.branelia.kingdoms2.model.HeroType;
import com.branelia.kingdoms2.model.ItemView;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.model.StatusInfo;
import com.branelia.kingdoms2.ui.listeners.HeroIconClickListener;

import java.util.List;

public class HeroEvolveWindow extends BaseFrame implements View.OnClickListener {

	private ViewGroup iconLayout;
	private TextView evolveButton;
	private ViewGroup requiresLayout;
	private ViewGroup effectsLayout;
	private ViewGroup armpropsLayout;
	private Button soulButton;
	/**
	 * Starts true and is set by refreshRequires on each pass from whether the hero's level meets
	 * the required level.
	 */
	private boolean canEvolve = true;

	/**
	 * Read by HeroEvolveTask, which sends its id and, after success, updates this same object.
	 */
	Hero hero;

	public HeroEvolveWindow(Hero hero) {
		this.hero = hero;
	}

	/**
	 * Repeats the #hero_star# token star times: star 3 gives three tokens, and 0 or less gives an
	 * empty string.
	 */
	private static String starsMarkup(int star) {
		String stars = "";
		for (int i = 0; i < star; i++) {
			stars += "#hero_star#";
		}
		return stars;
	}

	private TextView effectTitle = null;

	/**
	 * Adds one HTML sentence for each requirement that is short and matches a soul item. Met needs
	 * and unmatched needs add nothing, so an empty string means there is no offer. Example:
	 * required 50 and owned 30 give deta 20. With ratio 80 and getLimit 10 the cost is
	 * 20*80*10/100 = 160. Then 100-80 = 20 picks the saving wording with 20%, while a ratio of 120
	 * picks the extra-cost wording with 20%.
	 */
	String buildEvolveTip(List needs) {
		StringBuffer buffer = new StringBuffer();

		for (ItemView view : (List<ItemView>) needs) {
			if (view.getOwnedCount() >= view.getRequiredCount()) {
				continue;
			}
			int deta = view.getRequiredCount() - view.getOwnedCount();

			int ratio = CacheManager.heroEvolveDiscountTable.getDiscount(deta);

			StatusInfo soulItem = findSoulItem(view.getName());

			// The float product is truncated by the int cast; the 0 used without a soul item is
			// never appended.
			int cost = soulItem != null ? (int) ((float) deta * ratio
					* soulItem.getLimit() / 100.0f) : 0;

			if (soulItem != null) {
				buffer.append(
						"<font color='"
								+ GameContext.getInstance().getColorString(R.color.k7_color8) + "'>"
								+ String.valueOf(deta) + "</font>").append(
						"个" + soulItem.getName());

				buffer.append("就可以进化了!").append("您可以花费");
				buffer.append(
						"<font color='"
								+ GameContext.getInstance().getColorString(R.color.k7_color8) + "'>"
								+ String.valueOf(cost) + "</font>").append(
						"元宝(");
				StringBuilder priceTip = new StringBuilder("比商店价格");
				priceTip.append(100 - ratio >= 0 ? "节省" : "多花").append(
						Math.abs(100 - ratio)).append("%");

				buffer.append(
						"<font color='"
								+ GameContext.getInstance().getColorString(R.color.k7_color7) + "'>"
								+ priceTip.toString() + "</font>").append(")");

				buffer.append("补充").append(
						"<font color='"
								+ GameContext.getInstance().getColorString(R.color.k7_color8) + "'>"
								+ String.valueOf(deta) + "</font>");

				buffer.append("个" + soulItem.getName() + "直接进化");
			}

		}

		return buffer.toString();
	}

	/**
	 * Returns the first cost item of the hero's type and current star whose propItemTable name
	 * equals itemName, or null when none matches. A GameException from one lookup is printed and
	 * the search continues.
	 */
	private StatusInfo findSoulItem(String itemName) {
		StatusInfo soul = null;

		for (HeroEvolveCost info : (List<HeroEvolveCost>) CacheManager.heroEvolveCostTable
				.findCosts(hero.getTypeId(), hero.getStar())) {
			try {
				soul = (StatusInfo) CacheManager.propItemTable.get(Integer
						.valueOf(info.getItemId()));
				if (soul.getName().equals(itemName)) {
					return soul;
				}
			} catch (GameException e) {
				e.printStackTrace();
			}

		}

		return null;

	}

	/**
	 * Writes into the views found in initViews, so it must run after it. Each row layout is
	 * cleared first, so repeated calls do not stack rows.
	 */
	public final void refresh() {
		ItemViewBinder.bindCard(iconLayout, hero);
		iconLayout.setOnClickListener(new HeroIconClickListener(hero));
		ViewUtils.setChildHtml(rootView, R.id.typeName, hero.getTypeName());
		ViewUtils.setChildHtml(rootView, R.id.name, hero.getName());
		ViewUtils.setChildText(rootView, R.id.level, "Lv" + hero.getLevel());

		ViewUtils.setChildTextWithImages(rootView, R.id.starName,
				starsMarkup(hero.getStar()) + "进化"
						+ starsMarkup(hero.getStar() + 1));

		refreshRequires();

		effectsLayout.removeAllViews();
		ViewUtils.setTextWithImages(effectTitle,
				"进化至" + starsMarkup(hero.getStar() + 1) + "的效果");

		View attrBoostRow = context.inflate(R.layout.common_item);
		// The ratios are percentages of the current value, so 120 shows as 20%; getMaxRatio below
		// works the same way.
		String attrBoost = (hero.getStarInfo().getAttrRatio() - 100) + "%";
		attrBoost = "<font color='" + context.getColorString(R.color.k7_color12) + "'>"
				+ attrBoost + "</font>";
		attrBoost = "将领所有当前熟练度额外提升【" + attrBoost + "】";

		ViewUtils.setChildHtml(attrBoostRow, R.id.name, attrBoost);

		View maxBoostRow = context.inflate(R.layout.common_item);
		String maxBoost = (hero.getStarInfo().getMaxRatio() - 100) + "%";
		maxBoost = "<font color='" + context.getColorString(R.color.k7_color12) + "'>"
				+ maxBoost + "</font>";
		maxBoost = "将领所有熟练度上限额外提升【" + maxBoost + "】";
		ViewUtils.setChildHtml(maxBoostRow, R.id.name, maxBoost);

		View levelRow = context.inflate(R.layout.common_item);
		String newLevel = "1";
		newLevel = "<font color='" + context.getColorString(R.color.k7_color8) + "'>"
				+ newLevel + "</font>";
		String level = "将领等级变为" + newLevel + "级";
		ViewUtils.setChildHtml(levelRow, R.id.name, level);

		View skillCapRow = context.inflate(R.layout.common_item);
		// Uses the type entry for the next star. Without one the skill row stays but is blank, so
		// the five rows keep their order.
		HeroType helper = CacheManager.heroTypeTable.findType(hero.getTypeId(), hero.getStar() + 1);

		if (helper != null) {
			String skillCap = "" + helper.getMaxSkillLevel();
			skillCap = "<font color='" + context.getColorString(R.color.k7_color12)
					+ "'>" + skillCap + "</font>";
			skillCap = "将领所有技能的升级上限提升为" + skillCap + "级";
			ViewUtils.setChildHtml(skillCapRow, R.id.name, skillCap);
		} else {
			ViewUtils.setChildText(skillCapRow, R.id.name, "");
		}

		View noteRow = context.inflate(R.layout.common_item);
		// The note is filled only below star 6; from star 6 on the row stays empty.
		if (hero.getStar() < 6) {
			String note = "进化后将领强化属性的单价略微增加";
			ViewUtils.setChildHtml(noteRow, R.id.name, note);
		} else {
			ViewUtils.setChildText(noteRow, R.id.name, "");
		}

		effectsLayout.addView(attrBoostRow);
		effectsLayout.addView(maxBoostRow);
		effectsLayout.addView(levelRow);
		effectsLayout.addView(skillCapRow);
		effectsLayout.addView(noteRow);

		refreshArmprops();
	}

	/**
	 * Each armprop shows current/max → scaled current/scaled max, with both scaled values
	 * truncated. Example: value 40, max 100, attrRatio 120 and maxRatio 150 give 40/100 → 48/150.
	 * A null list leaves the layout empty.
	 */
	private void refreshArmprops() {// 将领装备属性调整
		armpropsLayout.removeAllViews();
		if (hero.getArmProps() != null) {
			for (Armprop prop : (List<Armprop>) hero.getArmProps()) {
				View view = context.inflate(R.layout.common_item);
				ViewUtils.setChildText(view, R.id.name, prop.getTroopName()
						.getName()
						+ ":");
				String value = prop.getValue() + "/" + prop.getMaxValue()
						+ " → "
						+ (int) (prop.getValue() * (hero.getStarInfo()
								.getAttrRatio() / 100f))
						+ "/"
						+ (int) (prop.getMaxValue() * (hero.getStarInfo()
								.getMaxRatio() / 100f));
				ViewUtils.setChildText(view, R.id.value, value);
				armpropsLayout.addView(view);
			}
		}
	}

	/**
	 * canEvolve follows only the level check. Short items just turn the owned count red and leave
	 * the button active, so EvolveClickListener decides with the same needs list.
	 */
	private void refreshRequires() {

		List needs = collectRequirements();

		requiresLayout.removeAllViews();

		View heroLevelRow = context.inflate(R.layout.common_item);
		ViewUtils.setChildText(heroLevelRow, R.id.name, "需要将领等级:");
		if (hero.getLevel() >= hero.getStarInfo().getEvolveLevel()) {
			canEvolve = true;
			ViewUtils.setChildText(heroLevelRow, R.id.value, hero.getLevel() + "/"
					+ hero.getStarInfo().getEvolveLevel());
		} else {
			canEvolve = false;
			String heroLevel = "" + hero.getLevel();
			heroLevel = "<font color='" + context.getColorString(R.color.k7_color8)
					+ "'>" + heroLevel + "</font>";
			ViewUtils.setChildHtml(heroLevelRow, R.id.value, heroLevel + "/"
					+ hero.getStarInfo().getEvolveLevel());
		}
		requiresLayout.addView(heroLevelRow);

		for (ItemView need : (List<ItemView>) needs) {
			View needRow = context.inflate(R.layout.common_item);
			ViewUtils.setChildText(needRow, R.id.name, "需要" + need.getName() + ":");
			if (need.getOwnedCount() >= need.getRequiredCount()) {
				ViewUtils.setChildText(needRow, R.id.value, need.getOwnedCount()
						+ "/" + need.getRequiredCount());
			} else {
				String owned = "" + need.getOwnedCount();
				owned = "<font color='red'>" + owned + "</font>";
				ViewUtils.setChildHtml(needRow, R.id.value, owned + "/"
						+ need.getRequiredCount());
			}
			requiresLayout.addView(needRow);
		}

		evolveButton.setText("进  化");
		if (canEvolve) {
			ImageUtil.clearColorFilter(evolveButton);
			evolveButton
					.setOnClickListener(new EvolveClickListener(this, needs));
		} else {
			// Below the evolve level the button is greyed and its listener removed, so no request
			// can start.
			ImageUtil.applyGrayFilter(evolveButton);
			evolveButton.setOnClickListener(null);
		}
	}

	/**
	 * Groups the cost rows of the hero's type and current star into a RewardBundle. Its entries
	 * are what callers read as ItemView name, owned and required counts.
	 */
	private List collectRequirements() {
		List hec = CacheManager.heroEvolveCostTable.findCosts(hero.getTypeId(),
				hero.getStar());
		RewardBundle bundle = new RewardBundle();

		for (HeroEvolveCost cost : (List<HeroEvolveCost>) hec) {
			bundle.addEntry(cost.getKind(), cost.getItemId(), cost.getCount());
		}

		List needs = bundle.getEntries();
		return needs;
	}

	@Override
	public final void onShow() {
		refresh();
		super.onShow();
	}

	@Override
	protected final void initViews() {
		super.initFrame("将领进化");
		setContentLayout(R.layout.hero_evolve_window);
		setBelowButton("进化", this);
		iconLayout = (ViewGroup) rootView.findViewById(R.id.iconLayout);
		evolveButton = (TextView) rootView.findViewById(R.id.belowBtn);
		requiresLayout = (ViewGroup) rootView.findViewById(R.id.evolveRequires);
		effectsLayout = (ViewGroup) rootView.findViewById(R.id.evolveEffects);
		armpropsLayout = (ViewGroup) rootView.findViewById(R.id.evolveArmprops);
		effectTitle = (TextView) rootView.findViewById(R.id.effectTitle);
		soulButton = (Button) rootView.findViewById(R.id.soulBtn);
		soulButton.setOnClickListener(this);

		// The prompt opens on its own only when the level is already met and some item is short.
		if (hero.getLevel() >= hero.getStarInfo().getEvolveLevel()) {
			List needs = collectRequirements();
			String tip = buildEvolveTip(needs);
			if (tip != null && tip.trim().length() != 0) {
				new EvolveAlertDialog(this, "该将领还差" + tip).bindDialog();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the soul button is handled here. Without a soul entry for the hero type, a toast
		// replaces the dialog.
		if (v == soulButton) {

			StatusInfo soul = CacheManager.soulTable.getSoulUnit(hero
					.getTypeId());

			if (soul != null) {
				context.showDialog("#" + soul.getIcon() + "#" + soul.getName(),
						"将魂来源:" + soul.getDescription(), true);
			} else {
				context.showToast("将魂来源:" + "未知");
			}
		}
	}
}
