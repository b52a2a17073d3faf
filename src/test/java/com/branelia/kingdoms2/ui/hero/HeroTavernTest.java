package com.branelia.kingdoms2.ui.hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.model.Hero;

/**
 * Heroes: the castle's army button lists the heroes and a row opens the hero's card; in the tavern
 * a draw from the currency pool recruits a hero, and evolving 林远 (level 10, one evolve stone)
 * raises his star and starts him again at level 1.
 */
@RunWith(RobolectricTestRunner.class)
public class HeroTavernTest {

    @Test
    public void listsRecruitsAndEvolvesHeroes() throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.getPanelView().findView(R.id.armyBt).performClick();
        HeroListWindow list = (HeroListWindow) activity.getToolView();
        Hero first = (Hero) list.adapter.getItem(0);
        list.adapter.getView(0, null, list.listView).performClick();
        assertEquals(first.getName(), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        activity.onBackPressed();

        StandIn.tapBuilding(activity, 5600);
        TavernPage tavern = (TavernPage) activity.getToolView();
        tavern.adapter.getView(0, null, tavern.listView).performClick();
        int heroes = GameState.armies.getHeroCount(), currency = GameState.session.getCurrency();
        activity.getToolView().findView(R.id.rmbOne).performClick();
        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof RecruitView, 10000));
        assertEquals(heroes + 1, GameState.armies.getHeroCount());
        assertEquals(currency - 20, GameState.session.getCurrency());
        activity.onBackPressed();
        activity.onBackPressed();

        tavern.adapter.getView(4, null, tavern.listView).performClick();
        EvolveChooseWindow choose = (EvolveChooseWindow) activity.getToolView();
        Hero hero = (Hero) choose.adapter.getItem(0);
        assertEquals("林远", hero.getName());
        choose.adapter.getView(0, null, choose.listView).performClick();
        HeroEvolveWindow evolve = (HeroEvolveWindow) activity.getToolView();
        evolve.findView(R.id.belowBtn).performClick();
        assertTrue(StandIn.runUntil(() -> hero.getStar() == 2, 10000));
        assertEquals("Lv1", ((TextView) evolve.findView(R.id.level)).getText().toString());
    }

    /** A later sync (as a reward with an unknown hero asks for) updates the held heroes in place. */
    @Test
    public void resyncKeepsOneHeroPerId() throws Exception {
        StandIn.enterGame();
        int heroes = GameState.armies.getHeroCount();
        GameState.armies.loadUpdates();
        assertEquals(heroes, GameState.armies.getHeroCount());
    }
}
