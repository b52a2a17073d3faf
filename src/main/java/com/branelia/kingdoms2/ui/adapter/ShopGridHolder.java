/*
 * Caches one shop cell's icon, name, price, price icon and shadow views, along with the owning
 * ShopGridAdapter.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.widget.ImageView;

final class ShopGridHolder {
	final ShopGridAdapter owner;
	ImageView priceIcon;
	View itemIcon;
	View itemName;
	View itemPrice;
	View itemShadow;
	
	ShopGridHolder(ShopGridAdapter owner){
		this.owner = owner;
	}
}
