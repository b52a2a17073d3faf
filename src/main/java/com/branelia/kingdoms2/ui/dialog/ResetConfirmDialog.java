/*
 * Builds the confirmation dialog for resetting one campaign stage. It decides whether the reset is
 * paid with items or with gold, and writes the title and message to match. The constructor stores
 * the stage, index, world id and callback that ResetTask reads later. It also sets needGold, which
 * ResetConfirmListener checks on confirm along with the gold amount passed to it.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.CampaignChapter;
import com.branelia.kingdoms2.model.CampaignStage;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.model.ItemView;

import java.util.List;

public final class ResetConfirmDialog extends CustomDialog
{
    /**
     * These fields are package-private so that ResetConfirmListener and ResetTask can read them
     * after construction.
     */
    CampaignStage copy;
    Refreshable callback;
    boolean needGold;
    int copyIndex;
    int worldId;

    public ResetConfirmDialog(CampaignChapter chapter, CampaignStage copy, int worldId, int copyIndex, Refreshable callback)
    {
        super("重置副本", 1);
        this.copy = copy;
        this.copyIndex = copyIndex;
        this.worldId = worldId;
        this.callback = callback;
        StringBuilder title = new StringBuilder("消耗");
        StringBuilder msg = new StringBuilder();
        RewardBundle resetItem = copy.getExtraRewards(copyIndex);
        int[] timeArray = copy.getTimesInfo(copyIndex);
        List<ItemView> ivs = resetItem.getEntries();
        // The reset is a gold reset when the extra-reward bundle has no entries, whether the list
        // is null or empty.
        boolean isGoldReset = ivs == null
                || ivs.size() == 0;
        // The gold cost comes from getMaxTimes for this index. Every branch passes it to the
        // confirm listener, even when items pay.
        int gold = copy.getMaxTimes(copyIndex);
        if (!isGoldReset)
        {
            title.append(CsvReader.formatItems(resetItem.getEntries()));
            // Items count as affordable only if every entry reports enough. The first short entry
            // ends the loop. For example, with two entries where the second is short, canAffort
            // becomes false and the message offers gold instead.
            boolean canAffort = true;
            for (ItemView iv : ivs)
            {
                if (!iv.isEnough())
                {
                    canAffort = false;
                    break;
                }
            }
            if (canAffort)
            {
                msg.append("将扣除").append(CsvReader.formatItems(resetItem.getEntries())).append("进行重置");
                needGold = false;
            }
            else
            {
                msg.append("您的物品不足,可消耗").append(gold).append("元宝进行重置");
                needGold = true;
            }
            // This reads timeArray[1], so getTimesInfo must return at least two elements.
            msg.append(",成功后当前副本恢复为").append(timeArray[1])
                    .append("次");
        }
        else
        {
            // The gold amount appears in the title only when it is positive. At zero, the title is
            // just the prefix followed by the suffix.
            if (gold > 0)
                title.append(gold).append("元宝");
            msg.append("将扣除").append(gold).append("元宝进行重置,成功后当前副本恢复为")
                    .append(timeArray[1] + GameState.countFor(chapter)).append("次");
            needGold = true;
        }

        title.append("可重置副本");
        ViewUtils.setChildHtml(dialogView, R.id.msg, title.toString());
        ViewUtils.setChildHtml(dialogView, R.id.confirm, msg.toString());
        addButton(0, "确定", new ResetConfirmListener(this, gold));
        addButton(1, "取消", closeListener);
    }

    @Override
    protected final View createContent()
    {
        // The constructor looks up the msg and confirm views by id inside dialogView.
        return context.inflate(R.layout.setoff_confirm);
    }
}
