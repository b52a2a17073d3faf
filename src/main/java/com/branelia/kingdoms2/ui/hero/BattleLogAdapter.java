/*
 * Binds each row of the battle log list from the owner page's parallel arrays, so one position
 * picks that row's icon, title, description and click handler together.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

final class BattleLogAdapter extends ListAdapter {

    final
	BattleLogPage owner;
	
	BattleLogAdapter(BattleLogPage ownerParam){
		owner = ownerParam;
	}
	
    @Override
    public int getLayoutId() {
        return R.layout.log_item;
    }

    @Override
    public void bindView(View view, Object proxy, int position) {
        // Only the position is used, so it must stay within all four owner arrays; the item object
        // is ignored.
        ViewUtils.setBackground(view.findViewById(R.id.logIcon),
        		owner.icons[position]);
        ViewUtils.setBoldObjectText(view.findViewById(R.id.name),
        		owner.titles[position]);
        // The description is converted to full-width form before being set as HTML.
        ViewUtils.setPlainHtmlText(view.findViewById(R.id.desc),
                ViewUtils.toFullWidth(owner.descriptions[position]));
        view.setOnClickListener(owner.listeners[position]);
    }
}
