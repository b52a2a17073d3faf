/*
 * Loads a guild's icon into a view's background from the guild icon URL base, with a stub image
 * name as the placeholder. A stamp stored in the view's icon tag makes a late download be ignored
 * once a newer loader has claimed the view.
 */
package com.branelia.kingdoms2.background;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ByteUtils;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.UnitInfo;

public final class GuildIconLoader extends ImageRequest {
	private long stamp;
	private View view;
	private float width;
	private float height;

	public GuildIconLoader(UnitInfo guild, View view) {
		this(guild, view, -2.0f, -2.0f);
	}

	public GuildIconLoader(UnitInfo guild, View view, float width, float height) {
		placeholderName = "stub_guild_icon.jpg";
		this.view = view;
		this.width = width;
		this.height = height;
		stamp = System.currentTimeMillis();
		this.view.setTag(R.id.icon, stamp);
		// The file name is the long that ByteUtils.makeLong builds from level and attack, followed
		// by ".png".
		String iconUrl = ByteUtils.makeLong(guild.getLevel(),
				guild.getAttack())
				+ ".png";
		load(iconUrl);
	}

	@Override
	public final String getBaseUrl() {
		return GameContext.guildIconUrl;
	}

	@Override
	public final void onDrawableLoaded(Drawable d) {
		if ((Long) view.getTag(R.id.icon) == stamp) {
			if (view.getBackground() != null)
				view.getBackground().setCallback(null);
			view.setBackgroundDrawable(d);
			// The two-argument constructor passes -2, so in that case no resize is done.
			if (width > 0 && height > 0)
				ViewUtils.fitBackgroundSize(view, (int) width, (int) height);
		}
	}

}
