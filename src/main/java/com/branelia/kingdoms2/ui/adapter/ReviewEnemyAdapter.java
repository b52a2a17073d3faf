/*
 * Drives an expandable list of enemy groups. Each group is an ItemList whose items are ArmyEntry
 * children. Group rows show the list's name in bold. Child rows show a unit's name, count and tag,
 * and a boss label chosen by the group's capacity. The adapter is itself the click listener for
 * child rows: getChildView stores the current entry in the row's ReviewEnemyHolder, and onClick
 * reads it back to open the unit's troop details.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.frame.ItemViewBinder;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ArmyEntry;
import com.branelia.kingdoms2.model.Garrison;
import com.branelia.kingdoms2.model.ItemData;
import com.branelia.kingdoms2.model.ItemList;
import com.branelia.kingdoms2.ui.dialog.DetailDialog;

import java.util.List;

public final class ReviewEnemyAdapter extends BaseExpandableListAdapter implements View.OnClickListener
{
    /**
     * Every element must be an ItemList, because getChild, getChildrenCount and getGroupView cast
     * to it.
     */
    private List            groups;
    /**
     * Passed to the icon binder for each child. setContext must run before rows are bound for the
     * value to take effect.
     */
    private Garrison        context;

    public ReviewEnemyAdapter(List groups)
    {
        this.groups = groups;
    }

    public final void setContext(Garrison context)
    {
        this.context = context;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition)
    {
        return ((ItemList) groups.get(groupPosition)).getItems().get(
                childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition)
    {
        // Ids are bare positions, which is why hasStableIds reports false.
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent)
    {
        ReviewEnemyHolder h = null;
        final ItemList entry = (ItemList) getGroup(groupPosition);
        final ArmyEntry item = (ArmyEntry) getChild(groupPosition, childPosition);
        // The listener is attached once, when the row is inflated. Reused rows keep it and rely on
        // h.item being refreshed below.
        if (null == convertView)
        {
            convertView = GameContext.getInstance()
                    .inflate(R.layout.review_enemy_item);
            h = new ReviewEnemyHolder(this);
            h.icon = (ImageView) convertView.findViewById(R.id.icon);
            h.name = (TextView) convertView.findViewById(R.id.name);
            h.count = (TextView) convertView.findViewById(R.id.count);
            h.desc = (TextView) convertView.findViewById(R.id.desc);
            h.troopView = convertView.findViewById(R.id.sysTroop);
            convertView.setTag(h);
            convertView.setOnClickListener(this);
        }
        else
        {
            h = (ReviewEnemyHolder) convertView.getTag();
        }
        // Set on every bind so onClick sees the entry now shown, not the one the row was built
        // for.
        h.item = item;
        final ItemData unit = item.getUnit();
        ItemViewBinder.bindItemClickWithGarrison(h.icon, item, null, context);
        ViewUtils.setViewText(h.name, unit.getName());
        ViewUtils.setPlainHtmlText(h.count, "#arm#" + " × " + item.getCount());
        ViewUtils.setViewText(h.desc, unit.getTag());
        // Capacity 1 labels the group as a boss and 2 as a random boss, while 3 hides the label.
        if(1 == entry.getCapacity()){
            ViewUtils.show(h.troopView);
            ViewUtils.setChildText(h.troopView, R.id.content, "BOSS");
        }else if(2 == entry.getCapacity()){
            ViewUtils.show(h.troopView);
            ViewUtils.setChildText(h.troopView, R.id.content, "随机BOSS");
        }else if(3 == entry.getCapacity()){
            ViewUtils.hide(h.troopView);
        }
        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition)
    {
        return ((ItemList) groups.get(groupPosition)).getItems().size();
    }

    @Override
    public final Object getGroup(int groupPosition)
    {
        return groups.get(groupPosition);
    }

    @Override
    public final int getGroupCount()
    {
        return groups.size();
    }

    @Override
    public final long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent)
    {
        if (null == convertView)
        {
            convertView = GameContext.getInstance().inflate(R.layout.extent_review_top);
        }
        // Both the group and its name are checked, and a missing topDesc view is skipped, so a row
        // without a title keeps its inflated text.
        if (getGroup(groupPosition) != null)
        {
            String title = ((ItemList) getGroup(groupPosition)).getName();
            TextView topDesc = (TextView) convertView
                    .findViewById(R.id.topDesc);
            if (null != topDesc && null != title)
            {
                ViewUtils.setBoldObjectText(topDesc, title);
            }
        }
        return convertView;
    }

    @Override
    public final boolean hasStableIds()
    {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition)
    {
        // Children are not selectable, so clicks reach the per-row listener set in getChildView.
        return false;
    }

    @Override
    public final void onClick(View v)
    {
        Object tag = v.getTag();
        // Only row roots are registered, and each is expected to carry a ReviewEnemyHolder tag.
        // Any other view is ignored.
        if (v instanceof ViewGroup)
        {
            ReviewEnemyHolder h = (ReviewEnemyHolder) tag;
            ArmyEntry item = h.item;
            (new DetailDialog()).showTroop(item.getUnit());
        }
    }
}
