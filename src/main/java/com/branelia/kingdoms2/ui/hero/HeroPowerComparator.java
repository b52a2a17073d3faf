package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.helper.HeroUtils;
import com.branelia.kingdoms2.model.Hero;

import java.util.Comparator;

/**
 * Orders heroes by HeroUtils.getGainExp, highest first, so the heroes giving the most exp lead the
 * list.
 */
final class HeroPowerComparator implements Comparator {
    final DevourChooseWindow owner;

    HeroPowerComparator(DevourChooseWindow devourWindow2) {
        owner = devourWindow2;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Hero hero = (Hero) o1;
        Hero hero2 = (Hero) o2;
        return HeroUtils.getGainExp(hero2) - HeroUtils.getGainExp(hero);
    }
}
