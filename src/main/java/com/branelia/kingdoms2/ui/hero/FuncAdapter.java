/*
 * Binds rows of the function panel list, taking each row's bold title and click handler from the
 * owner panel's arrays at that row's position.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

final class FuncAdapter extends ListAdapter {

    final
	FuncPanel owner;
    
	FuncAdapter(FuncPanel ownerParam){
		owner = ownerParam;
	}
	
    @Override
    public int getLayoutId() {
        return R.layout.func_item;
    }

    @Override
    public void bindView(View view, Object proxy, int position) {
        ViewUtils.setBoldObjectText(view.findViewById(R.id.name),
        		owner.titles[position]);
        // Setting the handler on every bind replaces any left from a reused row view.
        view.setOnClickListener(owner.listeners[position]);
    }
}
