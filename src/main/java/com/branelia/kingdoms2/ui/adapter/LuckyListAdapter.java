/*
 * Lists LuckyMachineResult entries, each with the player's avatar and a result text. getView
 * creates the LuckyListHolder on first inflation and then delegates to bindView. bindView reads
 * the holder back from the tag, so it needs a view that has already passed through getView.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.AvatarIconLoader;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.LuckyMachineResult;

public final class LuckyListAdapter extends ListAdapter {

	@Override
	public int getLayoutId() {
		return R.layout.lucky_list;
	}

	@Override
	public void bindView(View v, Object item, int position) {
		// The item argument is ignored and the result is fetched again by position; when called
		// from getView, this gives the same object.
		LuckyMachineResult lmr = (LuckyMachineResult)getItem(position);
		LuckyListHolder holder = (LuckyListHolder)v.getTag();
		
		// The avatar is 81 units times GameContext.density on each side, e.g. scale 1.5 gives 121.5.
		new AvatarIconLoader(lmr.getPlayer(), holder.iconLayout, 81f * GameContext.density, 81f * GameContext.density);
		
		ViewUtils.setBoldObjectText(holder.info, lmr.describeResult());
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		LuckyListHolder holder;
		if(null == v){
			v = GameContext.getInstance().inflate(getLayoutId());
			holder = new LuckyListHolder();
			holder.iconLayout = (ViewGroup)v.findViewById(R.id.iconLayout);
			holder.info = (TextView)v.findViewById(R.id.info);
			v.setTag(holder);
		}
		else{
			holder = (LuckyListHolder)v.getTag();
		}
		
		bindView(v, getItem(position), position);
		return v;
	}
}
