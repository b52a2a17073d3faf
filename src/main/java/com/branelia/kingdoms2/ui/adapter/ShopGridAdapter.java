/*
 * Shows shop goods as grid cells of ShopItem entries. After a data reset, onDataReset pads the
 * list with empty ShopItem placeholders. getView fills real cells with a name, price and icon, and
 * hides the children of empty ones. The adapter is itself the click listener: getView stores the
 * StatusInfo in the name view's tag, and onClick reads it back to open a GoodsDialog.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ShopItem;
import com.branelia.kingdoms2.model.StatusInfo;
import com.branelia.kingdoms2.ui.dialog.GoodsDialog;

public final class ShopGridAdapter extends ListAdapter implements View.OnClickListener{
	
	@Override
	public final int getLayoutId() {
		return R.layout.shop_grid;
	}

	@Override
	public final void bindView(View v, Object obj, int position) {
		
	}
	
	// Pads the grid with empty cells: at least 12, then up to a full row of 4
	@Override
	public final void onDataReset() {
		// Worked example: 5 items add 7 blanks to reach 12; 14 items give 14 % 4 = 2 and add 2 to
		// reach 16; 16 items add none.
		int number = 0;
		if(items.size() < 12){
			number = 12 - items.size();
		}else{
			int mod = items.size() % 4;
			if(mod != 0){
				number = 4 - mod;
			}else{
				number = 0;
			}
		}
		for(int i = 0; i < number; i++){
			this.addItem(new ShopItem());
		}
	}

	@Override
	public final View getView(int i, View v,
			ViewGroup vg) {
		ShopGridHolder holder;
		if (v == null) {
			v = GameContext.getInstance().inflate(R.layout.shop_grid);
			holder = new ShopGridHolder(this);
			holder.itemIcon = v.findViewById(R.id.itemIcon);
			holder.itemName = v.findViewById(R.id.itemName);
			holder.itemPrice = v.findViewById(R.id.itemPrice);
			holder.priceIcon = (ImageView) v.findViewById(R.id.priceIcon);
			holder.itemShadow = v.findViewById(R.id.itemShadow);
			v.setTag(holder);
		} else {
			holder = (ShopGridHolder) v.getTag();
		}
		
		StatusInfo item = null;
		// Placeholders, and items whose inner StatusInfo is null or has type id 0, all take the
		// hidden branch below.
		if(getItem(i) != null){
			item = ((ShopItem)getItem(i)).getItem();
		}
		
		if(item != null && item.getTypeId() != 0){
			ViewUtils.show(holder.itemIcon);
			ViewUtils.show(holder.itemName);
			ViewUtils.show(holder.itemPrice);
			ViewUtils.show(holder.itemShadow);
			ViewUtils.show(holder.priceIcon);
			ViewUtils.setViewText(holder.itemName, CsvReader.truncate(item.getName(), 4));
			// Goods with a duration show it beside the rmb icon; the others show their quantity
			// beside the money icon.
			if(item.hasDuration()){
				ViewUtils.setBackground(holder.priceIcon, R.drawable.rmb);
				ViewUtils.setViewText(holder.itemPrice, item.getDuration());
			}else{
				ViewUtils.setBackground(holder.priceIcon, R.drawable.money);
				ViewUtils.setViewText(holder.itemPrice, item.getQuantity());
			}
			
			new FixedSizeIconLoader(item.getIcon(),holder.itemIcon, GameContext.iconWidth,GameContext.iconHeight);
			
			v.setOnClickListener(this);
			// onClick finds this tag through the clicked cell's itemName child, so the tag and the
			// row listener must be set together.
			holder.itemName.setTag(item);
		}else{
			ViewUtils.hide(holder.itemIcon);
			ViewUtils.hide(holder.itemName);
			ViewUtils.hide(holder.itemPrice);
			ViewUtils.hide(holder.priceIcon);
			ViewUtils.hide(holder.itemShadow);
			// Removing the listener keeps a recycled cell that once held goods from opening a
			// dialog for an empty slot.
			v.setOnClickListener(null);
		}
		
		return v;
	}

	@Override
	public final void onClick(View v) {
		StatusInfo item = (StatusInfo) v.findViewById(R.id.itemName).getTag();
		
		if(item != null && item.getTypeId() != 0){
			new GoodsDialog(item).bindDialog();
		}
	}
}
