/*
 * Shows the detail page for one demon gate and the enemy troops that guard it. initViews looks up
 * the gate config in the holy fief table by the entry's army id, then adds one row per enemy
 * troop: a hero row for type 2 or a troop row for type 1. onShow sets up the bottom button from
 * the march stored under the same army id: the button is hidden, shows a cooldown countdown, or
 * opens the battlefield or the gate. gateEntry must be set through setGateEntry before initViews
 * or onShow run, because both read it without a null check. The click listeners read gateEntry and
 * gateData from this page.
 */
package com.branelia.kingdoms2.ui.hero;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.frame.BaseFrame;
import com.branelia.kingdoms2.frame.ItemViewBinder;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.model.AllyLimitConfig;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.model.BattleInfo;
import com.branelia.kingdoms2.model.Building2;
import com.branelia.kingdoms2.model.CampaignStage;
import com.branelia.kingdoms2.model.Garrison;
import com.branelia.kingdoms2.model.HeroQuality;
import com.branelia.kingdoms2.model.HolyTroop;
import com.branelia.kingdoms2.model.ItemData;
import com.branelia.kingdoms2.model.MarchOrder;
import com.branelia.kingdoms2.ui.dialog.HolyDescDialog;
import com.branelia.kingdoms2.helper.DateUtil;
import com.branelia.kingdoms2.helper.ViewUtils;

import java.util.List;

/**
 * 恶魔之门详情.
 */
