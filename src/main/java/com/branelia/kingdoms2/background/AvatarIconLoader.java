/*
 * Sets a player's avatar on a view, either as a built-in background or as a downloaded icon, and
 * the ViewGroup constructor also fills the VIP badge. Each loader stamps the view's icon tag with
 * its creation time. onDrawableLoaded applies a download only while that stamp still matches, so a
 * newer loader on the same view wins.
 */
package com.branelia.kingdoms2.background;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.config.GameSettings;
import com.branelia.kingdoms2.helper.ByteUtils;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ArmyRecord;

public final class AvatarIconLoader extends ImageRequest {
	private long stamp;
	private View view;
	private ArmyRecord player;
	private float width;
	private float height;

	public AvatarIconLoader(ArmyRecord player, View view) {
		// Sizes of -2 mean onDrawableLoaded does not resize the downloaded icon.
		this(player, view, -2.0f, -2.0f);
	}

	public AvatarIconLoader(ArmyRecord player, View view, float width,
			float height) {
		this.player = player;
		this.view = view;
		this.width = width;
		this.height = height;
		stamp = System.currentTimeMillis();
		this.view.setTag(R.id.icon, stamp);
		// The checks run in order: kind id 10000 takes the gm_icon resource first, and a custom
		// icon needs both isAboveThousand and the customIcon setting "OPEN". Otherwise a time of 2
		// picks avatarIcons[0], and any other value picks avatarIcons[1].
		if (this.player.getKindId().intValue() == 10000) {
			view.setBackgroundResource(R.drawable.gm_icon);
			ViewUtils.fitBackgroundSize(view, (int) width, (int) height);
		} else if (this.player.isAboveThousand()
				&& "OPEN".equals(GameSettings.customIcon)) {
			// The icon file name is the long that ByteUtils.makeLong builds from kind id and
			// count, followed by ".png".
			load(ByteUtils.makeLong(this.player.getKindId().intValue(),
					this.player.getCount().intValue())
					+ ".png");
		} else {
			if (this.player.getTime().intValue() == 2) {
				view.setBackgroundResource(GameContext.avatarIcons[0]);
			} else {
				view.setBackgroundResource(GameContext.avatarIcons[1]);
			}
			ViewUtils.fitBackgroundSize(view, (int) width, (int) height);
		}
	}

	public AvatarIconLoader(ArmyRecord player, ViewGroup v, float width,
			float height) {
		this(player, (View) v.findViewById(R.id.icon), width, height);
		if (player.getRewardInfo().getLevel() > 0) {
			ViewUtils.hideChild(v, R.id.notVip);
			ViewUtils.showChild(v, R.id.vipFrame);
			int i = player.getRewardInfo().getLevel();
			StringBuilder s = new StringBuilder();
			do {
				// The badge markup is built by inserting at the front, so digits come out most
				// significant first: level 12 gives #s_vip1##s_vip2#, which the prefix then turns
				// into #s_vip##s_vip1##s_vip2#.
				s.insert(0, "#").insert(0, i % 10).insert(0, "#s_vip");
				i /= 10;
			} while (i > 0);
			s.insert(0, "#s_vip#");
			ViewUtils.setChildHtml(v, R.id.vip, s.toString());
		} else {
			ViewUtils.showChild(v, R.id.notVip);
			ViewUtils.hideChild(v, R.id.vipFrame);
		}
	}

	@Override
	public final String getBaseUrl() {
		return GameContext.userIconUrl;
	}

	@Override
	public final void onDrawableLoaded(Drawable d) {
		if ((Long) view.getTag(R.id.icon) == stamp) {
			if (view.getBackground() != null)
				view.getBackground().setCallback(null);
			view.setBackgroundDrawable(d);
			if (width > 0 && height > 0)
				ViewUtils.fitBackgroundSize(view, (int) width, (int) height);
		}
	}

	@Override
	public final Drawable getDrawable() {
		return player.getTime().intValue() == 2 ? GameContext.getInstance().getDrawable(
				R.drawable.user_icon_1) : GameContext.getInstance().getDrawable(
				R.drawable.user_icon_2);
	}

}
