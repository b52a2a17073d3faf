/*
 * Hero detail screen backed by a Garrison. setGarrison stores it and opens the screen, or shows a
 * not-found message for null. The hooks give HeroDetailScreen the level, the hero, skills as list
 * items and entries as arm props, with empty fallbacks. bindHeroExtras fills the experience and
 * stamina bars and their colored text.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.model.CityState;
import com.branelia.kingdoms2.model.Garrison;
import com.branelia.kingdoms2.model.HeroLevelupExp;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.ui.adapter.HeroStatsAdapter;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ProductionDialog extends HeroDetailScreen {
    private Garrison garrison;

    public final void setGarrison(final Garrison g) {
        if (g == null) {
            context.showMessage("您查看的将领不存在!");
        } else {
            this.garrison = g;
            open();
        }
    }

    @Override
    protected final ListAdapter createAdapter() {
        HeroStatsAdapter listAdapter = new HeroStatsAdapter(garrison);
        List emptyList = new ArrayList();
        listAdapter.addAll(garrison != null ? garrison.getSkills() : emptyList);
        return listAdapter;
    }

    @Override
    protected final int getLevel() {
        return garrison == null ? 0 : garrison.getLevel();
    }

    @Override
    protected final CityState getHero() {
        return garrison;
    }

    @Override
    protected final void bindHeroExtras() {
        if (garrison != null) {
            // The experience needed comes from the garrison's battle type, quality and current
            // level; with no matching row, the experience bar and text are left unchanged.
            HeroLevelupExp exp = CacheManager.heroLevelupExpTable.findLevelupExp(garrison.getBattleInfo().getType(), garrison.getBattleInfo().getQualityId(), garrison.getLevel());
            if (exp != null) {
                // E.g. exp 120 with 500 needed sets the bar to 120 of 500 and the text to
                // "120/500" in color k7_color1.
                this.expBar.set(garrison.getExp(), exp.getExpNeeded());
                String text = garrison.getExp() + "/" + exp.getExpNeeded();
                ViewUtils
                        .setPlainHtmlText(
                                this.expText,
                                "<font color='"
                                        + GameContext.getInstance().getColorString(R.color.k7_color1)
                                        + "'>" + text + "</font>");
            }
            // Stamina is always measured against the shared hero limit from the config cache, e.g.
            // 35 with a limit of 100 shows "35/100".
            this.staminaBar.set(garrison.getStamina(), CacheManager.heroCommonConfigCache.getHeroLimit());
            String staminaTxt = garrison.getStamina() + "/" + CacheManager.heroCommonConfigCache.getHeroLimit();
            ViewUtils.setPlainHtmlText(this.staminaText,
                    "<font color='" + GameContext.getInstance().getColorString(R.color.k7_color1)
                            + "'>" + staminaTxt + "</font>");
        }
    }

    @Override
    public final List getListItems() {
        List emptyList = new ArrayList();
        return garrison != null ? garrison.getSkills() : emptyList;
    }

    @Override
    public final List getArmprops() {
        List emptyList = new ArrayList();
        // Arm props here come from getEntries, the same list that ReviewEnemyFrame reads as
        // ArmyGroup entries.
        return garrison != null ? garrison.getEntries() : emptyList;
    }
}
