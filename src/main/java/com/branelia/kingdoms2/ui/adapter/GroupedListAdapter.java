/*
 * Adapts a list of TaskRecord groups for an expandable list. Each group row shows its owner's
 * label, and each child row shows an ArmyEntry's unit name, count and tag. For every child bind,
 * findSkills scans the TaskList data source for the notice whose id matches the record's kind.
 * That skill list, the entry and the garrison set through setSummaryData then go both to the icon
 * binder and to the row's click listener. setGroups swaps the whole list; nothing here calls
 * notifyDataSetChanged.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.frame.ItemViewBinder;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ArmyEntry;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.BuffDefinition;
import com.branelia.kingdoms2.model.Garrison;
import com.branelia.kingdoms2.model.ItemData;
import com.branelia.kingdoms2.model.TaskRecord;
import com.branelia.kingdoms2.proto.NoticeBoard;
import com.branelia.kingdoms2.proto.SquadList;
import com.branelia.kingdoms2.proto.TaskList;

import java.util.ArrayList;
import java.util.List;

/**
 * One side of a battle. Each group is a TaskRecord headed by its owner, and its children are the
 * record's ArmyEntry troops. A troop opens its detail with the owner's skills, the side's garrison
 * and the fief buff.
 */
public final class GroupedListAdapter extends BaseExpandableListAdapter
{
    /**
     * This is a raw list that is expected to hold TaskRecord objects; every accessor casts its
     * elements, so any other element type throws ClassCastException when a row is bound.
     */
    private List groups = new ArrayList();
    private TaskList dataSource;
    Garrison troopSource;
    BuffDefinition heroSource;

    public GroupedListAdapter(ExpandableListView listView, TaskList dataSource, BuffDefinition itemProvider)
    {
        this.dataSource = dataSource;
        this.heroSource = itemProvider;
    }

    public final void setGroups(List groups)
    {
        // The list is held by reference rather than copied, so later changes the caller makes to
        // it show up in the adapter.
        this.groups = groups;
    }

    /**
     * The side's garrison, used for every troop detail. It stays null until this is called.
     */
    public final void setSummaryData(Garrison troopSource)
    {
        this.troopSource = troopSource;
    }

    /**
     * The skill list whose id is the record's kind, or null when the data source has none.
     */
    private SquadList findSkills(TaskRecord record)
    {
        // Performs a linear scan where the first match wins, so a later notice with the same id is
        // never reached. The raw list is cast unchecked to NoticeBoard.
        for (NoticeBoard board : (List<NoticeBoard>) dataSource.getItems())
        {
            if (board.getNotice().getId().intValue() == record.getKind())
            {
                return board.getNotice();
            }
        }
        return null;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition)
    {
        // An out-of-range position throws; valid positions are bounded by getChildrenCount.
        return ((TaskRecord) groups.get(groupPosition)).getItems().get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition)
    {
        // The position serves as the id; since hasStableIds returns false, these ids carry no
        // identity across data changes.
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent)
    {
        if (null == convertView)
        {
            convertView = GameContext.getInstance().inflate(R.layout.review_enemy_item);
        }
        ArmyEntry entry = (ArmyEntry) getChild(groupPosition, childPosition);
        ItemData unit = entry.getUnit();
        // The lookup runs on every bind, so each row drawn costs a scan of the whole data source.
        SquadList skills = findSkills((TaskRecord) getGroup(groupPosition));
        // troopSource is still null here if setSummaryData has not been called yet.
        ItemViewBinder.bindItemClickWithGarrison(convertView.findViewById(R.id.icon), entry, skills, troopSource);
        ViewUtils.setChildText(convertView, R.id.name, unit.getName());
        // For example, an entry with a count of 12 shows "× 12".
        ViewUtils.setChildText(convertView, R.id.count, "× " + entry.getCount());
        ViewUtils.setChildText(convertView, R.id.desc, unit.getTag());
        // Replaced on every bind, so a recycled row opens the troop it now shows.
        convertView.setOnClickListener(new ArmyInfoClickListener(this, entry, skills));
        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition)
    {
        // GroupedListPage expands its groups before its first page has brought them here
        return groupPosition < groups.size() ? ((TaskRecord) groups.get(groupPosition)).getItems().size() : 0;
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

    /**
     * Owners are resolved page by page, so a group not loaded yet shows an empty header.
     */
    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent)
    {
        if (null == convertView)
        {
            convertView = GameContext.getInstance().inflate(R.layout.extent_review_top);
        }
        ArmyRecord owner = ((TaskRecord) getGroup(groupPosition)).getOwner();
        // A null owner leaves the header text empty instead of throwing.
        ViewUtils.setChildText(convertView, R.id.topDesc, owner == null ? "" : owner.getLabel());
        return convertView;
    }

    @Override
    public final boolean hasStableIds()
    {
        return false;
    }

    /**
     * Children are not selectable, so row taps go through their click listener instead.
     */
    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return false;
    }
}
