/*
 * Loads an icon from a given URL into a view's background and discards any result whose stamp no
 * longer matches the view's icon tag.
 */
package com.branelia.kingdoms2.background;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.helper.ViewUtils;

public final class FixedSizeIconLoader extends ImageRequest {

	private long stamp;
	private View view;
	private float width = -1f;
	private float height = -1f;

	public FixedSizeIconLoader(String iconUrl, View view, float width,
			float height) {
		stamp = System.currentTimeMillis();
		this.view = view;
		this.view.setTag(R.id.icon, stamp);
		this.width = width;
		this.height = height;
		load(iconUrl);
	}

	@Override
	public final void onDrawableLoaded(Drawable d) {
		if ((Long) view.getTag(R.id.icon) == stamp) {
			if (view.getBackground() != null)
				view.getBackground().setCallback(null);
			view.setBackgroundDrawable(d);
			// Resizes unconditionally, even for zero or negative sizes, unlike the loaders that
			// require both sizes to be positive.
			ViewUtils.fitBackgroundSize(view, (int) width, (int) height);
		}
	}
}
