/*
 * Renders one list row per campaign chapter and opens that chapter when its row is tapped. getView
 * inflates the row once and caches its child views in a ViewHolder3 kept in the view's tag, then
 * bindView fills them from the chapter at that position. The chapter type decides what the lower
 * part of the row shows: nothing, a time-status line, or one row per difficulty mode. bindView
 * stores the chapter back in the holder, so onClick can read it from the tag without looking up
 * the position again.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.CampaignChapter;
import com.branelia.kingdoms2.model.ChapterConfig;
import com.branelia.kingdoms2.proto.CampaignMode;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

import java.util.ArrayList;

final class CampaignAdapter2 extends ListAdapter implements View.OnClickListener {
    /**
     * Row clicks go through this page's context, which onClick uses to show the chosen chapter.
     */
    final RoleListPage owner;

    CampaignAdapter2(RoleListPage roleListPage) {
        owner = roleListPage;
    }

    /**
     * Sets up three difficulty rows inside view from the chapter's mode list and its cleared
     * flags. Rows are recycled between chapters, so each branch sets both the visible and the
     * hidden state instead of relying on defaults.
     */
    private static void updateDifficulty(View view, CampaignChapter campaignChapter) {
        ArrayList modes = campaignChapter.getModes();
        // Each mode present in the list shows one row: EASY uses R.id.normal, NORMAL uses
        // R.id.hell and HARD uses R.id.nightmare. When hasEasy, hasNormal or hasHard is true, that
        // row gets the _sel drawable and its pass mark is shown.
        if (modes.contains(CampaignMode.CAMPAIGN_MODE_EASY)) {
            View normalRow = view.findViewById(R.id.normal);
            ViewUtils.show(normalRow);
            if (campaignChapter.hasEasy()) {
                ViewUtils.setChildBackground(normalRow, R.id.diff, Integer.valueOf(R.drawable.act_normal_sel));
                ViewUtils.showChild(normalRow, R.id.pass);
            } else {
                ViewUtils.setChildBackground(normalRow, R.id.diff, Integer.valueOf(R.drawable.act_normal));
                ViewUtils.makeChildInvisible(normalRow, R.id.pass);
            }
        } else {
            // A mode missing from the list makes its whole row invisible.
            ViewUtils.makeChildInvisible(view, R.id.normal);
        }
        if (modes.contains(CampaignMode.CAMPAIGN_MODE_NORMAL)) {
            View hellRow = view.findViewById(R.id.hell);
            ViewUtils.show(hellRow);
            if (campaignChapter.hasNormal()) {
                ViewUtils.setChildBackground(hellRow, R.id.diff, Integer.valueOf(R.drawable.act_nightmare_sel));
                ViewUtils.showChild(hellRow, R.id.pass);
            } else {
                ViewUtils.setChildBackground(hellRow, R.id.diff, Integer.valueOf(R.drawable.act_nightmare));
                ViewUtils.makeChildInvisible(hellRow, R.id.pass);
            }
        } else {
            ViewUtils.makeChildInvisible(view, R.id.hell);
        }
        if (modes.contains(CampaignMode.CAMPAIGN_MODE_HARD)) {
            View nightmareRow = view.findViewById(R.id.nightmare);
            ViewUtils.show(nightmareRow);
            if (campaignChapter.hasHard()) {
                ViewUtils.setChildBackground(nightmareRow, R.id.diff, Integer.valueOf(R.drawable.act_hell_sel));
                ViewUtils.showChild(nightmareRow, R.id.pass);
            } else {
                ViewUtils.setChildBackground(nightmareRow, R.id.diff, Integer.valueOf(R.drawable.act_hell));
                ViewUtils.makeChildInvisible(nightmareRow, R.id.pass);
            }
        } else {
            ViewUtils.makeChildInvisible(view, R.id.nightmare);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.act_item;
    }

    @Override
    public final void bindView(View view, Object obj, int index) {
        // The chapter comes from getItem(index); the obj argument is not read.
        CampaignChapter item = (CampaignChapter) getItem(index);
        ChapterConfig config = item.getConfig();

        ViewHolder3 holder = (ViewHolder3) view.getTag();
        // Constructing the loader is all that is needed: the icon is drawn at the GameContext icon
        // size into holder.icon.
        new FixedSizeIconLoader(config.getIcon(), holder.icon, GameContext.iconWidth, GameContext.iconHeight);
        ViewUtils.setBoldTextWithImages(holder.nameText, config.getName());
        ViewUtils.setPlainHtmlText(holder.priceText, item.getProgressSummary());

        // An empty or blank drops text skips the reward line and hides descText further down.
        String drops = item.collectDrops(false).toText();

        boolean dropsEmpty = drops == null || drops.trim().length() == 0;
        if (!dropsEmpty) {
            // The empty group matches the empty string, so this removes every "<br/>" and joins
            // the drops into one line. The reward summary is then appended in parentheses after
            // the label.
            String rewardTip = drops.replaceAll("()<br/>", "");
            StringBuilder rewardLine = (new StringBuilder("通关奖励:"))
                    .append(rewardTip).append("(").append(item.getRewardText()).append(")");
            String rewardText = rewardLine.toString();
            boolean rewardLineEmpty = rewardText == null || rewardText.trim().length() == 0;
            if (rewardLineEmpty) {
                ViewUtils.hide((View) holder.descText);
            } else {
                ViewUtils.show((View) holder.descText);
                ViewUtils.setPlainHtmlText(holder.descText, rewardLine.toString());
            }
        }

        // The container is shown first so that a recycled row hidden for an earlier chapter
        // appears again. The type checks below may hide it once more.
        ViewUtils.show((View) holder.container);
        if (dropsEmpty) {
            ViewUtils.hide((View) holder.descText);
        }
        // Type-one chapters show no lower section. Type-three chapters reuse descText for a status
        // and hide the difficulty rows. All other chapters show the difficulty rows.
        if (item.isTypeOne()) {
            ViewUtils.hide(holder.container);
        } else if (item.isTypeThree()) {
            // The first matching state wins: the expired label if timed, else the countdown to
            // opening, else the countdown to closing. If none of them holds, descText is shown but
            // left empty.
            String text = "";
            if (item.isTimed()) {
                text = "已过期";
            } else if (item.isOpening()) {
                text = item.getOpenCountdown();
            } else if (item.isInOpenWindow()) {
                text = item.getCloseCountdown();
            }

            ViewUtils.show((View) holder.descText);
            ViewUtils.setViewText((View) holder.descText, (Object) text);
            ViewUtils.hide(holder.container);
        } else {
            updateDifficulty(holder.container, item);
            updateDifficulty(holder.container, item);
            updateDifficulty(holder.container, item);
        }
        // onClick reads the chapter back from this holder field.
        holder.item = item;
        view.setOnClickListener(this);
    }

    @Override
    public final View getView(int index, View convertView, ViewGroup parent) {
        View frameView = convertView;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // child lookups are done once and stored in the tag.
        if (frameView == null) {
            frameView = GameContext.getInstance().inflate(R.layout.act_item);
            ViewHolder3 holder = new ViewHolder3(this);
            holder.icon = (ImageView) frameView.findViewById(R.id.icon);
            holder.nameText = (TextView) frameView.findViewById(R.id.name);
            holder.descText = (TextView) frameView.findViewById(R.id.desc);
            holder.container = (ViewGroup) frameView.findViewById(R.id.diffFrame);
            holder.priceText = (TextView) frameView.findViewById(R.id.complete);
            holder.actionIcon = (ImageView) frameView.findViewById(R.id.completeImg);
            frameView.setTag(holder);
        }
        Object item = getItem(index);
        bindView(frameView, item, index);
        return frameView;
    }

    @Override
    public final void onClick(View v) {
        // Only views that are ViewGroups are handled; other clicks return without action. The
        // inflated row is expected to carry a ViewHolder3 in its tag.
        if (!(v instanceof ViewGroup)) {
            return;
        }
        ViewHolder3 holder = (ViewHolder3) v.getTag();
        CampaignChapter chapter = holder.item;
        owner.context.showChapter(chapter);
    }
}
