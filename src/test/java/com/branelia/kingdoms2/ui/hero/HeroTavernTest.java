/*
 * Covers the hero screens reached from the castle and from the tavern: the hero list, recruiting,
 * evolving, strengthening, skill upgrade, learn and forget, devouring and decomposing. Each test
 * enters the game and opens the tavern with StandIn.tapBuilding, then picks a function by its row
 * index in TavernPage's adapter. Row 0 draws, 1 lists heroes, 2 strengthens, 3 upgrades and 4
 * evolves. Server calls finish asynchronously, so results are polled for, and costs are checked as
 * differences from GameState values read just before the action. drawTwo records newly drawn
 * heroes by comparing hero lists, and the devour and decompose tests use those heroes so that
 * existing ones are not spent.
 */
package com.branelia.kingdoms2.ui.hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.helper.HeroUtils;
import com.branelia.kingdoms2.model.Armprop;
import com.branelia.kingdoms2.model.Building2;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.HeroEnhancePrice;

/**
 * Heroes: the castle's army button lists the heroes, a row's icon opens the hero's card and the row
 * the hero's detail; in the tavern a draw from the exploit pool without 功勋 says so, a draw from the
 * currency pool recruits a hero, and evolving 林远 (level 10, one evolve stone) raises his star and
 * starts him again at level 1.
 */
@RunWith(RobolectricTestRunner.class)
public class HeroTavernTest {

