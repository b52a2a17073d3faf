/*
 * Binds each row of the options panel's search list, taking icon background, title, description
 * and click handler from the owner's arrays at that row's position.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

final class OptionsSearchAdapter extends ListAdapter {

    final
	OptionsPanel owner;
	
    OptionsSearchAdapter(OptionsPanel ownerParam){
    	owner = ownerParam;
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.options_search_item;
    }

    @Override
    public void bindView(View view, Object proxy, int position) {
        ViewUtils.setChildBackground(view, R.id.img, owner.icons[position]);
        ViewUtils.setChildText(view, R.id.title, owner.titles[position]);
        ViewUtils.setChildText(view, R.id.desc, owner.descriptions[position]);
        // Each row gets the handler at its own position, which replaces any handler on a reused
        // view.
        view.setOnClickListener(owner.listeners[position]);
    }
}
