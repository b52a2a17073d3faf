/*
 * Sends one request for the target hero to absorb the heroes listed in DevourWindow.devourHeroes,
 * then updates local state and shows the result. execute snapshots the hero, builds a list of
 * distinct ids, calls the server, clears the selection and merges the returned hero into the
 * owner's Hero object. onSuccess relies on the fields filled by execute. It removes the absorbed
 * heroes, shows the reward, refreshes the window and reports either the exp gained or a level-up.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.net.HeroResponse;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.dialog.HeroLevelUpDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class DevourTask extends BaseInvoker {
    private Hero           oldHero;
    private Hero           newHero;
    final DevourWindow     owner;
    private List           heroIds = new ArrayList();
    private HeroResponse   result;

    private DevourTask(DevourWindow devourWindow) {
        owner = devourWindow;
    }

    DevourTask(DevourWindow devourWindow, byte unused) {
        this(devourWindow);
    }

    @Override
    protected final void execute() throws GameException {
        // The copy keeps the pre-devour level and exp, which onSuccess compares with the server's
        // hero.
        oldHero = owner.hero.copy();
        for (Iterator iterator = owner.devourHeroes.iterator(); iterator
                .hasNext();) {

            Hero hero = (Hero) iterator.next();
            // Each id is added only once, so a hero listed twice is sent a single time.
            if (!heroIds.contains(hero.getId())) {
                heroIds.add(Long.valueOf(hero.getId()));
            }

        }

        result = ServerApi.getInstance().requestHeroDevour(owner.hero.getId(),
                heroIds);
        // The selection is cleared here, so the refreshed window shows empty slots.
        owner.devourHeroes.clear();
        newHero = result.getHero();
        owner.hero.update(newHero);
    }

    @Override
    protected final void onSuccess() {
        // Removes each absorbed hero from local state by the same ids that were sent.
        for (Iterator iterator = heroIds.iterator(); iterator.hasNext();) {
            Long val = (Long) iterator.next();
            GameState.armies.removeHero(val.longValue());
        }

        context.showReward(result.getPlayer());
        owner.refreshView();
        // Same level: the dialog shows the exp difference, for example 300 − 120 = 180. A level
        // change instead opens HeroLevelUpDialog with the old and new hero.
        if (oldHero.getLevel() == newHero.getLevel()) {
            context.showDialog("将领吞噬成功", "将领获得了"
                    + (newHero.getExp() - oldHero.getExp()) + "经验", true);
        } else {
            HeroLevelUpDialog dialog = new HeroLevelUpDialog(oldHero, newHero);
            dialog.bindDialog();
        }

    }

    @Override
    protected final String getFailMessage() {
        return "将领吞噬失败";
    }

    @Override
    protected final String getLoadingMessage() {
        return "将领吞噬";
    }

}
