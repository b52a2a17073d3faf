/*
 * Lists all heroes in their natural order for choosing one to upgrade, with a header showing the
 * hero count against the capacity. initViews builds the adapter and header label, and the override
 * methods return them; onShow re-sorts and refills the adapter each time the window appears.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.BaseListFrame;
import com.branelia.kingdoms2.frame.RaisedButtonView;
import com.branelia.kingdoms2.ui.adapter.HeroListAdapter2;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

import java.util.Collections;
import java.util.List;

public final class UpgradeChooseWindow extends BaseListFrame {
    private RaisedButtonView countLabel;

    @Override
    protected final View getRootView() {
        return rootView;
    }

    @Override
    protected final View createHeaderView() {
        return countLabel.getRootView();
    }

    @Override
    public final void onShow() {
        super.onShow();
        List heroes = GameState.armies.getHeroes();
        // Collections.sort with no comparator needs every Hero to be Comparable. It sorts the
        // returned list in place.
        Collections.sort(heroes);
        adapter.clear();
        adapter.addAll(heroes);
        adapter.notifyDataSetChanged();
        int length = heroes.size();
        countLabel.setName("将领:" + length + "/"
                + GameState.session.getHeroCapacity());
    }

    @Override
    protected final void initViews() {
        // The adapter and countLabel are built before initFrame because createAdapter and
        // createHeaderView only return these fields.
        adapter = new HeroListAdapter2();
        List heroes = GameState.armies.getHeroes();
        Collections.sort(heroes);
        adapter.addAll(heroes);
        countLabel = new RaisedButtonView("将领:" + heroes.size() + "/"
                + GameState.session.getHeroCapacity());
        super.initFrame("选择升级将领");
    }

    @Override
    protected final ListAdapter createAdapter() {
        return adapter;
    }

    @Override
    protected final void recycleRoot() {
        context.removeView(rootView);
    }

}
