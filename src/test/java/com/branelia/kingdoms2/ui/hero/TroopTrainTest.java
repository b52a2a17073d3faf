/*
 * Drives the castle's troop screens in Robolectric and checks the game state the client caches
 * after each server answer. Each test enters the game, taps a building by its id to open its
 * dialog or page, presses a training or refill button, then polls with StandIn.runUntil until the
 * cached counts change. The expected values are computed from the counts read before the action,
 * so the tests do not depend on the starting numbers. The last test calls the model classes
 * directly to check that troops merge into an empty list.
 */
package com.branelia.kingdoms2.ui.hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.BaseListFrame;
import com.branelia.kingdoms2.model.ArmyEntry;
import com.branelia.kingdoms2.model.BuildingInfo;
import com.branelia.kingdoms2.model.BuildingLevel;
import com.branelia.kingdoms2.model.FoodSupply;
import com.branelia.kingdoms2.model.ItemData;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.model.StatusEntry;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Troops: the barracks on the castle map opens its dialog, whose recruit button opens the training
 * page of footmen (101); training with resources turns 30% of the population into footmen for a
 * food each, and the page shows the new count. The recruit office's cavalry (103) are trained for
 * 元宝 through the count dialog, and the page shows that count too. With a 民居 built from the
 * building lot, 恢复人口 refills the population for the 元宝 the page asks.
 */
@RunWith(RobolectricTestRunner.class)
public class TroopTrainTest {

    @Test
    public void trainsFootmenInTheBarracks() throws Exception {
        MainActivity activity = StandIn.enterGame();
        // Building 5420 opens a dialog whose btn1 shows the footman training page.
        StandIn.tapBuilding(activity, 5420);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        ArmTrainPage page = (ArmTrainPage) activity.getToolView();
        int troops = GameState.fiefData.getAmountOf(101), food = GameState.session.getFood();
        // Training takes 30% of the population, in integer division: with 1000 people, 1000 * 30 /
        // 100 = 300 footmen.
        int pop = GameState.cityInfo.getCurrentDurability(), trained = pop * 30 / 100;
        assertEquals("步兵", ((TextView) page.findView(R.id.armName)).getText().toString());
        assertEquals("x" + troops, ((TextView) page.findView(R.id.armCount)).getText().toString());

        page.findView(R.id.moneyTrainingBtn).performClick();
        // Training is answered asynchronously, so the test waits up to ten seconds for the cached
        // count before checking the page and resources.
        assertTrue(StandIn.runUntil(() -> GameState.fiefData.getAmountOf(101) == troops + trained, 10000));

        assertEquals("x" + (troops + trained), ((TextView) page.findView(R.id.armCount)).getText().toString());
        // Each footman costs one food, so 300 trained takes 300 food.
        assertEquals(food - trained, GameState.session.getFood());
        assertEquals(pop - trained, GameState.cityInfo.getCurrentDurability());
        // the page's header shows the population left
        assertEquals((pop - trained) + "/" + GameState.cityInfo.getMaxDurability(),
                ((TextView) page.findView(R.id.attr2).findViewById(R.id.value)).getText().toString());
    }

    /** 部队日志 (the map's log button, its third row) lists a training. */
    @Test
    public void theTroopLogListsATraining() throws Exception {
        MainActivity activity = StandIn.enterGame();
        StandIn.tapBuilding(activity, 5420);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        // The training is repeated here so the troop log holds a line for it; trained is computed
        // the same way as in the first test.
        int troops = GameState.fiefData.getAmountOf(101), trained = GameState.cityInfo.getCurrentDurability() * 30 / 100;
        activity.getToolView().findView(R.id.moneyTrainingBtn).performClick();
        assertTrue(StandIn.runUntil(() -> GameState.fiefData.getAmountOf(101) == troops + trained, 10000));

        activity.getMapWindow().show();
        activity.findViewById(R.id.logBt).performClick();
        BaseListFrame logPages = (BaseListFrame) activity.getToolView();
        // The log button's list has four rows, and the troop log is the third, at index 2.
        assertTrue(StandIn.runUntil(() -> logPages.listView.getChildCount() == 4, 3000));
        logPages.listView.getChildAt(2).performClick();
        BaseListFrame troopLog = (BaseListFrame) activity.getToolView();
        // The troop log's line names the payment (金币), the unit and the count, for example
        // 金币训练步兵300名.
        assertTrue(StandIn.runUntil(() -> StandIn.texts(troopLog.listView).contains("金币训练步兵" + trained + "名"), 3000));
    }

