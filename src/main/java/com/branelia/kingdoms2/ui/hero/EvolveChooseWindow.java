/*
 * Lists all heroes, sorted by HeroSortComparator, for choosing one to evolve, and shows the hero
 * count against the capacity in a header. Each of the three overrides sorts the list returned by
 * GameState.armies.getHeroes in place. onShow refills the adapter and updates the header label, so
 * the list follows changes made while the window was hidden.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.BaseListFrame;
import com.branelia.kingdoms2.frame.RaisedButtonView;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.ui.adapter.HeroEvolveAdapter;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

import java.util.Collections;
import java.util.List;

public final class EvolveChooseWindow extends BaseListFrame {

    private RaisedButtonView countLabel;

    /**
     * Requires all three: level at or above the star info's evolve level, not busy, and a quality
     * id below 6. A quality-6 hero never qualifies.
     */
    public static boolean canEvolve(Hero hero) {
        return hero.getLevel() >= hero.getStarInfo().getEvolveLevel()
                && !hero.isBusy() && hero.getBattleInfo().getQualityId() < 6;
    }

    @Override
    protected final View createHeaderView() {
        // Sorts the list returned by getHeroes in place, and so does every other override here.
        List<Hero> heroes = GameState.armies.getHeroes();
        Collections.sort(heroes, new HeroSortComparator(this));
        countLabel = new RaisedButtonView("将领:" + heroes.size() + "/"
                + GameState.session.getHeroCapacity());
        return countLabel.getRootView();
    }

    @Override
    public final void onShow() {
        // onShow uses countLabel, so createHeaderView must have run before it.
        super.onShow();
        List<Hero> heroes = GameState.armies.getHeroes();
        Collections.sort(heroes, new HeroSortComparator(this));
        adapter.clear();
        adapter.addAll(heroes);
        adapter.notifyDataSetChanged();
        int length = heroes.size();
        countLabel.setName("将领:" + length + "/"
                + GameState.session.getHeroCapacity());
    }

    @Override
    protected final void initViews() {
        super.initFrame("选择进化将领");
    }

    @Override
    protected final ListAdapter createAdapter() {
        HeroEvolveAdapter adapter = new HeroEvolveAdapter();
        List<Hero> heroes = GameState.armies.getHeroes();
        Collections.sort(heroes, new HeroSortComparator(this));
        adapter.addAll(heroes);
        return adapter;
    }
}
