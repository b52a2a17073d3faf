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

/**
 * Troops: the barracks on the castle map opens its dialog, whose recruit button opens the training
 * page of footmen (101); training with resources turns 30% of the population into footmen for a
 * food each, and the page shows the new count.
 */
@RunWith(RobolectricTestRunner.class)
public class TroopTrainTest {

    @Test
    public void trainsFootmenInTheBarracks() throws Exception {
        MainActivity activity = StandIn.enterGame();
        StandIn.tapBuilding(activity, 5420);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        ArmTrainPage page = (ArmTrainPage) activity.getToolView();
        int troops = GameState.fiefData.getAmountOf(101), food = GameState.session.getFood();
        int pop = GameState.cityInfo.getCurrentDurability(), trained = pop * 30 / 100;
        assertEquals("步兵", ((TextView) page.findView(R.id.armName)).getText().toString());
        assertEquals("x" + troops, ((TextView) page.findView(R.id.armCount)).getText().toString());

        page.findView(R.id.moneyTrainingBtn).performClick();
        assertTrue(StandIn.runUntil(() -> GameState.fiefData.getAmountOf(101) == troops + trained, 10000));

        assertEquals("x" + (troops + trained), ((TextView) page.findView(R.id.armCount)).getText().toString());
        assertEquals(food - trained, GameState.session.getFood());
        assertEquals(pop - trained, GameState.cityInfo.getCurrentDurability());
    }
}