public final class DemonGateDetail extends BaseFrame implements
		View.OnClickListener {
    private ImageView icon;
    private TextView nameText;
    private TextView descText;
    private TextView belowBtn;
    private TextView dropDescText;
    private ViewGroup descFrame;
    private ViewGroup enemyContainer;
    private ViewGroup belowBtnFrame;
    /**
     * The army entry this page describes; it is package-private so the gate click listeners can
     * read it.
     */
    Army2 gateEntry;
    /**
     * Gate config found in initViews; UnlockGateClickListener reads its required troop count, and
     * the description dialog shows it.
     */
    AllyLimitConfig gateData;

    @Override
    protected int getRefreshInterval() {
        return 1000;
    }

    @Override
    public void onShow() {
        // No march stored under this army id means there is nothing to act on, so the whole button
        // frame is hidden.
        MarchOrder march = GameState.fiefs.getItem(gateEntry.getArmyId());
        if (march == null) {
            ViewUtils.hide(belowBtnFrame);
        } else {
            ViewUtils.show(belowBtnFrame);
            // getRank() is compared with server time in seconds. For example, rank 1000 and
            // server time 940000 ms give delta 60, so the button shows a 60-second countdown and
            // stays disabled.
            int delta = march.getArmy().getRank()
                    - (int) (GameContext.currentTimeMillis() / 1000L);
            // A positive delta means the cooldown is still running, so the smaller 11dp text makes
            // room for the longer countdown label.
            if (delta > 0) {
                belowBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                String text = DateUtil.formatDurationWithSeconds(delta);
                ViewUtils.setViewText(belowBtn, "再次开启剩" + text);
                ViewUtils.disable(belowBtn);
            } else {
                // A delta of zero or less means the cooldown is over; the button returns to 17dp
                // and is enabled.
                belowBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                ViewUtils.enable(belowBtn);
                belowBtn.setOnClickListener(this);
                // The listener set to this just above is replaced on both branches. An active
                // packet means a battle is running, so the button views it; otherwise the button
                // goes through the troop-count check in UnlockGateClickListener.
                if (march.toPacket().isActive()) {
                    ViewUtils.setViewText(belowBtn, "查看战场详情");
                    belowBtn.setOnClickListener(new OpenGateClickListener(this));
                }else{
                    ViewUtils.setViewText(belowBtn, "开启恶魔之门");
                    belowBtn.setOnClickListener(new UnlockGateClickListener(this));
                }

            }
        }
        // The base onShow runs only after the button state is set.
        super.onShow();
    }

    /**
     * Stores the entry and reloads the frame, so the rows and header are built again for the new
     * gate.
     */
    public void setGateEntry(Army2 gateEntry) {
        this.gateEntry = gateEntry;
        reloadFrame();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initViews() {
        super.initFrame("恶魔之门");
        setContentLayout(R.layout.holy_detail);

        icon = (ImageView) rootView.findViewById(R.id.icon);
        ViewUtils.hideChild(rootView, R.id.scaleName);
        nameText = (TextView) rootView.findViewById(R.id.name);
        descText = (TextView) rootView.findViewById(R.id.desc);
        dropDescText = (TextView) rootView.findViewById(R.id.dropDesc);
        // The label starts empty; onShow fills in the button text.
        setBelowButton("", this);
        belowBtnFrame = (ViewGroup) rootView.findViewById(R.id.belowBtnFrame);
        belowBtn = (TextView) rootView.findViewById(R.id.belowBtn);
        descFrame = (ViewGroup) rootView.findViewById(R.id.descFrame);
        descFrame.setOnClickListener(this);
        enemyContainer = (ViewGroup) rootView.findViewById(R.id.enemyContent);

        try {

            // The cast treats the holy fief table entry for this army id as the gate config; its
            // troop ids select the enemy rows.
            gateData = (AllyLimitConfig) CacheManager.holyFiefTable.get(
                    gateEntry.getArmyId());
            List<HolyTroop> troops = CacheManager.holyTroopTable.findTroopsSorted(
                    gateData.getTroopIds());
            for (HolyTroop troop : troops) {
                ViewGroup row = (ViewGroup) context
                        .inflate(R.layout.alert_holy_item);
                // Type 2 makes a hero row and type 1 a troop row. A row of any other type is
                // inflated but never added to the container.
                if (troop.getType() == 2) {
                    ViewUtils.showChild(row, R.id.heroLayout);
                    ViewUtils.hideChild(row, R.id.armLayout);
                    Garrison garrison = CampaignStage
                            .createBattleInfo(troop.getArmId());
                    // A hero that cannot be built from its arm id is skipped and its row is
                    // discarded.
                    if (garrison == null) {
                        continue;
                    }
                    ItemViewBinder.bindCard(row.findViewById(R.id.heroLayout),
                            garrison);
                    // 设置品质名称
                    ViewUtils
                            .setChildHtml(row, R.id.qualityName,
                                    garrison.getQualityName());

                    BattleInfo bi = garrison.getBattleInfo();
                    HeroQuality quality = garrison.getQuality();
                    // Example: quality color red and name Ogre give the markup <font
                    // color='red'>Ogre</font>.
                    String heroString = "";
                    // The name stays empty unless both battle info and quality exist; it takes the
                    // quality color.
                    if (bi != null && quality != null) {
                        String name = bi.getName();
                        heroString = "<font color='" + quality.getColor() + "'>"
                                + name + "</font>";
                    }
                    ViewUtils.setChildHtml(row, R.id.heroName, heroString);
                    ViewUtils.setChildText(row, R.id.heroLevel,
                            "Lv:" + garrison.getLevel());
                    ViewUtils.setChildText(row, R.id.armProps,
                            garrison.getArmProps());

                    ViewGroup skillLayout = (ViewGroup) row
                            .findViewById(R.id.skillLayout);
                    // Entries with no skill add no icon, so the skill strip can be shorter than
                    // the skill list.
                    for (Building2 entry : (List<Building2>) garrison.getSkills()) {
                        if (entry.getSkill() != null) {
                            ViewUtils.addImageView(skillLayout,
                                    entry.getSkill().getIconName());
                        }
                    }
                    // Tapping a hero row opens its skills and entries in a dialog.
                    row.setOnClickListener(new HeroDetailClickListener(this,
                            garrison));
                    enemyContainer.addView(row);
                    continue;
                } else {
                    if (troop.getType() == 1) {
                        ViewUtils.hideChild(row, R.id.heroLayout);
                        ViewUtils.showChild(row, R.id.armLayout);
                        // Troop rows read their data from the troop table by arm id; the
                        // description field serves as the icon name for the loader.
                        ItemData weapon = (ItemData) CacheManager
                                .troopTable.get(troop.getArmId());
                        // 设置兵种头像
                        new FixedSizeIconLoader(weapon.getDescription(), row
                                .findViewById(R.id.icon),
                                GameContext.density * 80.0F, GameContext.density * 80.0F);

                        // Only the icon group opens the troop detail, not the whole row.
                        row.findViewById(R.id.iconGroup).setOnClickListener(
                                new TroopInfoClickListener(this, weapon));
                        // Stackable troops get the sysTroop badge with the BOSS label; the badge
                        // is hidden for others.
                        if (weapon.isStackable()) {
                            ViewUtils.showChild(row, R.id.sysTroop);
                            ViewUtils.setChildText(row, R.id.content, "BOSS");
                        } else {
                            ViewUtils.hideChild(row, R.id.sysTroop);
                        }
                        // 设置数量
                        ViewUtils.setChildHtml(row, R.id.count, "#arm#x"
                                + troop.getCount());
                        ViewUtils.setChildHtml(row, R.id.itemName,
                                weapon.getName());
                        ViewUtils.setChildHtml(row, R.id.itemDesc,
                                weapon.getTag());

                        enemyContainer.addView(row);
                    }
                }
            }
        } catch (GameException e) {
            e.printStackTrace();
        }
        // The header icon is loaded by the entry's name at the shared icon size.
        new FixedSizeIconLoader(gateEntry.getName(), icon, GameContext.iconWidth,
                GameContext.iconHeight);
        ViewUtils.setBoldObjectText(nameText, gateData.getName());
        ViewUtils.setBoldObjectText(descText, gateData.getDescription());
        ViewUtils.setBoldObjectText(dropDescText, gateData.getDropDescription());

    }

    @Override
    public void onClick(View v) {
        // Only the description frame is handled here; it opens the gate description dialog for the
        // loaded config.
        if (v == descFrame) {
            new HolyDescDialog(gateData).bindDialog();
        }
    }
}
