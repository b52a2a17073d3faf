/*
 * Shows one enhance row for each skill prop of the target item, ordered by PropSortComparator,
 * under a header of money, food, troop total and count. setTarget stores the target and reloads
 * the frame. initViews reads the target's name and builds the content plus an AbsoluteLayout
 * overlay, effectLayer, where EnhanceTask adds floating icons. refresh binds the rows and header,
 * and onShow runs it each time the screen appears. The target must be set before initViews or
 * refresh run.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.BaseFrame;
import com.branelia.kingdoms2.frame.SunkenButton;
import com.branelia.kingdoms2.model.BuildingView;
import com.branelia.kingdoms2.model.IntPair3;
import com.branelia.kingdoms2.model.ItemData;
import com.branelia.kingdoms2.model.ItemView;
import com.branelia.kingdoms2.ui.ProgressBar;
import com.branelia.kingdoms2.helper.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EnhanceScreen extends BaseFrame {
    private ViewGroup propsLayout;
    /**
     * Row views kept in the same order as the sorted props, so row i is bound to prop i.
     */
    private List itemViews;
    /**
     * The overlay for effect icons: EnhanceTask adds them and EffectRemoveTask removes them.
     */
    AbsoluteLayout effectLayer;
    ItemData target;

    // 3 shares the icon of 4, anything above 4 uses the icon of 10
    static int getEnhanceIcon(int count) {
        // Example: count 7 maps to key 10 and returns arm_enhance_10. Count 0 or a negative count
        // keeps its own value, matches no branch and returns 0.
        int key;

        if (3 == count) {
            key = 4;
        } else if (count > 4) {
            key = 10;
        } else {
            key = count;
        }

        if (1 == key) {
            return R.drawable.arm_enhance_1;
        } else if (2 == key) {
            return R.drawable.arm_enhance_2;
        } else if (4 == key) {
            return R.drawable.arm_enhance_4;
        } else if (10 == key) {
            return R.drawable.arm_enhance_10;
        } else {
            // 0 means no icon, and EnhanceTask then leaves the effect view without a background.
            return 0;
        }
    }

    public void refresh() {
        List props = GameState.notices.getByArmId(target.getId()).getSkills();

        // Sorting first makes props[i] line up with the row at the same index in the binding loop
        // below.
        Collections.sort(props, new PropSortComparator(this));
        int size = props.size();
        // Rows are rebuilt only when there are more props than existing rows. Each new row gets
        // its own click listener, tied to that row.
        if (itemViews.size() < size) {
            propsLayout.removeAllViews();
            itemViews.clear();

            for (int index = 0; index < size; index++) {
                View itemView = context.inflate(R.layout.arm_enhance_prop_item);

                propsLayout.addView((ViewGroup) itemView);
                itemViews.add(itemView);

                itemView.findViewById(R.id.enhanceBtn).setOnClickListener(
                        new EnhanceClickListener(EnhanceScreen.this,
                                (ViewGroup) itemView));
            }
        }

        for (int index = 0; index < props.size(); index++) {
            BuildingView prop = (BuildingView) props.get(index);
            ViewGroup itemView = (ViewGroup) itemViews.get(index);

            // Special props get a #core# prefix and go through setTextWithImages instead of plain
            // text.
            if (prop.isSpecial()) {
                ViewUtils.setTextWithImages(itemView.findViewById(R.id.name),
                        "#core#" + prop.getDisplayName());
            } else {
                ViewUtils.setChildText(itemView, R.id.name, prop.getDisplayName());
            }

            ViewUtils.setChildText(itemView, R.id.initValue, prop
                    .getStatValue());
            ViewUtils.setChildText(itemView, R.id.enhanceValue, " +"
                    + prop.getCost());
            ViewUtils.setChildText(itemView, R.id.level, "Lv " + prop.getLevel());
            ProgressBar bar = (ProgressBar) itemView
                    .findViewById(R.id.progressBar);
            TextView desc = (TextView) itemView
                    .findViewById(R.id.progressDesc);
            // The bar and its label both show count against duration, for example 3 of 10 shown as
            // "3/10".
            bar.set(prop.getCount(), prop.getDuration());
            ViewUtils.setViewText(
                    desc, prop.getCount() + "/" + prop.getDuration());

            View btn = itemView.findViewById(R.id.enhanceBtn);
            // The tag carries the prop to EnhanceClickListener. A max-level prop's button is
            // relabelled and disabled, and any other button is re-enabled because rows are reused.
            btn.setTag(prop);
            if (prop.isMaxLevel()) {
                ViewUtils.setViewText(btn, "已满级");
                ViewUtils.disable(btn);
            } else {
                ViewUtils.setViewText(btn, "强化");
                ViewUtils.enable(btn);
            }

            List<ItemView> bonusList = prop.getBonuses().getEntries();
            StringBuilder builder = new StringBuilder();

            // Each entry adds "#description#x" plus its required count, for example "#d#x2", with
            // no separator between entries.
            for (ItemView item : bonusList) {
                builder.append("#").append(item.getDescription()).append("#").append(
                        "x").append(item.getRequiredCount());
            }

            String costInfo = builder.toString();
            // If there are no bonus entries the builder stays empty, so the cost text is cleared
            // instead of showing only the prefix.
            if (costInfo == null || costInfo.trim().length() == 0) {
                ViewUtils.setChildText(itemView, R.id.cost, "");
            } else {
                ViewUtils.setTextWithImages(itemView.findViewById(R.id.cost), "单价:"
                                + costInfo);
            }
        }

        // Header rows in order: money (type 1), food (3), troop total (5), count (4).
        List rows = new ArrayList();
        IntPair3 moneyRow = new IntPair3();
        moneyRow.setFirst(1);
        moneyRow.setSecond(GameState.session.getMoney());
        rows.add(moneyRow);
        IntPair3 foodRow = new IntPair3();
        foodRow.setFirst(3);
        foodRow.setSecond(GameState.session.getFood());
        rows.add(foodRow);
        IntPair3 troopRow = new IntPair3();
        troopRow.setFirst(5);
        troopRow.setSecond(GameState.cityInfo.getResourceTotal());
        rows.add(troopRow);
        IntPair3 countRow = new IntPair3();
        countRow.setFirst(4);
        countRow.setSecond(GameState.fiefData.getTotal());
        rows.add(countRow);
        // The header rows go to rootView. RecruitScreen builds the same four rows in a different
        // order.
        ViewUtils.bindAttributeRows(rootView, rows, true, GameState.session);
    }

    public final void setTarget(ItemData target) {
        // The target is stored before reloadFrame so the rebuild reads the new target.
        this.target = target;
        reloadFrame();
    }

    @Override
    protected final View createLeftButton() {
        return new SunkenButton("属性介绍",
                new InfoClickListener(this)).getButtonView();
    }

    @Override
    protected final int getRefreshInterval() {
        return 10000;
    }

    @Override
    public final void onShow() {
        // The rows and header are bound before the base class's onShow runs.
        refresh();
        super.onShow();
    }

    @Override
    protected final void initViews() {
        super.initFrame("强化" + target.getName());
        setUpInfo(R.layout.user_info_head);
        setContentLayout(R.layout.arm_enhance);
        propsLayout = (ViewGroup) rootView.findViewById(R.id.propsLayout);
        itemViews = new ArrayList();

        // The overlay is inflated into rootView, and its AbsoluteLayout with id layout becomes
        // effectLayer.
        context.inflateView(R.layout.absolute_layout, this.rootView);
        effectLayer = (AbsoluteLayout) this.rootView.findViewById(R.id.layout);
    }

    @Override
    protected final void recycleRoot() {
        // itemViews is nulled here and recreated only by initViews, so refresh needs initViews to
        // have run since the last recycle.
        if (itemViews != null) {
            itemViews.clear();
            itemViews = null;
        }

        super.recycleRoot();
    }
}
