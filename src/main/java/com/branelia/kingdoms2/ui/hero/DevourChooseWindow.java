/*
 * Lists the heroes that can be fed to one hero and lets the player pick them, showing the exp
 * gained and the gold cost as the pick changes. The selected list is the caller's own list and is
 * changed in place. A copy taken at construction lets a back press undo changes, while the confirm
 * button updates that copy first. loadPage supplies the candidates, and the adapter calls
 * ChooseRefreshListener on each change to update the cost text.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.PagedListPage;
import com.branelia.kingdoms2.frame.RaisedButtonView;
import com.branelia.kingdoms2.helper.HeroUtils;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.ui.adapter.HeroDevourChooseAdapter;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class DevourChooseWindow extends PagedListPage {
    private View           costView;
    private Hero           hero;

    /**
     * The same List object the caller passed in, so edits made here are seen by the caller
     * (DevourWindow passes devourHeroes).
     */
    List                   selected;
    /**
     * Snapshot of the selection as it was on open; consumesBack copies it back into selected.
     */
    List                   backup;

    public DevourChooseWindow(Hero hero, List selected) {
        this.hero = hero;
        this.selected = selected;
        backup = new ArrayList();
        backup.addAll(selected);
    }

    /**
     * Gold cost is level × heroCommonConfigCache price × number selected. For example, level 10 at price 5
     * with 3 heroes costs 150. DevourWindow uses the same formula, so change both together.
     */
    final void refreshCost() {
        if (costView != null) {
            // Uses the same summing over HeroUtils.getGainExp as DevourWindow.devourExp.
            ViewUtils.setChildText(costView, R.id.gainExp,
                    (Object) ("可获得经验:" + selectedExp()));
            ViewUtils.setChildText(
                    costView,
                    R.id.cost,
                    (Object) ("需消耗金币:"
                            + (hero.getLevel()
                                    * CacheManager.heroCommonConfigCache.getHeroBonus())
                            * selected.size()));
        }
    }

    /**
     * Total exp the selection would give, summed with HeroUtils.getGainExp.
     */
    private int selectedExp() {
        int val = 0;
        for (Iterator iterator = selected.iterator(); iterator.hasNext();) {
            Hero hero = (Hero) iterator.next();
            val += HeroUtils.getGainExp(hero);
        }

        return val;
    }

    @Override
    public final void loadPage(PagedList pageList) {
        // Candidates are every hero that is not busy and is not the hero being fed, compared by
        // id.
        List heros = GameState.armies.getHeroes();
        List list = new ArrayList();
        for (Iterator iterator = heros.iterator(); iterator.hasNext();) {
            Hero hero = (Hero) iterator.next();
            if ((!hero.isBusy()) && (hero.getId() != this.hero.getId())) {
                list.add(hero);
            }
        }

        // Sorted so the heroes giving the most exp come first. All candidates go into one page,
        // and the total count equals the list size.
        Collections.sort(list, new HeroPowerComparator(this));
        pageList.setItems(list);
        pageList.setTotalCount(list.size());
    }

    @Override
    public final void onItemSelected(Object obj) {

    }

    @Override
    protected final View createHeaderView() {
        // The count shown is the hero total less one, followed by the session's hero capacity.
        RaisedButtonView view = new RaisedButtonView("将领:"
                + (GameState.armies.getHeroes().size() - 1) + "/"
                + GameState.session.getHeroCapacity());
        return view.getRootView();
    }

    @Override
    public final void onShow() {
        // The cost text is computed before the base class shows the page, so it matches the
        // incoming selection.
        refreshCost();
        super.onShow();
    }

    @Override
    protected final void initViews() {
        // The adapter gets the shared selected list and a callback that reruns refreshCost after
        // each change.
        adapter = new HeroDevourChooseAdapter(hero, selected,
                new ChooseRefreshListener(this));
        super.initFrame("选择吞噬将领");
        setBelowButton("确定", new ChooseConfirmListener(this));
        setUpContent(R.layout.hero_devour_choose_upcontent);
        // refreshCost does nothing until this lookup has set costView.
        costView = rootView.findViewById(R.id.costAndGainLayout);
        setBottomPadding();
    }

    @Override
    protected final ListAdapter createAdapter() {
        return adapter;
    }

    @Override
    protected final void recycleRoot() {
        context.removeView(rootView);
        super.recycleRoot();
    }

    @Override
    public final boolean consumesBack() {
        // The selection is rolled back to the snapshot before the base class handles the back
        // press.
        selected.clear();
        selected.addAll(backup);
        return super.consumesBack();
    }

    public final void refreshList() {
        // Opens the page and then loads its first page of candidates.
        open();
        reloadFirstPage();
    }
}
