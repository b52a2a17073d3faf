/*
 * Shows one map fief and offers the actions that fit it. loadFief stores the fief and starts
 * FiefDataLoader, which fills protection, ownerCity and clan and then calls showFiefInfo.
 * showFiefInfo picks the visible buttons, writes the coordinate, lord, clan and troop text, and
 * binds the dialog last. Every click closes the dialog first, then opens the matching dispatch
 * panel, page, favorite request or battle. fief must be set through loadFief before any of this
 * runs, since every step reads it.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.invoker.AddFavoriteFiefInvoker;
import com.branelia.kingdoms2.invoker.DelFavorateFiefInvoker;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.LevelCache;
import com.branelia.kingdoms2.model.MarchOrder;
import com.branelia.kingdoms2.model.UnitInfo;
import com.branelia.kingdoms2.background.AddressLoader;
import com.branelia.kingdoms2.ui.hero.DemonGateDetail;
import com.branelia.kingdoms2.ui.hero.TerritoryPage;
import com.branelia.kingdoms2.ui.hero.TroopDispatchPanel;
import com.branelia.kingdoms2.helper.BattleStateUtil;
import com.branelia.kingdoms2.helper.TileUtil;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.view.ArmyInfoBinder;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.frame.ItemViewBinder;

/**
 * Detail dialog for one fief on the map. The buttons shown depend on whether the fief's side
 * is the user and on the fief's resolved state. It is filled only after
 * FiefDataLoader has finished.
 */
public final class FiefDetailDialog extends CustomDialog implements View.OnClickListener {
    /**
     * Set only by loadFief; read by the loader, showFiefInfo, refreshContent and onClick.
     */
    Army2 fief;
    /**
     * 其他领主的城池
     */
    LevelCache ownerCity;
    /**
     * 领主所在家族
     */
    UnitInfo clan;
    /**
     * Filled only for the user's own fief. Its army's rank is compared with the current time in
     * seconds as an end time.
     */
    MarchOrder protection;

    /**
     * Field initializers run after the superclass constructor, so these lookups rely on
     * contentView existing by then.
     */
    ViewGroup infoLayout = (ViewGroup) contentView.findViewById(R.id.infoLayout);
    ViewGroup detailLayout = (ViewGroup) contentView.findViewById(R.id.detailLayout);
    ViewGroup iconLayout = (ViewGroup) contentView
            .findViewById(R.id.iconLayout);
    // 驱邪
    Button evilBtn = (Button) contentView
            .findViewById(R.id.evilBtn);
    // 安营
    Button guardBtn;
    // 撤兵
    Button withdrawBtn;
    // 占领
    Button occupyBtn;
    // 掠夺
    Button plunderBtn;
    // 详情
    Button detailBtn;
    // 添加/移除收藏
    Button favoriteBtn;
    // 关闭
    Button closeBtn;
    // 出征
    Button battleBtn;
    private Button assistAttackBtn;
    private Button assistDefendBtn;


    /**
     * Every action button uses this dialog as its listener, except closeBtn, which takes the
     * inherited closeListener.
     */
    public FiefDetailDialog() {
        super(2);
        evilBtn.setOnClickListener(this);
        guardBtn = (Button) contentView
                .findViewById(R.id.guardBtn);
        guardBtn.setOnClickListener(this);
        withdrawBtn = (Button) contentView
                .findViewById(R.id.withdrawBtn);
        withdrawBtn.setOnClickListener(this);
        occupyBtn = (Button) contentView
                .findViewById(R.id.occupyBtn);
        occupyBtn.setOnClickListener(this);
        plunderBtn = (Button) contentView
                .findViewById(R.id.plunderBtn);
        plunderBtn.setOnClickListener(this);
        detailBtn = (Button) contentView
                .findViewById(R.id.detailBtn);
        detailBtn.setOnClickListener(this);
        favoriteBtn = (Button) contentView
                .findViewById(R.id.favoriteBtn);
        favoriteBtn.setOnClickListener(this);
        closeBtn = (Button) contentView
                .findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(closeListener);
        battleBtn = (Button) contentView
                .findViewById(R.id.battleBtn);
        battleBtn.setOnClickListener(this);
        assistAttackBtn = (Button) contentView
                .findViewById(R.id.assistAttackBtn);
        assistAttackBtn.setOnClickListener(this);
        assistDefendBtn = (Button) contentView
                .findViewById(R.id.assistDefendBtn);
        assistDefendBtn.setOnClickListener(this);
    }

