/*
 * Screen for feeding other heroes to one hero, with a preview of the outcome. Up to nine chosen
 * heroes sit in devourHeroes, which is shared with DevourChooseWindow. Tapping a slot opens that
 * chooser, and tapping the bottom button starts DevourTask. refreshView redraws the card, the
 * projected level, the exp bar, the gold cost and the slots from the hero and the current
 * selection. It runs on show, when returning from the chooser, and after a devour succeeds.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.frame.BaseFrame;
import com.branelia.kingdoms2.frame.ItemViewBinder;
import com.branelia.kingdoms2.helper.HeroUtils;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.HeroLevelupExp;
import com.branelia.kingdoms2.ui.ProgressBar;
import com.branelia.kingdoms2.ui.listeners.HeroIconClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DevourWindow extends BaseFrame implements
        android.view.View.OnClickListener {
    /**
     * Passed as is to DevourChooseWindow and read by DevourTask. Only the first nine entries can
     * be displayed, since there are nine slot views.
     */
    List               devourHeroes = new ArrayList(9);
    private TextView   devourButton;
    private ViewGroup  iconLayout;
    /**
     * Slot views in order devouredHeroView0 to devouredHeroView8, filled by initViews.
     */
    private List       heroSlots    = new ArrayList(9);
    Hero               hero;

    public DevourWindow(Hero hero2) {

        hero = hero2;
    }

    final void refreshView() {
        ViewGroup view = rootView;
        ItemViewBinder.bindCard(iconLayout, hero);
        // This replaces the listener initViews set on iconLayout, so after the first refresh, taps
        // on the hero's own card go to HeroIconClickListener.
        iconLayout.setOnClickListener(new HeroIconClickListener(hero));
        ViewUtils.setChildHtml(rootView, R.id.typeName, hero.getTypeName());
        ViewUtils.setChildHtml(rootView, R.id.name, hero.getName());
        StringBuilder builder = (new StringBuilder("Lv")).append(hero
                .getLevel());
        int targetLevel = targetLevel();
        String val = "";
        // The arrow and target level are added, in a highlight color, only when the selection
        // would raise the level.
        if (hero.getLevel() != targetLevel) {
            val = " → Lv" + targetLevel;
            String color = context.getColorString(R.color.k7_color4);
            String htmlText = "<font color='" + color + "'>" + val + "</font>";
            val = htmlText;
        }
        ViewUtils.setChildHtml(view, R.id.level, builder.append(val).toString());
        HeroLevelupExp levelInfo = CacheManager.heroLevelupExpTable.findLevelupExp(hero.getBattleInfo().getType(), hero.getBattleInfo().getQualityId(), hero.getLevel());
        ProgressBar progressBar = (ProgressBar) rootView
                .findViewById(R.id.progressBar);
        // The bar shows the current exp against this level's requirement, with a second mark at
        // current exp plus the selected heroes' exp.
        progressBar.set(hero.getExp(), levelInfo.getExpNeeded(), hero.getExp()
                + devourExp(), R.drawable.progress_yellow_long);
        ViewUtils.setChildText(rootView, R.id.progressDesc,
                (Object) (hero.getExp() + "/" + levelInfo.getExpNeeded()));
        int leftExp = remainingExp();
        int devourExp = devourExp();
        ViewGroup view2 = rootView;

        builder = new StringBuilder("本次可获经验:");
        // The remaining exp is clamped at zero. For example, 500 left and 650 gained shows 0
        // needed.
        String str = "还需:" + (leftExp - devourExp < 0 ? 0
                : leftExp - devourExp);
        String color = GameContext.getInstance().getColorString(R.color.k7_color7);
        color = "<font color='" + color + "'>" + str + "</font>";
        builder = builder.append(devourExp).append("(").append(color)
                .append(")");
        String htmlText = builder.toString();
        ViewUtils.setChildHtml(view2, R.id.gainExp, htmlText);
        // Gold cost is the hero level × getHeroBonus × the number selected, matching
        // DevourChooseWindow.refreshCost.
        ViewUtils.setChildText(rootView, R.id.costMoney,
                (Object) ("需消耗金币:"
                        + (hero.getLevel() * CacheManager.heroCommonConfigCache.getHeroBonus())
                        * devourHeroes.size()));
        ViewUtils.setChildText(rootView, R.id.needExp,
                (Object) ("满60级需经验:" + leftExp));
        refreshHeroSlots();
    }

    private int devourExp() {
        int result = 0;
        for (Iterator iterator = devourHeroes.iterator(); iterator.hasNext();) {
            Hero hero = (Hero) iterator.next();
            result += HeroUtils.getGainExp(hero);
        }

        return result;
    }

    // Level the hero would reach after absorbing the selected heroes' exp.
    private int targetLevel() {
        // Despite its name, level holds the running exp total needed from the current level
        // upward. result holds the level reached.
        int level = 0;
        int result = hero.getLevel();
        if (devourHeroes.isEmpty()) {
            return result;
        }

        int devourExp = devourExp();
        List list = CacheManager.heroLevelupExpTable.findExpList(
                hero.getBattleInfo().getType(), hero.getBattleInfo().getQualityId());
        // Walks the table in list order and adds one level for each row whose cumulative cost
        // still fits in devourExp. Example: level 5 with 30 exp and rows 5→100, 6→150, 7→200,
        // given 250 exp: 70 fits (6), 220 fits (7), 420 exceeds, so the result is 7. The walk
        // assumes rows are ordered by sourceNum.
        for (int i = 0; i < list.size(); i++) {
            HeroLevelupExp heroLevelupExp = (HeroLevelupExp) list.get(i);
            // Rows below the current level are already passed and cost nothing.
            if (heroLevelupExp.getSourceNum() < hero.getLevel()) {
                continue;
            }
            if (heroLevelupExp.getSourceNum() == hero.getLevel()) {
                level += heroLevelupExp.getExpNeeded() - hero.getExp();
            } else {
                level += heroLevelupExp.getExpNeeded();
            }

            if (level > devourExp) {
                break;
            }

            // The last row never adds a level, so the result stops at the table's end.
            if (i >= list.size() - 1) {
                break;
            }

            result++;
        }

        return result;
    }

    private void refreshHeroSlots() {
        // Slot i shows the card of selected hero i when there is one; otherwise it shows the add
        // placeholder.
        for (int i = 0; i < heroSlots.size(); i++) {
            if (i < devourHeroes.size()) {
                ViewGroup slot = (ViewGroup) heroSlots.get(i);
                Hero hero = (Hero) devourHeroes.get(i);
                if (hero != null) {
                    ViewUtils.hideChild(slot, R.id.add);
                    ViewUtils.showChild(slot, R.id.iconLayout);
                    View view = slot.findViewById(R.id.iconLayout);
                    ItemViewBinder.bindCard(view, hero);
                } else {
                    ViewUtils.showChild(slot, R.id.add);
                    ViewUtils.hideChild(slot, R.id.iconLayout);
                }
            } else {
                ViewGroup slot = (ViewGroup) heroSlots.get(i);
                ViewUtils.showChild(slot, R.id.add);
                ViewUtils.hideChild(slot, R.id.iconLayout);
            }
        }

    }

    /**
     * Sums the exp needed from the current level through every higher row. The current row counts
     * only its shortfall, clamped at zero. Example: at level 5 with 30 exp and rows 5→100, 6→150,
     * 7→200, the total is 70 + 150 + 200 = 420.
     */
    private int remainingExp() {
        int result = 0;
        List list = CacheManager.heroLevelupExpTable.findExpList(
                hero.getBattleInfo().getType(), hero.getBattleInfo().getQualityId());
        for (int i = 0; i < list.size(); i++) {
            HeroLevelupExp heroLevelupExp = (HeroLevelupExp) list.get(i);
            if (heroLevelupExp.getSourceNum() == hero.getLevel()) {
                int v = heroLevelupExp.getExpNeeded() - hero.getExp();
                if (v < 0) {
                    v = 0;
                }
                result += v;
            } else if (heroLevelupExp.getSourceNum() > hero.getLevel()) {
                result += heroLevelupExp.getExpNeeded();
            }
        }

        return result;
    }

    @Override
    public final void onShow() {
        refreshView();
        super.onShow();
    }

    /**
     * Back from the chooser (which closes to this window), the preview shows the heroes chosen.
     */
    @Override
    public final void refreshAdapter() {
        refreshView();
    }

    @Override
    protected final void initViews() {
        super.initFrame("将领升级");
        setContentLayout(R.layout.hero_devour_window);
        // The window itself handles the bottom button; onClick tells it apart from the slots by
        // comparing with devourButton.
        setBelowButton("吞噬将领", this);
        devourButton = (TextView) rootView.findViewById(R.id.belowBtn);

        iconLayout = (ViewGroup) rootView.findViewById(R.id.iconLayout);
        iconLayout.setOnClickListener(this);
        // Each of the nine slots is registered in order with this window as its listener. The
        // order sets which selected hero each slot shows.
        int id = R.id.devouredHeroView0;
        ViewGroup slot = (ViewGroup) rootView.findViewById(id);
        heroSlots.add(slot);
        slot.setOnClickListener(this);
        id = R.id.devouredHeroView1;
        slot = (ViewGroup) rootView.findViewById(id);
        heroSlots.add(slot);
        slot.setOnClickListener(this);
        id = R.id.devouredHeroView2;
        slot = (ViewGroup) rootView.findViewById(id);
        heroSlots.add(slot);
        slot.setOnClickListener(this);
        id = R.id.devouredHeroView3;
        slot = (ViewGroup) rootView.findViewById(id);
        heroSlots.add(slot);
        slot.setOnClickListener(this);
        id = R.id.devouredHeroView4;
        slot = (ViewGroup) rootView.findViewById(id);
        heroSlots.add(slot);
        slot.setOnClickListener(this);
        id = R.id.devouredHeroView5;
        slot = (ViewGroup) rootView.findViewById(id);
        heroSlots.add(slot);
        slot.setOnClickListener(this);
        id = R.id.devouredHeroView6;
        slot = (ViewGroup) rootView.findViewById(id);
        heroSlots.add(slot);
        slot.setOnClickListener(this);
        id = R.id.devouredHeroView7;
        slot = (ViewGroup) rootView.findViewById(id);
        heroSlots.add(slot);
        slot.setOnClickListener(this);
        id = R.id.devouredHeroView8;
        slot = (ViewGroup) rootView.findViewById(id);
        heroSlots.add(slot);
        slot.setOnClickListener(this);
    }

    @Override
    protected final void recycleRoot() {
        // The slot list is dropped together with the root view.
        heroSlots.clear();
        heroSlots = null;
        super.recycleRoot();
    }

    @Override
    public final void onClick(View source) {
        // With no heroes selected, a toast is shown instead of a request. Any other click (a slot,
        // or the card before its listener is replaced) opens the chooser on the shared selection.
        if (source == devourButton) {
            if (devourHeroes.size() > 0) {
                (new DevourTask(this, (byte) 0)).start();
            } else {
                context.showToast("请选择吞噬的将领");
            }
        } else {
            (new DevourChooseWindow(hero, devourHeroes)).refreshList();
        }
    }

}
