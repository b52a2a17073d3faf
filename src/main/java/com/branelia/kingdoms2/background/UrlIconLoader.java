/*
 * Loads an icon from a URL into a view's background without resizing, and applies it only while
 * the view's icon tag still holds this loader's stamp.
 */
package com.branelia.kingdoms2.background;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.branelia.kingdoms2.R;

public final class UrlIconLoader extends ImageRequest {

	private long stamp;
	private View view;

	public UrlIconLoader(String iconUrl, View view) {
		stamp = System.currentTimeMillis();
		this.view = view;
		this.view.setTag(R.id.icon, stamp);
		load(iconUrl);
	}

	@Override
	public final void onDrawableLoaded(Drawable d) {
		if ((Long) view.getTag(R.id.icon) == stamp) {
			if (view.getBackground() != null)
				view.getBackground().setCallback(null);
			view.setBackgroundDrawable(d);
		}
	}

}
