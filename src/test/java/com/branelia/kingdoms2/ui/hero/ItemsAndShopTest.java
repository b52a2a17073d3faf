/*
 * Drives the castle's storage and shop screens through the UI, then checks both the screens and
 * GameState. The helpers are shared with other tests: click taps grid cells by their leading text,
 * dialog reads whichever dialog was shown last, and held reads a stack's count, which
 * LuckyWheelTest also uses. Each test records the balance and the count first, acts, and then
 * polls with StandIn.runUntil, because server replies and list refreshes arrive later. The sort
 * test calls ItemOrderComparator directly.
 */
package com.branelia.kingdoms2.ui.hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.model.RecordEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The castle's 仓库 lists the items and using one pays out (小金袋: 1000 money); the 商店 lists
 * the goods and buying one (进阶石, 50 元宝) takes the currency and adds the item; selling one
 * (粮草包, after the count and a confirm) pays 50 money.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemsAndShopTest {

    /**
     * Taps every cell whose texts begin with the name followed by '|', so a name that is only the
     * start of a longer name does not match; if two cells match, both are clicked.
     */
    static void click(View grid, String name) {
        for (int i = 0; i < ((ViewGroup) grid).getChildCount(); i++)
            if (StandIn.texts(((ViewGroup) grid).getChildAt(i)).startsWith(name + "|"))
                ((ViewGroup) grid).getChildAt(i).performClick();
    }

    static View dialog() {
        // Re-read after every step, because each confirm or result opens a new dialog, and an
        // earlier decor view would still hold the old text.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static int held(int type) {
        RecordEntry stack = GameState.fiefSet.findStackById(type);
        // A missing stack counts as 0, so the first item of a kind can be checked as going from 0
        // to 1; getKind() is the value the tests compare with the grid's X count.
        return stack == null ? 0 : stack.getKind();
    }

    @Test
    public void usingAnItemAndBuyingOne() throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.findViewById(R.id.storeBt).performClick();
        assertTrue(activity.getToolView() instanceof ItemStorePage);
        View store = activity.getToolView().findView(R.id.gridView);
        // Both values are taken before any click because the later asserts are relative: with 3
        // bags and 200 money, the grid must later show X2 and the balance must be 1200.
        int bags = held(1001), money = GameState.session.getMoney();
        assertTrue(StandIn.runUntil(() -> StandIn.texts(store).contains("小金袋|X" + bags + "|"), 5000));
        click(store, "小金袋");
        assertTrue(StandIn.texts(dialog()).contains("使用后获得1000金币"));
        dialog().findViewById(R.id.btn1).performClick();
        assertTrue(StandIn.runUntil(() -> StandIn.texts(dialog()).contains("使用成功|"), 10000));
        assertTrue(StandIn.texts(dialog()).contains("金币|×1000|"));
        // The balance changes only once the server's reply is applied, and the poll on 使用成功 above
        // waits for that reply.
        assertEquals(money + 1000, GameState.session.getMoney());
        assertTrue(activity.getToolView() instanceof ItemStorePage);
        // Using an item keeps the store open and refreshes its grid in place, so the same store
        // view is polled for the lowered count.
        assertTrue(StandIn.runUntil(() -> StandIn.texts(store).contains("小金袋|X" + (bags - 1) + "|"), 5000));

        // the store closed through the host (as a page's own button does), the castle shows the money
        activity.finishScreen();
        assertEquals(String.valueOf(money + 1000), ((TextView) activity.getPanelView().findView(R.id.money)).getText().toString());
        activity.findViewById(R.id.shopBt).performClick();
        assertTrue(activity.getToolView() instanceof ShopPanel);
        // The root view is taken so the texts include the 元宝 balance, which is shown outside the
        // grid.
        View shop = activity.getToolView().findView(R.id.gridView).getRootView();
        int stones = held(1004), currency = GameState.session.getCurrency();
        assertTrue(StandIn.runUntil(() -> StandIn.texts(shop).contains("进阶石|50|"), 5000));
        assertTrue(StandIn.texts(shop).contains("元宝|" + currency + "|"));
        // The grid itself is passed because click only walks the view's direct children.
        click(activity.getToolView().findView(R.id.gridView), "进阶石");
        assertTrue(StandIn.texts(dialog()).contains("价格：#rmb#50"));
        dialog().findViewById(R.id.btn1).performClick();
        assertTrue(StandIn.runUntil(() -> StandIn.texts(dialog()).contains("进阶石来喽!|"), 10000));
        assertEquals(currency - 50, GameState.session.getCurrency());
        assertEquals(stones + 1, held(1004));
        // The on-screen balance updates some time after the purchase, so it is polled rather than
        // read at once.
        assertTrue(StandIn.runUntil(() -> StandIn.texts(shop).contains("元宝|" + (currency - 50) + "|"), 5000));
    }

    @Test
    public void sellingAnItem() throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.findViewById(R.id.storeBt).performClick();
        View store = activity.getToolView().findView(R.id.gridView);
        int bags = held(1002), money = GameState.session.getMoney();
        assertTrue(StandIn.runUntil(() -> StandIn.texts(store).contains("粮草包|X" + bags + "|"), 5000));
        click(store, "粮草包");
        // The item dialog's btn2 leads to selling; the sell dialog it opens is kept as sell so the
        // test can later check that it has closed.
        dialog().findViewById(R.id.btn2).performClick();
        View sell = dialog();
        assertTrue(StandIn.texts(sell).contains("出售粮草包|"));
        ((TextView) sell.findViewById(R.id.num)).setText("1");
        sell.findViewById(R.id.btn1).performClick();
        assertTrue(StandIn.texts(dialog()).contains("确定出售1个粮草包吗？|"));
        // The confirm is a further dialog, and here its btn2 accepts, whereas the item dialog used
        // btn1.
        dialog().findViewById(R.id.btn2).performClick();
        // The count falls first; the sell dialog closes and the money rises by 50 only after that,
        // so each is waited for in turn.
        assertTrue(StandIn.runUntil(() -> held(1002) == bags - 1, 10000));
        assertTrue(StandIn.runUntil(() -> !sell.isShown(), 5000));
        assertEquals(money + 50, GameState.session.getMoney());
        assertTrue(StandIn.runUntil(() -> StandIn.texts(store).contains("粮草包|X" + (bags - 1) + "|"), 5000));
    }

    /** The 将魂 page puts the soul of item 20241 first, whatever id its stack has. */
    @Test
    public void soulsSortItem20241First() throws Exception {
        StandIn.enterGame();
        RecordEntry other = new RecordEntry(), special = new RecordEntry();
        other.setId(20241L);
        other.setRank(1004);
        special.setId(12L);
        special.setRank(20241);
        List<RecordEntry> souls = new ArrayList<RecordEntry>(Arrays.asList(other, special));
        // other holds 20241 as its id and special holds it as its rank, so the resulting order
        // proves the comparator keys on the rank, not the id.
        Collections.sort(souls, new ItemOrderComparator(null));
        assertEquals(Arrays.asList(special, other), souls);
    }
}