    void showFiefInfo() {

        new AddressLoader(getTitleView(), TileUtil.toTileId(fief.getArmyId()), (byte) 2);

        ViewUtils.show(closeBtn);
        boolean isMine = GameState.session.getUserId() == fief.getSide();
        if (isMine) {
            // the demon gate's data stands in the holy fief table (Army2.isCityArmy)
            if (fief.isCityArmy())
                ViewUtils.show(evilBtn);
            // Remaining seconds: with a rank of 1700000600 and a current time of 1700000000 this
            // is 600, so the evil button is disabled and loses its listener. A null protection
            // gives 0 and leaves the button active.
            int time = protection != null ? protection.getArmy().getRank()
                    - (int) (GameContext.currentTimeMillis() / 1000L) : 0;
            if (time > 0) {
                ViewUtils.disable(evilBtn);
                evilBtn.setOnClickListener(null);
            }
            // States 0 and 4 take the guard, withdraw and detail branch; any other state shows the
            // battle button and both assist buttons.
            int state = BattleStateUtil.getState(fief.getState(), fief.getPosition());
            boolean sb = (state == 0 || 4 == state);
            if (!sb) {
                ViewUtils.show(battleBtn);
                updateAssistAttackBtn();
                updateAssistDefendBtn();
            } else {
                ViewUtils.show(guardBtn);
                ViewUtils.show(withdrawBtn);
                ViewUtils.show(detailBtn);
            }
        } else {
            // Fiefs whose side is not the user get the favorite button. In states 0 and 4, plunder
            // is shown but disabled, while occupy and detail stay usable.
            ViewUtils.show(favoriteBtn);
            int state = BattleStateUtil.getState(fief.getState(), fief.getPosition());

            boolean sb = (state == 0 || 4 == state);
            if (!sb) {
                updateAssistAttackBtn();
                updateAssistDefendBtn();
                ViewUtils.show(battleBtn);
            } else {
                ViewUtils.show(plunderBtn);
                ViewUtils.disable(plunderBtn);
                ViewUtils.show(occupyBtn);
                plunderBtn.setOnClickListener(null);
                ViewUtils.show(detailBtn);
            }
            // The label uses the same isIgnored check that onClick uses to choose between the add
            // and remove requests, so the label and the action match.
            if (!GameState.isIgnored(fief.getArmyId())) {
                ViewUtils.setViewText(favoriteBtn,
                        "添加收藏");
            } else {
                ViewUtils.setViewText(favoriteBtn,
                        "移除收藏");
            }
        }

        ViewGroup layout = infoLayout;
        ViewGroup icon = iconLayout;

        ItemViewBinder.bindScale(icon, fief);
        // Recomputed from the same inputs as above. The state icon appears only outside states 0
        // and 4, and a blank key clears its background instead of setting one.
        int state = BattleStateUtil.getState(fief.getState(), fief.getPosition());
        boolean sb = (state == 0 || 4 == state);
        if (!sb) {
            ViewUtils.showChild(icon, R.id.stateIcon);
            String stateKey = fief.getBattleStateKey();
            if (stateKey == null || stateKey.trim().length() == 0)
                icon.findViewById(R.id.stateIcon).setBackgroundDrawable(null);
            else
                ViewUtils.setChildBackground(icon, R.id.stateIcon,
                        stateKey);
        }

        String name = fief.getBattleTitle();
        long coord = fief.getArmyId();
        // The high 32 bits print first and the low 32 bits second, as a signed int: coord (5L <<
        // 32) | 0xFFFFFFFFL prints as 5,-1.
        String coordStr = (int) (coord >> 32) + ","
                + (int) ((coord << 32) >> 32);

        ViewUtils.setChildText(layout, R.id.position,
                "坐标：" + name + " (" + coordStr + ")");

        ArmyRecord lord = fief.getOwnerInfo();

        // No owner prints none. A special kind or a blank target name prints the label alone;
        // otherwise the target name follows the label in parentheses.
        if (lord == null) {
            ViewUtils.setChildText(layout, R.id.lordName,
                    "领主：无");
        } else if (lord.isSpecialKind() || lord.getTargetName() == null
                || lord.getTargetName().trim().length() == 0) {
            ViewUtils.setChildText(layout, R.id.lordName,
                    "领主：" + lord.getLabel());
        } else {
            ViewUtils.setChildText(layout, R.id.lordName,
                    "领主："
                            + lord.getLabel()
                            + " ("
                            + lord.getTargetName() + ")");
        }
        String guildName = null;

        // clan stays null when the loader found no guild or did not look, and then none is
        // printed.
        guildName = clan == null ? "无" : clan.getName();

        ViewUtils.setChildText(layout, R.id.guildName, "家族："
                + guildName);
        ViewUtils.hideChild(layout, R.id.guardHero);
        ViewUtils.setChildText(layout, R.id.armCount, "兵力："
                + fief.getTroopCount());
        ArmyInfoBinder.bindArmyInfo(fief, detailLayout,
                R.drawable.setoff_cnt);
        // Bound last, after every text and button state is in place.
        super.bindDialog();
    }

