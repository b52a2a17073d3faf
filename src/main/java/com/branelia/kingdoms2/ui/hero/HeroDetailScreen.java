/*
 * Base for a list frame that shows one hero's header above a list of entries. Subclasses supply
 * the hero, its level, the list items and the armprop entries, and initViews builds the header
 * from them. initViews finds the experience and stamina bars inside their two included progress
 * layouts and binds the hero card and name when a hero exists. It then calls bindHeroExtras so a
 * subclass can fill those bars, and last it inflates one row per armprop. refreshAdapter replaces
 * the adapter's contents with a fresh getListItems result.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.BaseListFrame;
import com.branelia.kingdoms2.frame.ItemViewBinder;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Armprop;
import com.branelia.kingdoms2.model.CityState;
import com.branelia.kingdoms2.ui.ProgressBar;

import java.util.List;

public abstract class HeroDetailScreen extends BaseListFrame {

	protected TextView expText;
	protected ProgressBar expBar;
	protected TextView staminaText;
	protected ProgressBar staminaBar;
	protected ViewGroup armpropContainer;

	public abstract List getListItems();

	@Override
	public final void refreshAdapter() {
		// Before the frame has built its adapter, this is null and nothing is refreshed.
		if (adapter != null) {
			adapter.clear();
			adapter.addAll(getListItems());
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected final void initViews() {
		super.initFrame("将领详情");
		setUpContent(R.layout.review_hero_upcontent);
		// Both progress layouts use the same child ids, so each bar and label is looked up inside
		// its own container.
		ViewGroup p = (ViewGroup) findView(R.id.expProgressBar);
		ViewGroup p2 = (ViewGroup) findView(R.id.staminaProgressBar);
		expBar = (ProgressBar) p.findViewById(R.id.progressBar);
		expText = (TextView) p.findViewById(R.id.progressDesc);
		staminaBar = (ProgressBar) p2.findViewById(R.id.progressBar);
		staminaText = (TextView) p2.findViewById(R.id.progressDesc);
		this.armpropContainer = ((ViewGroup) this.rootView
				.findViewById(R.id.heroArmprops));
		CityState hero = getHero();
		// Without a hero, the card, icon click handler, type name and name stay unset, but the
		// level label is still filled.
		if (hero != null) {
			ViewGroup iconContainer = (ViewGroup) rootView.findViewById(R.id.iconLayout);
			ItemViewBinder.bindCard(iconContainer, hero);
			iconContainer.setOnClickListener(new HeroIconClickListener(this,hero));
		}
		hero = getHero();
		if (hero != null) {
			ViewUtils.setChildText(this.rootView, R.id.typeName, hero.getTypeName());
			ViewUtils.setChildText(this.rootView, R.id.name, hero.getName());
		}
		// For example, a level of 12 shows as "Lv 12".
		ViewUtils.setChildText(this.rootView, R.id.level, (Object) ("Lv " + getLevel()));
		// This runs after the bar and label fields are assigned, so subclasses can use them here.
		bindHeroExtras();
		List list = getArmprops();
		if ((list == null) || (list.size() == 0))
			return;
		addArmprops(list);
	}

	protected abstract void bindHeroExtras();

	protected abstract CityState getHero();

	protected abstract int getLevel();

	/**
	 * The container is cleared first so a repeated call does not stack rows. A null entry still
	 * adds an empty inflated row, which keeps rows aligned with list positions.
	 */
	private void addArmprops(List<Armprop> list) {
		if (list != null && list.size() != 0) {
			int count = list.size();
			armpropContainer.removeAllViews();
			for (int i = 0 ; i < count ; i++) {
				ViewGroup parent = armpropContainer;
				Armprop armprop = list.get(i);
				ViewGroup container = (ViewGroup) context.inflate(R.layout.hero_armprop);
				if (armprop != null) {
					ViewUtils.setChildBackground(container, R.id.smallIcon, (Object) armprop.getTroopName().getIcon());
					ViewUtils.setChildText(container, R.id.name, (Object) (armprop.getTroopName().getName() + ":"));
					ProgressBar bar = (ProgressBar) container.findViewById(R.id.progressBar);
					bar.setImageResource(R.drawable.progress_blue_long);
					TextView desc = (TextView) container.findViewById(R.id.progressDesc);
					// For example, a value of 30 and a max of 100 set the bar to 30 of 100, and
					// the label shows "30/100" in the k7_color1 colour.
					bar.set(armprop.getValue(), armprop.getMaxValue());
					String progress = armprop.getValue() + "/" + armprop.getMaxValue();
					ViewUtils.setPlainHtmlText(desc, "<font color='" + context.getColorString(R.color.k7_color1) + "'>" + progress + "</font>");
				}
				parent.addView(container);
			}
		}
		
	}

	public abstract List getArmprops();
}