    @Test
    public void trainsCavalryForCurrency() throws Exception {
        MainActivity activity = StandIn.enterGame();
        // Building 5410 is the recruit office, whose list of units leads to each unit's training
        // page.
        StandIn.tapBuilding(activity, 5410);
        RecruitScreen office = (RecruitScreen) activity.getToolView();
        // There is no break, so the row for unit 103 is clicked wherever it sits, and the training
        // page it opens becomes the tool view.
        for (int i = 0; i < office.adapter.getCount(); i++) {
            if (((ItemData) office.adapter.getItem(i)).getId() == 103)
                office.adapter.getView(i, null, office.listView).performClick();
        }
        ArmTrainPage page = (ArmTrainPage) activity.getToolView();
        int troops = GameState.fiefData.getAmountOf(103), currency = GameState.session.getCurrency();
        page.findView(R.id.currencyTrainingBtn).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.num)).setText("20");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        assertTrue(StandIn.runUntil(() -> GameState.fiefData.getAmountOf(103) == troops + 20, 10000));

        assertEquals("x" + (troops + 20), ((TextView) page.findView(R.id.armCount)).getText().toString());
        // The test expects 20 cavalry to cost 2 元宝.
        assertEquals(currency - 2, GameState.session.getCurrency());
        // back at the recruit office, its header counts the new troops
        activity.onBack();
        assertEquals(GameState.fiefData.getTotal() + "/" + GameState.cityInfo.getArmTotal(),
                ((TextView) office.findView(R.id.attr4).findViewById(R.id.value)).getText().toString());
    }

    @Test
    public void refillsThePopulationOnceAHouseStands() throws Exception {
        MainActivity activity = StandIn.enterGame();
        // Building 5990 is the building lot; its menu entry of type 6 leads to the list where 民居
        // is found by name.
        StandIn.tapBuilding(activity, 5990);
        BuildPanel menu = (BuildPanel) activity.getToolView();
        for (int i = 0; i < menu.adapter.getCount(); i++) {
            if (((StatusEntry) menu.adapter.getItem(i)).getType() == 6)
                menu.adapter.getView(i, null, menu.listView).performClick();
        }
        BuildListPanel list = (BuildListPanel) activity.getToolView();
        for (int i = 0; i < list.adapter.getCount(); i++) {
            if (((BuildingLevel) list.adapter.getItem(i)).getName().equals("民居"))
                list.adapter.getView(i, null, list.listView).performClick();
        }
        Dialog build = ShadowDialog.getLatestDialog();
        build.findViewById(R.id.btn1).performClick();
        // A 民居 exists once the cached city reports a residence, which the refill below needs.
        assertTrue(StandIn.runUntil(() -> GameState.cityInfo.getResidence() != null, 10000));
        build.findViewById(R.id.btn3).performClick();
        // Presses back until the castle panel is the tool view again. The result is not asserted,
        // so the test goes on after three seconds either way.
        StandIn.runUntil(() -> {
            if (activity.getToolView() != activity.getPanelView())
                activity.onBackPressed();
            return activity.getToolView() == activity.getPanelView();
        }, 3000);

        StandIn.tapBuilding(activity, 5420);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        ArmTrainPage page = (ArmTrainPage) activity.getToolView();
        int troops = GameState.fiefData.getAmountOf(101);
        page.findView(R.id.moneyTrainingBtn).performClick();
        // Training first lowers the population, so that the refill has people to restore.
        assertTrue(StandIn.runUntil(() -> GameState.fiefData.getAmountOf(101) > troops, 10000));
        // The price label may hold other characters, so every non-digit is stripped before
        // parsing: a label like 30元宝 reads as 30.
        String price = ((TextView) page.findView(R.id.recoverPopGroup).findViewById(R.id.cost)).getText().toString();
        int currency = GameState.session.getCurrency(), max = GameState.cityInfo.getMaxDurability();
        page.findView(R.id.recoverBtn).performClick();
        assertTrue(StandIn.runUntil(() -> GameState.session.getCurrency() != currency, 10000));

        assertEquals(currency - Integer.parseInt(price.replaceAll("\\D", "")), GameState.session.getCurrency());
        // After the refill, the current population equals the maximum, and the header shows it as
        // max/max.
        assertEquals(max, GameState.cityInfo.getCurrentDurability());
        assertEquals(max + "/" + max, ((TextView) page.findView(R.id.attr2).findViewById(R.id.value)).getText().toString());
    }

    /** Troops gained by a fief or a city that holds none yet are counted, not dropped. */
    @Test
    public void troopsJoinAnEmptyArmy() throws Exception {
        StandIn.enterGame();
        // A FoodSupply starting with an empty entry list must gain a unit through mergeEntries as
        // well as through addEntries, with both counting 5 footmen.
        FoodSupply supply = new FoodSupply();
        supply.setEntries(new ArrayList<ArmyEntry>());
        supply.mergeEntries(new ArrayList<ArmyEntry>(Arrays.asList(new ArmyEntry(101, 5))));
        assertEquals(5, supply.getAmountOf(101));
        FoodSupply added = new FoodSupply();
        added.setEntries(new ArrayList<ArmyEntry>());
        added.addEntries(Arrays.asList(new ArmyEntry(101, 5)));
        assertEquals(5, added.getAmountOf(101));

        // A fresh BuildingInfo that merges a reward of 5 footmen must total 5, so no troop is lost
        // when the city held none before.
        BuildingInfo city = new BuildingInfo();
        city.getResources();
        RewardBundle reward = new RewardBundle();
        reward.getArms().add(new ArmyEntry(101, 5));
        city.mergeItems(reward);
        assertEquals(5, city.getResourceTotal());
    }
}