    /**
     * Always shown; without a reinforce role it is disabled and its listener is removed, so a tap
     * does nothing.
     */
    final void updateAssistDefendBtn() {
        ViewUtils.show(assistDefendBtn);
        if (!fief.hasReinforceRole()) {
            ViewUtils.disable(assistDefendBtn);
            assistDefendBtn.setOnClickListener(null);
        }
    }

    final void updateAssistAttackBtn() {
        ViewUtils.show(assistAttackBtn);
        if (!fief.hasAttackRole()) {
            ViewUtils.disable(assistAttackBtn);
            assistAttackBtn.setOnClickListener(null);
        }
    }

    /**
     * fief must be assigned before the loader starts, because the loader's execute reads it.
     */
    public void loadFief(Army2 fief) {
        this.fief = fief;
        autoDismissDelay = 1000;
        new FiefDataLoader(this).start();
    }

    @Override
    protected View createContent() {
        return context.inflate(R.layout.alert_famous_fief, dialogView);
    }

    @Override
    protected void refreshContent() {
        // Rebinds only the army detail section, not the buttons or the info text.
        ArmyInfoBinder.bindArmyInfo(fief, detailLayout,
                R.drawable.setoff_cnt);
    }

    @Override
    public void onClick(View v) {
        close();
        if (v == evilBtn) {
            new DemonGateDetail().setGateEntry(fief);
        } else if (v == guardBtn) {
            new TroopDispatchPanel().setup(
                    GameState.fiefs.getItem(GameState.cityInfo.getBuildingId()).toPacket(), fief, null,
                    4);//安营
        } else if (v == withdrawBtn) {
            new TroopDispatchPanel().setup(fief,
                    GameState.fiefs.getItem(GameState.cityInfo.getBuildingId()).toPacket(), null, 4);//撤军
        } else if (v == plunderBtn) {
            new TroopDispatchPanel().setup(
                    GameState.fiefs.getItem(GameState.cityInfo.getBuildingId()).toPacket(), fief, null,
                    2);//掠夺
        } else if (v == occupyBtn) {
            new TroopDispatchPanel().setup(
                    GameState.fiefs.getItem(GameState.cityInfo.getBuildingId()).toPacket(), fief, null,
                    1);//占领
        } else if (v == detailBtn) {
            new TerritoryPage().setTerritory(fief);
        } else if (v == favoriteBtn) {
            // Mirrors the button label: an ignored fief is removed, and any other fief is added.
            if (GameState.isIgnored(fief.getArmyId())) {
                new DelFavorateFiefInvoker(fief.getArmyId()).start();
            } else {
                new AddFavoriteFiefInvoker(fief.getArmyId()).start();
            }
        } else if (v == battleBtn) {
            context.openBattle(fief);
        } else if (v == assistAttackBtn) {
            new TroopDispatchPanel().setup(
                    GameState.fiefs.getItem(GameState.cityInfo.getBuildingId()).toPacket(), fief, null,
                    3);//援助进攻
        } else if (v == assistDefendBtn) {
            new TroopDispatchPanel().setup(
                    GameState.fiefs.getItem(GameState.cityInfo.getBuildingId()).toPacket(), fief, null,
                    3);//援助防守
        }
    }

}
