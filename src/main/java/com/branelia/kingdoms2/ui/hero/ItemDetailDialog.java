/*
 * Hero detail screen backed by a MarchInfo. setMarch stores the march and opens the screen, or
 * shows a not-found message for null. The overridden hooks give HeroDetailScreen the level, the
 * hero object, skills as list items and arm props. Each one falls back to 0, null or an empty list
 * while no march is set.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.CityState;
import com.branelia.kingdoms2.model.MarchInfo;
import com.branelia.kingdoms2.ui.adapter.HeroAdapter;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ItemDetailDialog extends HeroDetailScreen {
    private MarchInfo march;

    public final void setMarch(final MarchInfo m) {
        if (m == null) {
            context.showMessage("您查看的将领不存在!");
        } else {
            this.march = m;
            open();
        }
    }

    @Override
    protected final ListAdapter createAdapter() {
        // The adapter receives the march itself as well as its skills.
        HeroAdapter listAdapter = new HeroAdapter(march);
        List emptyList = new ArrayList();
        listAdapter.addAll(march != null ? march.getSkills() : emptyList);
        return listAdapter;
    }

    @Override
    protected final int getLevel() {
        return march == null ? 0 : march.getLevel();
    }

    @Override
    protected final CityState getHero() {
        return march;
    }

    @Override
    protected final void bindHeroExtras() {
        // No experience or stamina is bound for a march, so both progress bars are hidden.
        ViewUtils.hideChild(rootView, R.id.expProgressBar);
        ViewUtils.hideChild(rootView, R.id.staminaProgressBar);
    }

    @Override
    public final List getListItems() {
        List emptyList = new ArrayList();
        return march != null ? march.getSkills() : emptyList;
    }

    @Override
    public final List getArmprops() {
        List emptyList = new ArrayList();
        return march != null ? march.getArmProps() : emptyList;
    }
}
