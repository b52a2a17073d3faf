/*
 * Refreshable callback that opens the phone dialer with a number read from the dictionary cache,
 * or shows a message when that entry holds nothing usable.
 */
package com.branelia.kingdoms2.ui;

import android.content.Intent;
import android.net.Uri;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.background.Refreshable;

public final class DialCallback implements Refreshable {
	final MainView owner;

	public DialCallback(MainView mainView) {
		this.owner = mainView;
	}

	@Override
	public void refresh() {
		String str = CacheManager.dictCache.getName(1302, 1);
		// A null, empty or whitespace-only entry shows the Home_onClick_4 message instead of
		// launching the dialer, so the dial intent never gets a blank number.
		if (str != null && str.trim().length() != 0) {
			Intent intent = new Intent("android.intent.action.DIAL",
					Uri.parse("tel:" + str));
			this.owner.activity.startActivity(intent);
		} else {
			this.owner.context.showMessage(GameContext.getInstance().getString(
					R.string.Home_onClick_4));
		}
	}
}
