/*
 * Image request that sets the loaded drawable as a view's background and uses the icon placeholder
 * until then.
 */
package com.branelia.kingdoms2.background;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.branelia.kingdoms2.R;

public final class IconViewRequest extends ImageRequest {
	private long createdAt = System
			.currentTimeMillis();
	private View view;

	public IconViewRequest(String s, View view1) {
		placeholderName = "icon_bg2";
		view = view1;
		// The view and placeholder are set before load because display may call back at once. The
		// tag stops a delivery once a newer request has retagged the view.
		view.setTag(R.id.icon, Long.valueOf(createdAt));
		load(s);
	}

	@Override
	public final void onDrawableLoaded(Drawable drawable) {
		if (((Long) view.getTag(R.id.icon)).longValue() != createdAt)
			return;
		if (view.getBackground() != null)
			view.getBackground().setCallback(null);
		view.setBackgroundDrawable(drawable);
	}
}
