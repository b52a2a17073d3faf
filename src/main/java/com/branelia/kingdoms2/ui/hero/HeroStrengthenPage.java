/*
 * Shows one hero's stamina and strengthen options, taken from heroEnhancePriceCache, through the
 * HeroDetailScreen frame. Every refresh closes and reopens the frame so the bars read the hero
 * again, and the below button has to be set again after each open. The left button starts
 * StrengthenTask on this page with mode 2, and the below button with mode 1.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.frame.SunkenButton;
import com.branelia.kingdoms2.model.CityState;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;
import com.branelia.kingdoms2.ui.adapter.StrengthenAdapter;

import java.util.List;

/**
 * Strengthens one hero's troop proficiencies: the rows are the strengthen options, the below
 * button keeps the result (StrengthenTask mode 1) and the left button resets it.
 */
public final class HeroStrengthenPage extends HeroDetailScreen implements View.OnClickListener {
	Hero hero;

	/**
	 * The hero is stored before open, because the frame is built from it.
	 */
	public final void setHero(Hero hero) {
		this.hero = hero;
		open();
		// The below button is set only after open, once the frame it sits on has been built.
		setBelowButton("保存强化", this);
	}

	/**
	 * Builds the frame again, so the proficiency bars show the hero's new values.
	 */
	final void refreshView() {
		// close runs first so that the reopen builds every view anew.
		close();
		open();
		setBelowButton("保存强化", this);
	}

	/**
	 * A strengthen's result shows at once: the frame is built again from the updated hero.
	 */
	@Override
	public final void refresh() {
		refreshView();
	}

	@Override
	protected final View createLeftButton() {
		return new SunkenButton("重置", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new StrengthenTask(HeroStrengthenPage.this, 2).start();
			}
		}).getButtonView();
	}

	@Override
	public final void onClick(View v) {
		new StrengthenTask(this, 1).start();
	}

	@Override
	protected final ListAdapter createAdapter() {
		StrengthenAdapter adapter = new StrengthenAdapter(hero);
		adapter.addAll(getListItems());
		return adapter;
	}

	@Override
	public final List getListItems() {
		// Every row is an entry of the enhance price cache; the hero goes only to the adapter.
		return CacheManager.heroEnhancePriceCache.getAll();
	}

	@Override
	protected final CityState getHero() {
		return hero;
	}

	@Override
	protected final int getLevel() {
		return hero.getLevel();
	}

	@Override
	protected final void bindHeroExtras() {
		// The bar and the text share the limit from heroCommonConfigCache: stamina 30 with a limit
		// of 100 fills 30 of 100 and reads 30/100.
		this.staminaBar.set(hero.getStamina(), CacheManager.heroCommonConfigCache.getHeroLimit());
		this.staminaText.setText(hero.getStamina() + "/" + CacheManager.heroCommonConfigCache.getHeroLimit());
	}

	@Override
	public final List getArmprops() {
		return hero.getArmProps();
	}
}
