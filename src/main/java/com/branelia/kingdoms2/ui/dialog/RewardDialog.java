/*
 * Level-up dialog: the constructor keeps the reward bundle's claimable entries and finds the
 * layout sections, and bindDialog later fills them with reward rows and with the functions
 * unlocked at the new level, grouped by rank. Both lookups use the session level at call time. The
 * dialog itself is shown only when it has something to list, while the level-up badge dialog is
 * bound after it every time.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.audio.SoundEffects;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.NamedRecord;
import com.branelia.kingdoms2.model.RecordEntry;
import com.branelia.kingdoms2.model.RewardBundle;

import java.util.ArrayList;
import java.util.List;

public final class RewardDialog extends CustomDialog {
    /**
     * Reward entries with state 1 from the bundle; never null, possibly empty.
     */
    private List rewardItems;
    /**
     * Set in bindDialog from levelupDescTable; addFuncGroups reads it, so it must run after that
     * lookup.
     */
    private List unlockedFuncs;
    private ViewGroup rewardsLayout;
    private ViewGroup rewardsContainer;
    private ViewGroup funcLayout;

    public RewardDialog(RewardBundle rb) {
        super("恭喜你升到" + GameState.session.getLevel() + "级", 1);
        this.rewardItems = collectRewardItems(rb);
        this.rewardsLayout = (ViewGroup) this.contentView.findViewById(R.id.rewardsLayout);
        this.rewardsContainer = (ViewGroup) this.contentView.findViewById(R.id.rewards);
        this.funcLayout = (ViewGroup) this.contentView.findViewById(R.id.funcLayout);
        setupCloseButton();
    }

    /**
     * Keeps only entries whose state is 1; a null bundle gives an empty list rather than null.
     */
    private static List collectRewardItems(RewardBundle rb) {
        List rewards = new ArrayList();
        if (rb != null) {
            for (RecordEntry re : (List<RecordEntry>) rb.getItems()) {
                if (re.getState() == 1) {
                    rewards.add(re);
                }
            }
        }
        return rewards;
    }

    /**
     * Builds one group view titled by the first function's title, with an icon and description row
     * for each function; an empty list adds nothing.
     */
    private void addFuncGroup(List funcs) {
        if (!funcs.isEmpty()) {
            ViewGroup fg = (ViewGroup) this.context.inflate(R.layout.user_level_up_func_group, this.funcLayout);
            ViewUtils.setChildText(fg, R.id.title, (Object) ((NamedRecord) funcs.get(0)).getTitle());
            for (NamedRecord nr : (List<NamedRecord>) funcs) {
                View f = this.context.inflate(R.layout.user_level_up_func, fg);
                // Icon size scales with screen density, e.g. 70 × 2.0 = 140 at density 2.0.
                new FixedSizeIconLoader(nr.getIcon(), f.findViewById(R.id.icon), 70.0f * GameContext.density, 70.0f * GameContext.density);
                ViewUtils.setChildTextWithImages(f, R.id.desc, nr.getDesc());
                fg.addView(f);
            }
            this.funcLayout.addView(fg);
        }
    }

    // Consecutive functions of the same rank are shown together in one group.
    private void addFuncGroups() {
        // Walks the list once with a lookahead: the current list is carried on while the next
        // function has the same rank, and flushed when the rank differs or the list ends. E.g.
        // ranks 1, 1, 2 give groups [1, 1] and [2].
        if (!this.unlockedFuncs.isEmpty()) {
            int level2 = -1;
            int i = 0;
            List tempNnlockedFuncs = null;
            while (i < this.unlockedFuncs.size()) {
                int level = level2;
                List list;
                NamedRecord nr = (NamedRecord) this.unlockedFuncs.get(i);
                // A null carried list starts a new group whose rank is this function's rank.
                if (tempNnlockedFuncs == null) {
                    list = new ArrayList();
                    level = nr.getRank();
                }else{
                	list = tempNnlockedFuncs;                	
                }
                if (nr.getRank() == level) {
                    list.add(nr);
                }
                if (i + 1 <= this.unlockedFuncs.size() - 1) {
                    if (((NamedRecord) this.unlockedFuncs.get(i + 1)).getRank() != level) {
                        addFuncGroup(list);
                        tempNnlockedFuncs = null;
                        level2 = level;
                    } else {
                        tempNnlockedFuncs = list;
                        level2 = level;
                    }
                } else {
                    addFuncGroup(list);
                    tempNnlockedFuncs = null;
                    level2 = level;
                }
                i++;
            }
        }
    }

    @Override
    public final void bindDialog() {
        SoundEffects.playById(R.raw.sfx_leveup);
        this.unlockedFuncs = CacheManager.levelupDescTable.findList(GameState.session.getLevel());
        // When there are neither rewards nor unlocked functions, the dialog itself is not shown.
        if (!(this.rewardItems.isEmpty() && this.unlockedFuncs.isEmpty())) {
            View rewardView;
            if (this.rewardItems == null || this.rewardItems.isEmpty()) {
                ViewUtils.hide(this.rewardsLayout);
            } else {
                ViewUtils.show(this.rewardsLayout);
                // Clears rows from an earlier bind so rewards are not listed twice.
                if (this.rewardsContainer.getChildCount() > 0) {
                    this.rewardsContainer.removeAllViews();
                }
                for (RecordEntry re : (List<RecordEntry>) this.rewardItems) {
                    rewardView = this.context.inflate(R.layout.user_level_up_item_line, this.rewardsContainer);
                    new FixedSizeIconLoader(re.getInfo().getIcon(), rewardView.findViewById(R.id.itemIcon), 60.0f * GameContext.density, 60.0f * GameContext.density);
                    ViewUtils.setChildText(rewardView, R.id.itemName, (Object) re.getInfo().getName());
                    // The count shown after x is the entry's kind value.
                    ViewUtils.setChildText(rewardView, R.id.itemCount, (Object) ("x" + re.getKind()));
                    this.rewardsContainer.addView(rewardView);
                }
            }
            addFuncGroups();
            super.bindDialog();
        }
        // The badge dialog is bound even when this dialog is skipped.
        new LevelUpBadgeDialog().bindDialog();
    }

    @Override
    public final View createContent() {
        return this.context.inflate(R.layout.alert_user_level_up, this.dialogView);
    }
}
