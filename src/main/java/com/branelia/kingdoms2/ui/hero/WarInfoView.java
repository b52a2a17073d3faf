/*
 * Screen for one war. setBattle stores the battle and starts BattleLoadTask, which fills war and
 * both clan fields before the screen is first shown, so initViews can build the title, buttons and
 * side headers from them. The frame then calls refresh at the interval getRefreshInterval gives.
 * Each call updates the status text, the countdown and blinking on the primary button, and the
 * side counts, rebuilds the side lists only when firstLoad is set, and asks for details once after
 * the countdown overruns. handleArmyChange lets outside army updates close or refresh this screen
 * when it is the current tool view.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.AddressLoader;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.BaseFrame;
import com.branelia.kingdoms2.frame.GroupedListPage;
import com.branelia.kingdoms2.frame.SunkenButton;
import com.branelia.kingdoms2.helper.TileUtil;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.invoker.LoadDataInvoker;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.model.BattleInfo2;
import com.branelia.kingdoms2.model.SavedArmy;
import com.branelia.kingdoms2.model.UnitInfo;
import com.branelia.kingdoms2.ui.dialog.AttackNoticeDialog;
import com.branelia.kingdoms2.ui.listeners.TaskClickListener;

import java.util.Collections;
import java.util.List;

public final class WarInfoView extends BaseFrame {
    /**
     * The army entry the screen was opened for; its army id keys the server request and, split
     * into two 32-bit halves, gives the shown position.
     */
    Army2 battle;
    /**
     * Battle info from the last BattleLoadTask; null until the first load finishes, which is why
     * most methods check it.
     */
    BattleInfo2 war;
    private GroupedListPage atkAdapter;
    private GroupedListPage defAdapter;
    /**
     * Clans of the attacking and defending sides, set by BattleLoadTask; either stays null when no
     * clan matched.
     */
    UnitInfo atkFamily;
    UnitInfo defFamily;
    /**
     * Action buttons, looked up in initViews only when war is already loaded; refresh later
     * changes primaryBtn's text, enabled state, tag and background.
     */
    private View primaryBtn;
    private View secondaryBtn;
    private ExpandableListView atkList;
    private ExpandableListView defList;
    private View atkTop;
    private View defTop;

    /**
     * Writes a side's name in a fixed color followed by its label into source and makes it open
     * that record on click. Special ids and the current user get plain HTML, others go through
     * setTextWithImages. A null view or record leaves everything untouched.
     */
    private static void bindHero(final View source, final ArmyRecord hero) {
        if (source == null || hero == null) {
            return;
        }
        // 名称
        final String name = hero.getTargetName();
        final String nameResult = "<font color='"
                + GameContext.getInstance().getColorString(R.color.k7_color12) + "'>"
                + name + "</font>";
        if (ArmyRecord.isSpecialId(hero.getKindId())
                || hero.getKindId() == GameState.session.getUserId()) {
            ViewUtils.setPlainHtmlText(source, nameResult + hero.getLabel());
        } else {
            ViewUtils.setTextWithImages(source, nameResult + "" + hero.getLabel() + "");
        }
        source.setOnClickListener(new TaskClickListener(hero));
    }

    /**
     * Base text of the primary button, kept so refresh can append the remaining wait and later
     * restore it.
     */
    private String tipText = "";
    /**
     * When true, the next refreshLists rebuilds both army lists and clears the flag; it starts
     * true and BattleLoadTask and JoinClickListener set it again.
     */
    boolean firstLoad = true;
    /**
     * Set the first time refresh sees an overdue countdown, so that detail request is sent at most
     * once for this object.
     */
    private boolean reported = false;

    /**
     * Applies army updates only if the current tool view is this screen. An updated army with the
     * war's id goes back and shows an AttackNoticeDialog, and the first destroyed army that passes
     * the check below triggers one refresh.
     */
    public static void handleArmyChange(final List update,
            final List destroy) {
        final ToolView screen = GameContext.getInstance().getToolView();
        if (screen instanceof WarInfoView) {
            final WarInfoView view = (WarInfoView) screen;
            for (final SavedArmy army : (List<SavedArmy>) update) {
                if (army.getArmyId() == view.war.getId()) {
                    view.context.onBack();
                    new AttackNoticeDialog(view.war.getAttackKind(), view.war
                            .getSideHolder().getMilitaryInfo().getTimestamp()).bindDialog();
                }
            }
            for (final SavedArmy army : (List<SavedArmy>) destroy) {
                // A destroyed entry is skipped unless it has this war's id and its progress or
                // slot count differs from the attacker or defender count. With counts 3 and 2, an
                // entry with 3 and 2 is skipped, while one with 4 and 2 refreshes.
                if (army.getArmyId() != view.war.getId()
                        || (army.getProgress() == view.war.getAttackerCount() && army
                                .getSlotCount() == view.war
                                .getDefenderCount())) {
                    continue;
                }
                view.refresh();
                return;
            }
        }
    }

    public final void setBattle(final Army2 ref) {
        battle = ref;
        new BattleLoadTask(this, (byte) 0).start();
    }

    /**
     * Requests detail data for the battle and war, so war must be loaded; when it finishes,
     * WarRefreshCallback refreshes this screen and opens an order or notice dialog.
     */
    public final void openWarDetail() {
        new LoadDataInvoker(battle.getArmyId(), war.getAttackKind(), war,
                new WarRefreshCallback(this)).start();
    }

    /**
     * Troop and assist counts update on every call, while the list part below runs only when
     * firstLoad is set.
     */
    final void refreshLists() {
        if (war != null) {
            ViewUtils.setChildText(atkTop, R.id.troop, war.getOwnAttackerCount());
            ViewUtils.setChildText(defTop, R.id.troop, war.getOwnDefenderCount());
            ViewUtils.setChildText(atkTop, R.id.assist, war.getOwnAttackerSally());
            ViewUtils.setChildText(defTop, R.id.assist, war.getOwnDefenderSally());
        }

        if (firstLoad) {
            firstLoad = false;
            if (war != null) {
                final List list = war.getAttackers();
                // With no attackers, the list is hidden and the first side's garrison is shown in
                // a single hero panel instead.
                if (list == null || list.size() == 0) {
                    if (war.getFirstSide() != null) {
                        // 或者显示主角
                        ViewUtils.hide(atkList);

                        final ViewGroup parent = (ViewGroup) rootView
                                .findViewById(R.id.atkHeroFrame);
                        ViewUtils.show((View) parent);
                        ViewUtils.bindHeroView(parent, war.getFirstSide()
                                .getGarrison(), war.getCity().getSideOneAction());
                    }
                } else {
                    // Attackers are sorted in place before being handed over; the adapter is
                    // created once and afterwards only receives new groups.
                    Collections.sort(war.getAttackers());
                    if (atkAdapter == null) {
                        atkAdapter = new GroupedListPage(atkList, findView(
                                R.id.atkLoading).findViewById(R.id.loading),
                                war.getDetail(), null, war.getAttackers(),
                                war.getFirstSide());
                    } else {
                        atkAdapter.setGroups(war.getAttackers());
                    }
                }

            }
            if (war != null) {
                final List list = war.getDefenders();
                if (list == null || list.size() == 0) {
                    if (war.getSecondSide() != null) {
                        // 或者显示主角
                        ViewUtils.hide(defList);
                        final ViewGroup parent = (ViewGroup) rootView
                                .findViewById(R.id.defHeroFrame);
                        ViewUtils.show((View) parent);
                        ViewUtils.bindHeroView(parent, war.getSecondSide()
                                .getGarrison(), war.getCity().getSideTwoAction());
                    }

                } else {
                    Collections.sort(war.getDefenders());
                    if (defAdapter == null) {
                        // Unlike the attack side, the defence adapter also receives the battle's
                        // config.
                        defAdapter = new GroupedListPage(defList, findView(
                                R.id.defLoading).findViewById(R.id.loading),
                                war.getDetail(), battle.getConfig(),
                                war.getDefenders(), war.getSecondSide());
                    }
                    else {
                        defAdapter.setGroups(war.getDefenders());
                    }
                }

            }
        }

    }

    /**
     * Rebuilds both skill strips from scratch: it clears them, adds each existing side's garrison
     * skill icons and the battle unit's icon on the defence strip, then attaches the dialog
     * listeners. Clearing first keeps repeated calls from stacking icons. Without a loaded war it
     * does nothing.
     */
    final void refreshSkills() {
        if (war != null) {
            final ViewGroup atkItemView = (ViewGroup) findView(R.id.atkTop)
                    .findViewById(R.id.skill);
            final ViewGroup defItemView = (ViewGroup) findView(R.id.defTop)
                    .findViewById(R.id.skill);
            atkItemView.removeAllViews();
            defItemView.removeAllViews();
            if (war.hasSide(true)) {
                ViewUtils.addItemIcons(war.getFirstSide().getGarrison().getSkills(), atkItemView);
            }
            if (war.hasSide(false)) {
                ViewUtils.addItemIcons(war.getSecondSide().getGarrison().getSkills(), defItemView);
            }
            if (battle.getUnit() != null) {
                ViewUtils.addImageView(defItemView, battle.getUnit().getIconName());
            }
            atkItemView.setOnClickListener(new AtkSkillClickListener(this));
            defItemView.setOnClickListener(new FightClickListener2(this));
        }
    }

    @Override
    protected final View getRootView() {
        return rootView;
    }

    @Override
    protected final View createLeftButton() {
        final SunkenButton b = new SunkenButton("",
                new RefreshClickListener(this));
        return b.getButtonView();
    }

    @Override
    protected final int getRefreshInterval() {
        return 1000;
    }

    @Override
    public final void refresh() {
        if (war != null) {
            ViewUtils.setChildHtml(rootView, R.id.leftTime, war.getStatusText());
        }
        refreshLists();
        // The request fires only past -10: a countdown of -11 triggers it, while -10 does not.
        if (war != null && war.getCountdown() < -10
                && !reported) {
            // 逾期时向服务器请求最新信息
            reported = true;
            openWarDetail();
        }
        if (war != null && battle != null && war.isAutoStartable()) {
            // 未到可操作时间时禁用按钮
            if ((war.getDisplayTime() + 20)
                    - battle.getSiegeDuration() > 0) {
                ViewUtils.setViewText(primaryBtn,
                        (Object) (tipText
                                + "("
                                + ((war.getDisplayTime() + 20) - battle
                                        .getSiegeDuration()) + ""));
                ViewUtils.disable(primaryBtn);
            } else {
                ViewUtils.setViewText(primaryBtn, (Object) tipText);
                ViewUtils.enable(primaryBtn);
            }
        }
        if (war != null && war.isWaiting()) {
            // While the war is waiting, each refresh flips the tag and swaps between the two
            // backgrounds, so the button blinks; initViews seeds the tag with true.
            if (true == (Boolean) primaryBtn.getTag()) {
                primaryBtn.setTag(false);
                primaryBtn
                        .setBackgroundResource(R.drawable.war_info_btn_light);
            } else {
                primaryBtn.setTag(true);
                primaryBtn.setBackgroundResource(R.drawable.war_info_btn);
            }
        }
        super.refresh();
    }

    @Override
    protected final void initViews() {
        // 标题
        super.initFrame(war == null ? "" : war.getTitle());
        setUpContent(R.layout.war_info_top);
        if (battle != null) {
            final long addr = TileUtil.toTileId(battle.getArmyId());
            final TextView addrView = (TextView) rootView
                    .findViewById(R.id.subAddr);
            new AddressLoader(addrView, addr, (byte) 2);
            ViewUtils.show(addrView);

            // The army id packs the coordinates, x in the upper 32 bits and y in the lower; an id
            // of 0x0000000500000007 shows as (5,7).
            final long id = battle.getArmyId();
            final int x = (int) (id >> 32);
            final int y = (int) (id & 0xFFFFFFFFL);
            ViewUtils.setChildText((View) rootView, R.id.position, (Object) (" (" + (x + "," + y) + ")"));
        }
        if (war != null) {
            primaryBtn = findView(R.id.btn1);
            secondaryBtn = findView(R.id.btn2);
            if (war != null) {
                // The primary action depends on the player's relation to the war, checked in this
                // order: attacker, defender, can attack, can defend, and otherwise a summary.
                View.OnClickListener l;
                if (war.isAttackSide()) {
                    tipText = "";
                    l = new DetailButtonListener(this);
                } else if (war.isDefenseSide()) {
                    tipText = "";
                    l = new DetailLinkListener(this);
                } else if (war.isAttackable()) {
                    tipText = "";
                    l = new TroopsClickListener(this);
                } else if (war.isDefendable()) {
                    tipText = "";
                    l = new ReturnClickListener(this);
                } else {
                    tipText = "";
                    l = new BattleSummaryClickListener(this);
                }
                ViewUtils.setViewText(primaryBtn, (Object) tipText);
                primaryBtn.setOnClickListener(l);
                primaryBtn.setTag(true);
            }

            if (war != null) {
                View.OnClickListener l;
                // Players on neither side get the alliance action; players on either side get the
                // join action.
                if (!war.isAttackSide() && !war.isDefenseSide()) {
                    ViewUtils.setViewText(secondaryBtn, (Object) "");
                    l = new AllianceClickListener(this);
                } else {
                    ViewUtils.setViewText(secondaryBtn, (Object) "");
                    l = new JoinClickListener(this);
                }

                secondaryBtn.setOnClickListener(l);
            }
        }
        setContentLayout(R.layout.war_info_double_list);
        atkTop = contentView.findViewById(R.id.atkTop);
        defTop = contentView.findViewById(R.id.defTop);
        if (war != null && war.getCity() != null) {
            bindHero(atkTop.findViewById(R.id.atkName), war.getCity().getSideOneAction());
            ViewUtils.setChildText(defTop, R.id.atk, (Object) "");
            bindHero(defTop.findViewById(R.id.atkName), war.getCity().getSideTwoAction());

            if (atkFamily != null) {
                ViewUtils.setChildText(atkTop, R.id.family, (Object) atkFamily.getName());
            } else {
                ViewUtils.setChildText(atkTop, R.id.family, (Object) "");
            }
            if (defFamily != null) {
                ViewUtils.setChildText(defTop, R.id.family, (Object) defFamily.getName());
            } else {
                ViewUtils.setChildText(defTop, R.id.family, (Object) "");
            }
        }
        refreshSkills();
        ViewUtils.setSeparatorImage((ImageView) findView(R.id.seperator));
        // The lists are looked up only here, so refreshLists must not build adapters before
        // initViews has run.
        atkList = (ExpandableListView) findView(R.id.atkList);
        defList = (ExpandableListView) findView(R.id.defList);
    }

    @Override
    protected final void recycleRoot() {
        // The root view is detached from the context when the frame is recycled.
        context.removeView(rootView);
    }
}
