/*
 * Screen for sending troops to a campaign stage. bind stores the stage and mode and shows the
 * frame, and the overridden frame hooks below build the header, adapter and views. onShow refills
 * the troop list each time the page appears. A deploy click runs SetoffClickListener's checks,
 * which lead through checkCopy and confirmSetoff either to dialogs or straight to startSetoff.
 * startSetoff sends the chosen hero and troops with a troop mode and a cost flag. refresh keeps
 * the troop count text in step with the adapter.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.ViewGroup;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.BaseListFrame;
import com.branelia.kingdoms2.frame.HeroItemView;
import com.branelia.kingdoms2.frame.SunkenButton;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.invoker.ListLoadInvoker;
import com.branelia.kingdoms2.model.ArmyEntry;
import com.branelia.kingdoms2.model.CampaignStage;
import com.branelia.kingdoms2.model.Garrison;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.ItemView;
import com.branelia.kingdoms2.model.ProgressCursor;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.CampaignMode;
import com.branelia.kingdoms2.proto.SquadList;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;
import com.branelia.kingdoms2.ui.adapter.SetoffTroopAdapter;
import com.branelia.kingdoms2.ui.guide.StepMgr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class SetoffPage extends BaseListFrame implements Refreshable {
    /**
     * Stage being attacked; most queries below pass it the mode number taken from target.
     */
    CampaignStage army;
    CampaignMode target;
    /**
     * Non-null when the stage supplies its own garrison for the mode; that garrison then leads
     * instead of a chosen hero.
     */
    Garrison selectedCopy;
    /**
     * Header view for the hero or garrison; onShow and RefreshCallback2 refresh it only when it
     * exists.
     */
    HeroItemView panel;
    /**
     * Starts as an empty hero in bind and is replaced by the city's hero when the stage has no
     * garrison.
     */
    Hero selectedHero;
    /**
     * Built with the page, so every press of the below button goes through the same validation
     * listener.
     */
    private View.OnClickListener deployListener = new SetoffClickListener(this);

    public final void bind(CampaignStage army, CampaignMode badge) {
        // army and target are set before show() because the hooks below dereference both.
        this.army = army;
        target = badge;
        selectedHero = Hero.createEmpty();
        show();
        // The guide step starts only when the stage and its config are present.
        if (army != null && army.getConfig() != null) {
            StepMgr.startStepForEvent(army.getStageId());
        }
    }

    @Override
    protected final View createFooterView() {
        return new SunkenButton("", new SetoffSubmitListener(this)).getButtonView();
    }

    @Override
    protected final View createHeaderView() {
        int mode = target.getNumber();
        // Also records selectedCopy, which onShow, SetoffClickListener and initViews' hero line
        // depend on.
        selectedCopy = this.army.getBattleInfo(mode);
        Garrison copy = selectedCopy;
        // With no stage garrison, the city's hero for the current building leads, paired with that
        // building's fief data. With a garrison, the panel shows it and the adapter takes it as
        // the hero source.
        if (copy == null) {
            selectedHero = GameState.fetchHero(GameState.cityInfo
                    .getBuildingId());
            panel = new HeroItemView(selectedHero, GameState.fiefs
                    .getItem(GameState.cityInfo.getBuildingId())
                    .toPacket());
            panel.setCancelLabel("");
        } else {
            panel = new HeroItemView(copy);
            ((SetoffTroopAdapter) adapter).setHeroSource(copy);
        }
        return panel.getItemView();
    }

    @Override
    public final void onShow() {
        super.onShow();
        if (panel != null) {
            panel.refresh();
        }
        // The troop source follows the hero only when there is no stage garrison; an id of 0 or
        // less means the empty placeholder, so the source is cleared.
        if (adapter != null && selectedCopy == null) {
            if (selectedHero.getId() > 0L) {
                ((SetoffTroopAdapter) adapter).setTroopSource(selectedHero);
            } else {
                ((SetoffTroopAdapter) adapter).setTroopSource(null);
            }
        }
        if (adapter != null) {
            SetoffTroopAdapter adapter1 = ((SetoffTroopAdapter) adapter);
            // The list is rebuilt on every show, so changes to city resources or stage costs
            // appear when the page is shown again.
            adapter1.setItems(buildHeroList());
            adapter1.setShowLockFrame(this.army.canReset(target.value));
            adapter1.setHeroOwner(new SquadList().setItems(GameState.notices.getAll()));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void refresh() {
        // Redraws the troop summary from the adapter's current total.
        updateTroopDesc(((SetoffTroopAdapter) adapter).getTotalCount());
    }

    @Override
    protected final ListAdapter createAdapter() {
        // Loads the same data onShow sets later, but through addAll on a fresh adapter.
        SetoffTroopAdapter setoffTroopAdapter = new SetoffTroopAdapter(this);
        setoffTroopAdapter.addAll(buildHeroList());
        setoffTroopAdapter.setShowLockFrame(this.army.canReset(target.value));
        setoffTroopAdapter.setHeroOwner(new SquadList().setItems(GameState.notices.getAll()));
        return setoffTroopAdapter;
    }

    @Override
    protected final void initViews() {
        super.initFrame("");
        setUpInfo(R.layout.common_top_info);
        int mode = target.getNumber();
        new FixedSizeIconLoader(army.getDescription(),
                rootView.findViewById(R.id.icon), GameContext.iconWidth, GameContext.iconHeight);
        ViewUtils.setChildText(rootView, R.id.name, army.getName());
        ViewGroup viewGroup = rootView;
        ViewUtils.setChildBackground(viewGroup,
                R.id.difficulty, CampaignStage.getModeIcon(target));
        ViewUtils.setChildTextWithImages(rootView, R.id.troopCnt, army.getRewardItemTotal(mode) + "");
        // With no stage garrison the hero line holds only the tag; otherwise the garrison's battle
        // name follows it.
        String propValue = army.getBattleInfo(mode) == null ? "#hero_limit#" + ""
                : "#hero_limit#" + army.getBattleInfo(mode).getBattleInfo().getName();
        ViewUtils.setChildTextWithImages(rootView, R.id.hero, propValue);

        // A positive prerequisite id is written as a boss line; 0 or below leaves that view
        // untouched.
        int bossId = army.getPrerequisiteId(target.value);
        if (bossId > 0) {
            ViewUtils.setChildTextWithImages(rootView, R.id.boss, "#boss#" + bossId);
        }
        String reward = army.getFirstClearRewards(mode).toText();
        // Null or whitespace-only reward text becomes empty, since appending "" to null would
        // print the word null.
        if (reward == null || reward.trim().length() == 0) {
            reward = "";
        }
        ViewUtils.setChildHtml(rootView, R.id.cost, reward + "");
        setUpContent(R.layout.extent_review_top);
        // Shows the starting selection against the cap before any troop is picked.
        updateTroopDesc(((SetoffTroopAdapter) adapter).getTotalCount());
        setBelowButton("", deployListener);
        setBottomPadding();
    }

    /**
     * Renders "<cap> ... <selected>" into the top description; for example, cap 500 with 620
     * selected shows 620 in red, while totals up to the cap stay plain.
     */
    private void updateTroopDesc(int totalCount) {
        String totalStr = totalCount + "";
        int maxTotal = this.army.getSortOrder(target.getNumber());
        if (totalCount > maxTotal) {
            totalStr = "<font color='red'>" + totalStr + "</font>";
        }
        String descText = maxTotal + "兵力出征,已选择" + totalStr + "";
        ViewUtils.setChildHtml(upContentView, R.id.topDesc, descText);
    }

    /**
     * City resources come first, marked true and sorted by unit id; the stage's cost entries
     * follow, marked false, in the order the stage returns them. A null or empty source adds
     * nothing, so the result can be empty.
     */
    private ArrayList buildHeroList() {
        ArrayList heroItems = new ArrayList();
        int mode = target.getNumber();
        List<ArmyEntry> copies = GameState.cityInfo.getResources();
        if (copies != null && copies.size() != 0) {
            ArrayList copyItems = new ArrayList();
            for (ArmyEntry copy : copies) {
                copyItems.add(new ProgressCursor(copy, true));
            }
            Collections.sort(copyItems, new HeroPowerComparator2(this));
            heroItems.addAll(copyItems);
        }
        List<ArmyEntry> troops = this.army.getCostItems(mode);
        if (troops != null && troops.size() != 0) {
            ArrayList troopItems = new ArrayList();
            for (ArmyEntry copy : troops) {
                troopItems.add(new ProgressCursor(copy, false));
            }
            heroItems.addAll(troopItems);
        }
        return heroItems;
    }

    final void confirmSetoff(int cost) {
        // When the stage can be reset, the confirm dialog decides the mode itself; otherwise
        // setoff starts at once with mode 1 for a cost of 0 and mode 2 for any other cost (cost 30
        // gives 2), and 0 as the last argument.
        int troopMode = cost == 0 ? 1 : 2;
        if (this.army.canReset(target.value)) {
            new SetoffConfirmDialog(this, cost).bindDialog();
        } else {
            startSetoff(troopMode, 0);
        }
    }

    void startSetoff(int troopMode, int cost) {
        // Bundles the stage, mode number, hero id, the adapter's selected troops, the troop mode
        // and the cost argument into one request and starts it.
        ListLoadInvoker copyInvoker = new ListLoadInvoker(this.army, target
                .getNumber(), selectedHero.getId(),
                ((SetoffTroopAdapter) adapter).getSelectedTroops(),
                troopMode, cost);
        copyInvoker.start();
    }

    // Returns true when a dialog was shown or the setoff was already started
    boolean checkCopy(RewardBundle bundle, int cost) {
        // With no item entries, a cost of 0 needs no dialog and returns false so the caller
        // confirms directly; a positive cost opens a gold-paid dialog.
        ArrayList items = bundle.getEntries();
        if (items == null || items.size() == 0) {
            if (cost == 0) {
                return false;
            }
            String str = "" + cost + "";
            String msg = "" + cost + "元宝开启副本,是否继续?";
            new SetoffCopyDialog(this, str, msg, true, cost)
                    .bindDialog();
        } else {
            // If every item entry reports enough stock, confirmation starts at once and no dialog
            // is shown.
            boolean haveBook = true;
            boolean canOpen = true;
            Iterator iterator = items.iterator();
            for (; iterator.hasNext(); ) {
                ItemView book = (ItemView) iterator.next();
                if (!book.isEnough()) {
                    haveBook = false;
                    break;
                }
            }
            if (haveBook) {
                confirmSetoff(0);
                return true;
            }
            // A second pass with the same isEnough test picks the wording and whether the dialog
            // charges items or gold.
            canOpen = true;
            iterator = items.iterator();
            for (; iterator.hasNext(); ) {
                ItemView book = (ItemView) iterator.next();
                if (!book.isEnough()) {
                    canOpen = false;
                    break;
                }
            }
            String str = "" + CsvReader.formatItems(items) + "";
            String msg;
            if (canOpen) {
                msg = "" + CsvReader.formatItems(items)
                        + "可开启副本,是否继续?";
            } else {
                msg = "您的物品不足,可消耗" + cost
                        + "元宝开启副本,是否继续?";
            }
            // canOpen true passes isGold false, so CopyConfirmListener skips the currency check;
            // false passes true, so cost is checked against currency.
            if (canOpen) {
                new SetoffCopyDialog(this, str, msg, false, cost)
                        .bindDialog();
            } else {
                new SetoffCopyDialog(this, str, msg, true, cost)
                        .bindDialog();
            }
        }
        return true;
    }
}
