/*
 * Builds one row per enhanceable item, showing its name, the non-zero skills tied to it, how many
 * the fief holds, and whether the city has unlocked it. getView reuses a row through a holder kept
 * in the view tag. It then branches on whether the city's arm id list contains the item. Locked
 * rows name the building needed and take no row click. Unlocked rows open item details on click.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.background.SizedIconLoader;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.BattleStats;
import com.branelia.kingdoms2.model.BuildingLevel;
import com.branelia.kingdoms2.model.ItemData;
import com.branelia.kingdoms2.model.SkillBook;

import java.util.List;

public final class ArmEnhanceAdapter extends ListAdapter
{
	public ArmEnhanceAdapter()
	{
	}

	@Override
	public final int getLayoutId()
	{
		return R.layout.arm_enhance_item;
	};
	/**
	 * Left empty because getView, which this class overrides in full, binds every field.
	 */
	@Override
	public final void bindView(View v, Object o, int pos)
	{
	}
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
        SearchItemHolder h = null;
        if (null == convertView) {
            convertView = GameContext.getInstance().inflate(R.layout.arm_enhance_item);
            h = new SearchItemHolder();
            h.icon = (ImageView) convertView.findViewById(R.id.icon);
            h.name = (TextView) convertView.findViewById(R.id.name);
            h.desc = (TextView) convertView.findViewById(R.id.desc);
            h.state = (TextView) convertView.findViewById(R.id.state);
            h.count = (TextView) convertView.findViewById(R.id.count);
            h.stateIcon = (ImageView) convertView.findViewById(R.id.stateIcon);
            convertView.setTag(h);
        } else {
            h = (SearchItemHolder) convertView.getTag();
        }

        // Up to three skill ids may be set, and each non-zero one adds a bracketed skill name in
        // the order slot, range min, range max. Slot 5 and range max 7 give the label followed by
        // the names for 5 and 7.
        ItemData item = (ItemData)getItem(position);
        ViewUtils.setViewText(h.name, "强化" + item.getName());
        StringBuilder builder = new StringBuilder("主属性:");
        String attrs = "";
        if (item.getSlotIndex() != 0)
        {
            attrs = attrs + "【" + SkillBook.getSkillName(item.getSlotIndex()) + "】";
        }
        if (item.getRangeMin() != 0)
        {
            attrs = attrs + "【" + SkillBook.getSkillName(item.getRangeMin()) + "】";
        }
        if (item.getRangeMax() != 0)
        {
            attrs = attrs + "【" + SkillBook.getSkillName(item.getRangeMax()) + "】";
        }
        ViewUtils.setPlainHtmlText(h.desc, builder.append(attrs).toString());
        ViewUtils.setViewText(h.count, "x"
                + GameState.fiefData.getAmountOf(item.getId()));
        // The icon listener is replaced on every bind so a reused row acts on its current item.
        h.icon.setOnClickListener(new ItemClickListener(this,  item));
        if (!GameState.cityInfo.getArmIds().contains(item.getId()))
        {
            // Both sizes are 80 units scaled by screen density, so at density 2.0 the icon is
            // loaded at 160 by 160 pixels.
            new SizedIconLoader(item.getDescription(), h.icon, 80.0F
                    * GameContext.density, 80.0F
                    * GameContext.density);
            ViewUtils.show(h.state);
            // 未激活
            int itemId = item.getId();
            BuildingLevel b = null;
            // The first draft entry's attack value serves as the building id. With no entries, or
            // no cached building, the text falls back to a generic building phrase.
            List<BattleStats> datas = CacheManager.manorDraftTable.findList(itemId);
            if (!datas.isEmpty())
            {
                b = CacheManager.findCachedBuilding(datas.get(0).getAttack());
            }
            ViewUtils.setPlainHtmlText(h.state, "解锁需要建造"
                    + (b == null ? "相应的建筑" : "【" + b.getName() + "】"));
            // Cleared because a reused row may still hold the detail listener set in the other
            // branch.
            convertView.setOnClickListener(null);
            ViewUtils.show(h.stateIcon);
            ViewUtils.setBackground(h.stateIcon, R.drawable.building_state_wjs);
        }
        else
        {
            new FixedSizeIconLoader(item.getDescription(), h.icon, 80.0F
                    * GameContext.density, 80.0F
                    * GameContext.density);
            ViewUtils.hide(h.state);
            ViewUtils.hide(h.stateIcon);
            convertView
                    .setOnClickListener(new ItemDetailClickListener(this, item));
        }

        return convertView;
    }
}