    @Test
    public void listsRecruitsAndEvolvesHeroes() throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.getPanelView().findView(R.id.armyBt).performClick();
        HeroListWindow list = (HeroListWindow) activity.getToolView();
        Hero first = (Hero) list.adapter.getItem(0);
        View row = list.adapter.getView(0, null, list.listView);
        row.findViewById(R.id.iconLayout).performClick();
        // Tapping the icon opens a dialog whose title must be the hero's name; it is dismissed so
        // that later dialog lookups do not find it.
        assertEquals(first.getName(), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        row.performClick();
        assertEquals(first.getName(), ((TextView) activity.getToolView().findView(R.id.name)).getText().toString());
        activity.onBackPressed();
        // Two back presses leave the hero detail and then the list, so the tavern can be opened
        // next.
        activity.onBackPressed();

        StandIn.tapBuilding(activity, 5600);
        TavernPage tavern = (TavernPage) activity.getToolView();
        // Row 0 of the tavern opens the draw page that holds the exploitOne and rmbOne buttons.
        tavern.adapter.getView(0, null, tavern.listView).performClick();
        // no 功勋 for a draw from the exploit pool: the error table says so
        activity.getToolView().findView(R.id.exploitOne).performClick();
        assertEquals("功勋不足", ShadowToast.getTextOfLatestToast().toString());
        int heroes = GameState.armies.getHeroCount(), currency = GameState.session.getCurrency();
        activity.getToolView().findView(R.id.rmbOne).performClick();
        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof RecruitView, 10000));
        assertEquals(heroes + 1, GameState.armies.getHeroCount());
        // A single draw from the currency pool costs 20.
        assertEquals(currency - 20, GameState.session.getCurrency());
        activity.onBackPressed();
        activity.onBackPressed();

        // Row 4 opens the evolve choice, whose first hero must be 林远.
        tavern.adapter.getView(4, null, tavern.listView).performClick();
        EvolveChooseWindow choose = (EvolveChooseWindow) activity.getToolView();
        Hero hero = (Hero) choose.adapter.getItem(0);
        assertEquals("林远", hero.getName());
        choose.adapter.getView(0, null, choose.listView).performClick();
        HeroEvolveWindow evolve = (HeroEvolveWindow) activity.getToolView();
        evolve.findView(R.id.belowBtn).performClick();
        assertTrue(StandIn.runUntil(() -> hero.getStar() == 2, 10000));
        // After evolving, the level label reads Lv1 again.
        assertEquals("Lv1", ((TextView) evolve.findView(R.id.level)).getText().toString());
    }

    /** A later sync (as a reward with an unknown hero asks for) updates the held heroes in place. */
    @Test
    public void resyncKeepsOneHeroPerId() throws Exception {
        StandIn.enterGame();
        int heroes = GameState.armies.getHeroCount();
        // Reloads the heroes; the count must not grow, so existing heroes are updated rather than
        // added again.
        GameState.armies.loadUpdates();
        assertEquals(heroes, GameState.armies.getHeroCount());
    }

    /**
     * Sums the values of all arm props; a strengthen must raise this total, and a reset must bring
     * it back.
     */
    static int proficiency(Hero hero) {
        int sum = 0;
        for (Object prop : hero.getArmProps())
            sum += ((Armprop) prop).getValue();
        return sum;
    }

    /** On a hero's strengthen page, taps the strengthen paid in currency (else the one paid in exploit). */
    static void strengthen(HeroStrengthenPage page, boolean currency) {
        // Clicks every row whose currency price matches the flag; with currency true, that is
        // every row with a currency price above 0.
        for (int i = 0; i < page.adapter.getCount(); i++) {
            if ((((HeroEnhancePrice) page.adapter.getItem(i)).getRmbPrice() > 0) == currency)
                page.adapter.getView(i, null, page.listView).findViewById(R.id.btn).performClick();
        }
    }

    /**
     * 将领强化: a row opens the hero's strengthen page; 元宝强化 raises the proficiencies for 20 元宝
     * and the bars show them, 保存强化 keeps them; on a second hero 重置 takes them back; 功勋强化
     * without 功勋 is refused.
     */
    @Test
    public void strengthensTwoHeroes() throws Exception {
        MainActivity activity = StandIn.enterGame();
        StandIn.tapBuilding(activity, 5600);
        TavernPage tavern = (TavernPage) activity.getToolView();
        tavern.adapter.getView(2, null, tavern.listView).performClick();
        HeroEnhanceListPage list = (HeroEnhanceListPage) activity.getToolView();
        // Runs until two heroes that are not attribute-full have been handled: kept 1 saves the
        // first one and kept 0 resets the second. A full hero takes the continue, which skips
        // kept--, so it does not count.
        for (int kept = 1, row = 0; kept >= 0; row++) {
            Hero hero = (Hero) list.adapter.getItem(row);
            if (hero.isAttributeFull())
                continue;
            list.adapter.getView(row, null, list.listView).performClick();
            HeroStrengthenPage page = (HeroStrengthenPage) activity.getToolView();
            int before = proficiency(hero), currency = GameState.session.getCurrency();
            strengthen(page, true);
            // Each currency strengthen costs exactly 20.
            assertTrue(StandIn.runUntil(() -> GameState.session.getCurrency() == currency - 20, 10000));
            assertTrue(proficiency(hero) > before);
            Armprop infantry = (Armprop) hero.getArmProps().get(0);
            // Bar texts are joined with "|"; for a value of 12 out of 50 the bars must start with
            // "步兵统领:|12/50|".
            assertTrue(StandIn.texts(page.findView(R.id.heroArmprops)).startsWith(
                    "步兵统领:|" + infantry.getValue() + "/" + infantry.getMaxValue() + "|"));
            if (kept == 1) {
                page.findView(R.id.belowBtn).performClick();
                assertTrue(StandIn.runUntil(() -> "保存成功!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
                int strengthened = proficiency(hero);
                activity.onBackPressed();
                // Reloading from the server and looking the hero up by id shows whether the saved
                // values were kept.
                GameState.armies.loadUpdates();
                assertEquals(strengthened, proficiency((Hero) GameState.armies.findHero(hero.getId())));
            } else {
                // The left button resets the unsaved strengthen, and the total must return to the
                // value from before.
                page.leftButton.performClick();
                assertTrue(StandIn.runUntil(() -> proficiency(hero) == before, 10000));
                strengthen(page, false);
                assertTrue(StandIn.runUntil(() -> StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                        .contains("获取数据失败资源不足"), 10000));
            }
            kept--;
        }
    }

    /**
     * Joined texts of the latest dialog, each followed by "|".
     */
    static String dialogTexts() {
        return StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * 查看将领 → a hero below level 10: its own skill goes from Lv1 to Lv2 for a 小金袋 (rate 100%; the
     * result's tip lists no 小金袋), and Lv3, which asks for level 10, is refused on the spot; the free slot learns 冲锋 from the
     * list for a 小金袋, and forgetting it empties the slot again.
     */
    @Test
    public void upgradesLearnsAndForgetsSkills() throws Exception {
        MainActivity activity = StandIn.enterGame();
        StandIn.tapBuilding(activity, 5600);
        TavernPage tavern = (TavernPage) activity.getToolView();
        tavern.adapter.getView(1, null, tavern.listView).performClick();
        HeroListWindow list = (HeroListWindow) activity.getToolView();
        int row = 0;
        // Skips heroes at level 10 or above and heroes whose own skill, slot 0, is not at rank 1.
        while (((Hero) list.adapter.getItem(row)).getLevel() >= 10
                || ((Building2) ((Hero) list.adapter.getItem(row)).getSkills().get(0)).getSkill().getRank() != 1)
            row++;
        Hero hero = (Hero) list.adapter.getItem(row);
        // Slot 0 is the hero's own skill and slot 1 the free slot; the test watches these same
        // objects change.
        Building2 own = (Building2) hero.getSkills().get(0), free = (Building2) hero.getSkills().get(1);
        // The count of item 1001 before any upgrade; each later step compares against it.
        int bags = ItemsAndShopTest.held(1001);
        list.adapter.getView(row, null, list.listView).performClick();
        TroopDialog detail = (TroopDialog) activity.getToolView();

        detail.adapter.getView(0, null, detail.listView).performClick();
        assertTrue(dialogTexts().contains("|升级后Lv2:|"));
        // The dialog lists the cost x1, the count held in brackets and a 100% rate.
        assertTrue(dialogTexts().contains("|小金袋|x1|(" + bags + ")|升级成功率:|100%|"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        assertTrue(StandIn.runUntil(() -> dialogTexts().startsWith("技能升级成功|"), 10000));
        // the reward tip (ItemListDialog) lists what was gained: the 小金袋 spent is left out
        assertEquals("技能升级成功|", dialogTexts());
        // After the upgrade, the own skill id is 10 plus the hero's type id; for a type id of 3 it
        // would be 13.
        assertEquals(10 + hero.getTypeId(), own.getSkillId());
        assertEquals(bags - 1, ItemsAndShopTest.held(1001));
        detail.adapter.getView(0, null, detail.listView).performClick();
        assertTrue(dialogTexts().contains("|升级前Lv2:|"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        // The Lv3 upgrade is refused by the client with a toast, and the skill id stays as it was.
        assertEquals("将领等级不足，不能升级该技能", ShadowToast.getTextOfLatestToast().toString());
        assertEquals(10 + hero.getTypeId(), own.getSkillId());
        ShadowDialog.getLatestDialog().dismiss();

        detail.adapter.getView(1, null, detail.listView).performClick();
        SkillLearnPage learn = (SkillLearnPage) activity.getToolView();
        // The learn page offers three skills, and 冲锋 is the first of them.
        assertEquals(3, learn.adapter.getCount());
        learn.adapter.getView(0, null, learn.listView).performClick();
        assertTrue(dialogTexts().startsWith("冲锋|"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        assertTrue(StandIn.runUntil(() -> dialogTexts().startsWith("技能修习成功"), 10000));
        // Learning puts 冲锋 into the free slot as skill id 1 and spends one more item 1001.
        assertEquals(1, free.getSkillId());
        assertEquals(bags - 2, ItemsAndShopTest.held(1001));
        ShadowDialog.getLatestDialog().dismiss();
        activity.onBackPressed();
        assertTrue(StandIn.texts(detail.adapter.getView(1, null, detail.listView)).startsWith("冲锋|攻击+10|"));
        detail.adapter.getView(1, null, detail.listView).performClick();
        // btn2 of the skill dialog asks to forget, and btn1 of the confirm that follows forgets;
        // the slot id then goes back to 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        assertTrue(StandIn.runUntil(() -> free.getSkillId() == 0, 10000));
        assertEquals("遗忘技能成功", ShadowToast.getTextOfLatestToast().toString());
        assertTrue(StandIn.texts(detail.adapter.getView(1, null, detail.listView)).startsWith("暂未修习技能|"));
    }

    /**
     * 将领升级: 吞噬 with none chosen only asks to choose; two heroes drawn in the tavern are chosen
     * for a host, the window then previews the exp they give and the money it costs, and devouring
     * them gives the host that exp (and the level shown) for that money.
     */
    @Test
    public void devoursTwoHeroes() throws Exception {
        MainActivity activity = StandIn.enterGame();
        StandIn.tapBuilding(activity, 5600);
        TavernPage tavern = (TavernPage) activity.getToolView();
        List<Hero> drawn = drawTwo(activity, tavern);
        tavern.adapter.getView(3, null, tavern.listView).performClick();
        UpgradeChooseWindow hosts = (UpgradeChooseWindow) activity.getToolView();
        int row = 0;
        // Skips the two freshly drawn heroes, so that the host is never one of the heroes it
        // devours.
        while (drawn.contains(hosts.adapter.getItem(row)))
            row++;
        Hero host = (Hero) hosts.adapter.getItem(row);
        assertEquals("主城", ((TextView) hosts.adapter.getView(row, null, hosts.listView).findViewById(R.id.address)).getText().toString());
        hosts.adapter.getView(row, null, hosts.listView).performClick();
        DevourWindow devour = (DevourWindow) activity.getToolView();
        devour.findView(R.id.belowBtn).performClick();
        assertEquals("请选择吞噬的将领", ShadowToast.getTextOfLatestToast().toString());

        devour.findView(R.id.devouredHeroView0).performClick();
        DevourChooseWindow choose = (DevourChooseWindow) activity.getToolView();
        assertTrue(StandIn.runUntil(() -> choose.adapter.getCount() > 0, 5000));
        for (int i = 0; i < choose.adapter.getCount(); i++)
            if (drawn.contains(choose.adapter.getItem(i)))
                choose.adapter.getView(i, null, choose.listView).performClick();
        // Confirming returns to the same DevourWindow, which then shows the preview read below.
        choose.findView(R.id.belowBtn).performClick();
        assertTrue(activity.getToolView() == devour);
        int exp = HeroUtils.getGainExp(drawn.get(0)) + HeroUtils.getGainExp(drawn.get(1));
        // For a level 3 host, cost = 3 × 100 × 2 = 600.
        int cost = host.getLevel() * 100 * 2, money = GameState.session.getMoney(), heroes = GameState.armies.getHeroCount();
        assertTrue(text(devour, R.id.gainExp).startsWith("本次可获经验:" + exp + "("));
        assertEquals("需消耗金币:" + cost, text(devour, R.id.costMoney));
        String level = text(devour, R.id.level);
        // total is the exp needed to reach the host's level, 100 × l for each level below it; for
        // level 3 it is 100 + 200 = 300.
        long total = 0;
        for (int l = 1; l < host.getLevel(); l++)
            total += 100 * l;
        // gained is the host's total exp after devouring, counted from level 1.
        long gained = total + host.getExp() + exp;

        devour.findView(R.id.belowBtn).performClick();
        assertTrue(StandIn.runUntil(() -> GameState.armies.getHeroCount() == heroes - 2, 10000));
        assertEquals(money - cost, GameState.session.getMoney());
        // The level label read before devouring must already match the level the host has
        // afterwards.
        assertTrue(level.endsWith("Lv" + host.getLevel()));
        // Subtracts the thresholds up to the new level, so what remains must equal the exp held
        // inside that level.
        for (int l = 1; l < host.getLevel(); l++)
            gained -= 100 * l;
        assertEquals(gained, host.getExp());
    }

    /** In the tavern, draws two heroes from the 元宝 pool, one at a time, and comes back; returns them. */
    static List<Hero> drawTwo(MainActivity activity, TavernPage tavern) throws Exception {
        tavern.adapter.getView(0, null, tavern.listView).performClick();
        List<Hero> drawn = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // A copy of the list before the draw; any hero not in it afterwards is the one just
            // drawn.
            List<Object> before = new ArrayList<>(GameState.armies.getHeroes());
            activity.getToolView().findView(R.id.rmbOne).performClick();
            assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof RecruitView, 10000));
            for (Object hero : GameState.armies.getHeroes())
                if (!before.contains(hero))
                    drawn.add((Hero) hero);
            activity.onBackPressed();
        }
        // Leaves the draw page, so that the caller is back at the tavern.
        activity.onBackPressed();
        return drawn;
    }

    /**
     * 查看将领 → a hero → 分解将领: the dialog names what the hero's row of the decompose table gives
     * back (a 小金袋), and decomposing pays it; twice, with two heroes drawn for it.
     */
    @Test
    public void decomposesTwoHeroes() throws Exception {
        MainActivity activity = StandIn.enterGame();
        StandIn.tapBuilding(activity, 5600);
        TavernPage tavern = (TavernPage) activity.getToolView();
        for (Hero hero : drawTwo(activity, tavern)) {
            tavern.adapter.getView(1, null, tavern.listView).performClick();
            HeroListWindow list = (HeroListWindow) activity.getToolView();
            // Finds the drawn hero by identity, so the list must hold the same Hero objects that
            // drawTwo returned.
            for (int i = 0; i < list.adapter.getCount(); i++)
                if (list.adapter.getItem(i) == hero)
                    list.adapter.getView(i, null, list.listView).performClick();
            int bags = ItemsAndShopTest.held(1001), heroes = GameState.armies.getHeroCount();
            ((TroopDialog) activity.getToolView()).leftButton.performClick();
            // The decompose dialog names what will be given back, one 小金袋.
            assertTrue(dialogTexts().contains("分解" + hero.getName() + "将获得小金袋x1|"));
            ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
            assertTrue(StandIn.runUntil(() -> dialogTexts().startsWith("将领分解成功|小金袋|"), 10000));
            assertEquals(heroes - 1, GameState.armies.getHeroCount());
            assertEquals(bags + 1, ItemsAndShopTest.held(1001));
            ShadowDialog.getLatestDialog().dismiss();
            // Presses back until the tavern is the tool view again, for up to 3000 ms; the outcome
            // is not asserted.
            StandIn.runUntil(() -> {
                if (activity.getToolView() != tavern)
                    activity.onBackPressed();
                return activity.getToolView() == tavern;
            }, 3000);
        }
    }

    /**
     * Reads a TextView's text by id within a ToolView page; the view must be a TextView.
     */
    static String text(ToolView page, int id) {
        return ((TextView) page.findView(id)).getText().toString();
    }
}
