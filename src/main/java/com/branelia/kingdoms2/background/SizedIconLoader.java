/*
 * Loads an icon from a URL into a view's background, applies a gray filter, and resizes it when
 * both sizes are positive. Stale downloads are dropped by comparing stamps in the icon tag.
 */
package com.branelia.kingdoms2.background;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.helper.ImageUtil;
import com.branelia.kingdoms2.helper.ViewUtils;

public final class SizedIconLoader extends ImageRequest {

	private long stamp;
	private View view;
	private float width;
	private float height;

	public SizedIconLoader(String iconUrl, View view, float width, float height) {
		this.width = width;
		this.height = height;
		stamp = System.currentTimeMillis();
		this.view = view;
		this.view.setTag(R.id.icon, stamp);
		load(iconUrl);
	}

	@Override
	public final void onDrawableLoaded(Drawable d) {
		// The unboxed tag must equal this loader's stamp; if a newer loader has since overwritten
		// the tag, this download is skipped.
		if ((Long) view.getTag(R.id.icon) == stamp) {
			if (view.getBackground() != null)
				view.getBackground().setCallback(null);
			view.setBackgroundDrawable(d);
			ImageUtil.applyGrayFilter(view);
			if (width > 0 && height > 0)
				ViewUtils.fitBackgroundSize(view, (int) width, (int) height);
		}
	}
}
