/*
 * Dialog listing VIP levels, each with its reward state, description and bonus hero.
 * refreshVipList rebuilds every row from the user's VIP level, total recharge and owned gift, and
 * VipRewardAction runs it again after a claim. Depending on its state, a row's button claims,
 * warns, or leads to the recharge screen through this dialog's onClick.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.frame.ItemViewBinder;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.helper.ImageUtil;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.BattleInfo;
import com.branelia.kingdoms2.model.Formation;
import com.branelia.kingdoms2.model.HeroQuality;
import com.branelia.kingdoms2.model.ItemInfo3;

import java.util.List;

public final class VipListDialog extends CustomDialog implements OnClickListener {
    public VipListDialog() {
        super("VIP会员列表", 3);
        setupCornerClose();
        refreshVipList();
    }

    /**
     * Splits the description on <br> and adds one text line per part into the row's descFrame.
     */
    private void fillDescription(ItemInfo3 vip, View memLayout) {
        for (String line : vip.getDescription().split("<br>")) {
            View itemView = this.context.inflate(R.layout.vip_desc_item);
            ViewUtils.setChildText(itemView, R.id.desc, (Object) line);
            ((ViewGroup) memLayout.findViewById(R.id.descFrame)).addView(itemView);
        }
    }

    final void refreshVipList() {
        Formation gift = null;
        int userVip = GameState.getCityStats().getType();
        int userCharge = GameState.session.getTotalRecharge();
        ViewUtils.fitBackgroundSize(this.contentView.findViewById(R.id.icon), (int) (GameContext.density * 90.0f), (int) (GameContext.density * 90.0f));
        ViewGroup memCon = (ViewGroup) this.contentView.findViewById(R.id.allDay);
        // Old rows are removed so a second refresh does not duplicate them.
        if (memCon.getChildCount() > 0) {
            memCon.removeAllViews();
        }
        List giftList = GameState.getOwnedByType(12);
        // Takes the first owned entry of type 12 as the gift, only when that list is non-null and
        // non-empty; otherwise gift stays null.
        if ((giftList == null || giftList.size() == 0 ? 1 : null) == null) {
            gift = (Formation) giftList.get(0);
        }
        // receiveVip is the VIP type of the record matching the gift's id, or 0 without a gift;
        // rows compare against it to pick their state.
        int receiveVip = gift == null ? 0 : CacheManager.vipTable.getVipByCode(gift.getId()).getType();
        List<ItemInfo3> vipList = CacheManager.vipTable.getAll();
        // Show levels up to the end of the next block of four above the user's VIP level.
        int maxVipId = ((userVip / 4) + 1) * 4;
        // E.g. VIP 5 gives (1 + 1) * 4 = 8 and VIP 0 gives 4; the cap keeps the index inside
        // vipList.
        if (maxVipId > vipList.size() - 1) {
            maxVipId = vipList.size() - 1;
        }
        // Index 0 is never shown, and entries with a type of 0 or less are skipped.
        for (int i = 1; i <= maxVipId; i++) {
            ItemInfo3 vip = vipList.get(i);
            if (vip.getType() > 0) {
                View memLayout = this.context.inflate(R.layout.vip_mem_item);
                ViewUtils.setChildHtml(memLayout, R.id.vip, "#player_vip#" + CsvReader.formatNumber(vip.getType()));
                // Remaining charge, rounded up to whole units of 100.
                int needCharge = (vip.getSubType() - userCharge) / 100;
                // E.g. 1000 - 250 = 750 gives 7, and the remainder of 50 raises it to 8. Once
                // recharge reaches the level's amount the result is 0 or negative, and no cost
                // text is set.
                if ((vip.getSubType() - userCharge) % 100 != 0) {
                    needCharge++;
                }
                View receBtn;
                // For levels the user has reached, a level below receiveVip shows as received, a
                // level equal to it gets an active claim button, and a level above it gets a
                // grayed button that only warns.
                if (userVip >= vip.getType()) {
                    if (vip.getType() < receiveVip) {
                        ViewUtils.hideChild(memLayout, R.id.open);
                        ViewUtils.showChild(memLayout, R.id.got);
                    } else if (vip.getType() == receiveVip) {
                        receBtn = memLayout.findViewById(R.id.open);
                        ViewUtils.show(receBtn);
                        ViewUtils.setBackground(receBtn, Integer.valueOf(R.drawable.sunken_btn));
                        ViewUtils.setViewText(receBtn, (Object) "领    奖");
                        receBtn.setOnClickListener(new VipRewardClickListener(this, gift));
                        ViewUtils.hideChild(memLayout, R.id.got);
                    } else {
                        receBtn = memLayout.findViewById(R.id.open);
                        ViewUtils.show(receBtn);
                        ViewUtils.setBackground(receBtn, Integer.valueOf(R.drawable.sunken_btn));
                        ImageUtil.applyGrayFilter(receBtn);
                        ViewUtils.setViewText(receBtn, (Object) "领    奖");
                        receBtn.setOnClickListener(new VipRewardWarnListener(this));
                        ViewUtils.hideChild(memLayout, R.id.got);
                    }
                } else {
                    // Levels not yet reached show the remaining charge, and their button leads to
                    // the recharge screen.
                    if (needCharge > 0) {
                        ViewUtils.setChildText(memLayout, R.id.cost, (Object) ("再充值" + String.valueOf(needCharge) + "元开通"));
                    }
                    ViewUtils.showChild(memLayout, R.id.open);
                    memLayout.findViewById(R.id.open).setOnClickListener(this);
                }
                fillDescription(vip, memLayout);
                // The bonus hero is looked up by the level's rarity, and its quality by the hero's
                // quality id; a GameException is printed and the row is still added without hero
                // details.
                try {
                    BattleInfo he = (BattleInfo) CacheManager.propHeroTable.get(Integer.valueOf(vip.getRarity()));
                    HeroQuality ht = (HeroQuality) CacheManager.heroQualityTable.get(Integer.valueOf(he.getQualityId()));
                    ItemViewBinder.bindRankedItem(memLayout, he, ht, 1);
                    ViewUtils.setChildText(memLayout, R.id.heroName, (Object) (he.getTitle() + he.getName()));
                    memLayout.findViewById(R.id.iconLayout).setOnClickListener(new VipHeroClickListener(this, he, ht));
                } catch (GameException e) {
                    e.printStackTrace();
                }
                memCon.addView(memLayout);
            }
        }
    }

    @Override
    protected final View createContent() {
        return this.context.inflate(R.layout.alert_vip_mem);
    }

    @Override
    public final void onClick(View v) {
        close();
        // Closes the list and opens the recharge screen unless it is already the current tool
        // view.
        if (!(this.context.getToolView() instanceof RechargeScreen)) {
            new RechargeScreen().open();
        }
    }
}
