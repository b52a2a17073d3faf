/*
 * Shows the enemies of a campaign stage for one mode. setData stores stage and mode and opens the
 * frame. initViews builds a header card for the stage's garrison with its name, level, up to four
 * troop lines and skill icons. fillGroups then builds up to three groups: fixed bosses, random
 * bosses and fixed enemies. The groups are sorted and shown under the header in an expandable
 * list. Every group is expanded, and group clicks are consumed so the groups stay open.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.BaseFrame;
import com.branelia.kingdoms2.frame.ItemViewBinder;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ArmyGroup;
import com.branelia.kingdoms2.model.CampaignStage;
import com.branelia.kingdoms2.model.Garrison;
import com.branelia.kingdoms2.model.ItemList;
import com.branelia.kingdoms2.proto.CampaignMode;
import com.branelia.kingdoms2.ui.adapter.ReviewEnemyAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReviewEnemyFrame extends BaseFrame {
    private CampaignStage stage;
    private CampaignMode mode;
    private ExpandableListView expandableList;
    protected View headerView = null;
    Garrison garrison;

    private void fillGroups() {
        boolean flag = true;
        List armyGroupList = new ArrayList();
        List bosses = stage.getFixedRewardItems(mode.getNumber());
        // Each group is added only when its list is non-null and non-empty, so the list holds zero
        // to three groups.
        flag = bosses == null || bosses.size() == 0;
        if (!flag) {
            ItemList group = new ItemList(1);
            group.setName("固定出场BOSS");
            group.setItems(bosses);
            armyGroupList.add(group);
        }

        List randomBosses = stage.getRandomRewardItems(mode.getNumber());
        flag = randomBosses == null || randomBosses.size() == 0;
        if (!flag) {
            ItemList group = new ItemList(2);
            // Random picks are the stage's boss count minus the fixed bosses, e.g. a count of 3
            // with 1 fixed boss and 5 candidates gives "5选2".
            int randomSelNum = stage.getBossCount(mode.getNumber()) - (bosses == null ? 0 : bosses.size());
            group.setName("随机出场BOSS(" + randomBosses.size() + "选" + randomSelNum + ")");
            group.setItems(randomBosses);
            armyGroupList.add(group);
        }

        List list = stage.getRewardItems(mode.getNumber());
        flag = (list == null || list.size() == 0);
        if (!flag) {
            ItemList group = new ItemList(3);
            group.setName("固定出场敌军");
            group.setItems(list);
            armyGroupList.add(group);
        }

        // Sorting by capacity sets the display order no matter which groups exist.
        Collections.sort(armyGroupList, new ArmyOrderComparator(this));
        ReviewEnemyAdapter adapter = new ReviewEnemyAdapter(armyGroupList);
        adapter.setContext(stage.getBattleInfo(mode.getNumber()));
        // The header-count check adds the header only once, even if fillGroups runs again on this
        // list; with no garrison, headerView is null and nothing is added.
        if (expandableList.getHeaderViewsCount() == 0 && headerView != null) {
            // The header is added before setAdapter, because ListView before API 19 does not
            // accept headers added after an adapter.
            expandableList.addHeaderView(headerView, null, false);
        }
        expandableList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Groups are expanded after setAdapter; indexes 0 to size-1 follow the sorted order.
        for (int i = 0; i < armyGroupList.size(); i++) {
            expandableList.expandGroup(i);
        }

        this.expandableList.setOnGroupClickListener(new ExpandGroupClickListener(this));
    }

    /**
     * Must be called before the frame opens, because initViews and createLeftButton read both stage
     * and mode.
     */
    public final void setData(CampaignStage s, CampaignMode m) {
        this.stage = s;
        this.mode = m;

        open();
    }

    @Override
    protected final View createLeftButton() {
        View root = context.inflate(R.layout.review_enemy_cnt);
        // The button shows the stage's reward item total for this mode after the #arm# tag.
        ViewUtils.setChildHtml(root, R.id.btnName, "#arm#" + stage.getRewardItemTotal(mode.getNumber()));
        return root;
    }

    @Override
    protected final void initViews() {
        super.initFrame("查看敌情");
        setContentLayout(R.layout.review_enemy_expand_list);
        this.expandableList = (ExpandableListView) rootView.findViewById(R.id.listView);
        View garrisonView = null;

        // Kept in a field so ReviewEnemyClickListener can read its entries when the card is
        // clicked.
        garrison = stage.getBattleInfo(mode.getNumber());
        if (garrison != null) {
            garrisonView = context.inflate(R.layout.review_enemy_hero_item);
            ItemViewBinder.bindCard(garrisonView, garrison);
            ViewUtils.setChildHtml(garrisonView, R.id.name, garrison.getName());
            ViewUtils.setChildText(garrisonView, R.id.lv, "LV " + garrison.getLevel());

            int cnt = garrison.getEntries().size();
            // With fewer than two troop entries the second line is hidden; entries past the fourth
            // get no text.
            if (cnt < 2) {
                ViewUtils.hideChild(garrisonView, R.id.line2);
            }
            for (int i = 0; i < cnt; i++) {
                ArmyGroup group = (ArmyGroup) garrison.getEntries().get(i);
                String text = group.getHeroTroopName().getName() + ": " + group.getCount();
                if (i == 0) {
                    ViewUtils.setChildText(garrisonView, R.id.arm1, text);
                } else if (1 == i) {
                    ViewUtils.setChildText(garrisonView, R.id.arm2, text);
                } else if (2 == i) {
                    ViewUtils.setChildText(garrisonView, R.id.arm3, text);
                } else if (3 == i) {
                    ViewUtils.setChildText(garrisonView, R.id.arm4, text);
                }
            }

            List skills=garrison.getSkills();
            ViewUtils.addItemIcons(skills, (ViewGroup) garrisonView.findViewById(R.id.skill));
            garrisonView.setOnClickListener(new ReviewEnemyClickListener(this,skills));
        }
        // Must be set before fillGroups, which adds it as the list header.
        this.headerView = garrisonView;

        fillGroups();
    }
}
