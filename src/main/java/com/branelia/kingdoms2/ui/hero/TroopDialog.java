/*
 * Hero detail screen for a Hero, with an optional decompose button. setHero stores the hero and
 * the showDecompose flag and opens the screen, or shows a not-found message for null. The hooks
 * give HeroDetailScreen the level, hero, skills and arm props, with empty fallbacks.
 * bindHeroExtras fills the experience and stamina bars and their colored text.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.frame.SunkenButton;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.CityState;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.HeroLevelupExp;
import com.branelia.kingdoms2.ui.adapter.GeneralAdapter;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public final class TroopDialog extends HeroDetailScreen {
    Hero hero;
    private boolean showDecompose;

    public final void setHero(final Hero h, final boolean showDecompose) {
        if (h == null) {
            context.showMessage("您查看的将领不存在!");
        } else {
            this.hero = h;
            // Set before open, so the flag is in place for createLeftButton.
            this.showDecompose = showDecompose;
            open();
        }
    }

    @Override
    protected final View createLeftButton() {
        // Returning null leaves out the left button, so a hero opened without showDecompose gets
        // no decompose button.
        if (hero != null && showDecompose) {
            SunkenButton sb = new SunkenButton("分解将领",
                    new TroopDecomposeListener(this));
            return sb.getButtonView();
        }
        return null;
    }

    @Override
    protected final ListAdapter createAdapter() {
        GeneralAdapter listAdapter = new GeneralAdapter(hero);
        List emptyList = new ArrayList();
        listAdapter.addAll(hero != null ? hero.getSkills() : emptyList);
        return listAdapter;
    }

    @Override
    protected final int getLevel() {
        return hero == null ? 0 : hero.getLevel();
    }

    @Override
    protected final CityState getHero() {
        return hero;
    }

    @Override
    protected final void bindHeroExtras() {
        if (hero != null) {
            // The experience needed comes from the hero's battle type, quality and level; with no
            // matching row, the experience bar and text stay unchanged.
            HeroLevelupExp exp = CacheManager.heroLevelupExpTable.findLevelupExp(hero.getBattleInfo().getType(), hero.getBattleInfo().getQualityId(), hero.getLevel());
            if (exp != null) {
                // E.g. exp 40 with 200 needed sets the bar to 40 of 200 and the text to "40/200".
                this.expBar.set(hero.getExp(), exp.getExpNeeded());
                String text = hero.getExp() + "/" + exp.getExpNeeded();
                ViewUtils
                        .setPlainHtmlText(
                                this.expText,
                                "<font color='"
                                        + GameContext.getInstance().getColorString(R.color.k7_color1)
                                        + "'>" + text + "</font>");
            }
            // Stamina is measured against the shared hero limit, e.g. 60 with a limit of 100 shows
            // "60/100".
            this.staminaBar.set(hero.getStamina(), CacheManager.heroCommonConfigCache.getHeroLimit());
            String staminaTxt = hero.getStamina() + "/" + CacheManager.heroCommonConfigCache.getHeroLimit();
            ViewUtils.setPlainHtmlText(this.staminaText,
                    "<font color='" + GameContext.getInstance().getColorString(R.color.k7_color1)
                            + "'>" + staminaTxt + "</font>");
        }
    }

    @Override
    public final List getListItems() {
        List emptyList = new ArrayList();
        return hero != null ? hero.getSkills() : emptyList;
    }

    @Override
    public final List getArmprops() {
        List emptyList = new ArrayList();
        // Arm props come from getArmProps, where ProductionDialog uses the garrison's entries.
        return hero != null ? hero.getArmProps() : emptyList;
    }
}
