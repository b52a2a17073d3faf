/*
 * Lists the heroes of one army so the player can pick one. bindHero stores the current hero, loads
 * the army's heroes into the adapter and shows the frame. The footer shows how many heroes are
 * listed, and tapping a row (through SelectHeroListener) updates the stored hero and goes back.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.BaseListFrame;
import com.branelia.kingdoms2.frame.RaisedButtonView;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

public final class StaminaResetDialog extends BaseListFrame {
    /**
     * Package-visible so SelectHeroListener can pass the tapped hero to its update method.
     */
    Hero hero;
    private Army2 owner;
    private RaisedButtonView header;
    /**
     * One adapter lives as long as the dialog; createAdapter hands back this instance rather than
     * building a new one.
     */
    private HeroListAdapter adapter4 = new HeroListAdapter(this, (byte) 0);

    public final void bindHero(Army2 army, Hero hero) {
        this.hero = hero;
        owner = army;
        // addAll appends to whatever the adapter already holds.
        adapter4.addAll(GameState.armies.findHeroesByGroup(owner.getArmyId()));
        show();
    }

    @Override
    protected final View createFooterView() {
        header = new RaisedButtonView("");
        // The count is read when the footer is built, so it includes the bound heroes only if
        // bindHero ran first.
        header.setName(adapter4.getCount() + "");
        return header.getRootView();
    }

    @Override
    protected final void initViews() {
        super.initFrame("");
        setUpContent(R.layout.list_title);
        ViewUtils.setChildText((View) rootView, R.id.listTitle, "体力会在次日重置,也可使用元宝立即重置");
    }

    @Override
    protected final ListAdapter createAdapter() {
        return adapter4;
    }
}
