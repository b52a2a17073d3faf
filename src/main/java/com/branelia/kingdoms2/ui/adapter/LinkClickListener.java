package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.GameState;

final class LinkClickListener implements View.OnClickListener {
	final ChatAdapter adapter;
	private String text;

	public LinkClickListener(ChatAdapter adapter, String text) {
		this.adapter = adapter;
		this.text = text;
	}

	@Override
	public final void onClick(View v) {
		// requires level 10, a loaded city and flag bit 4 set
		if ((GameState.session.getLevel() < 10)
				|| (!GameState.cityInfo.isBuilt())
				|| ((GameState.session.getGuideFlags() >> 4 & 1L) != 1L)) {
			return;
		}
		// The link must split into exactly two parts on ",", "，" or ".". For example, "12,34"
		// gives x=12 and y=34. Any other count ignores the click.
		String[] ss = text.split("[,，.]");
		if (ss.length != 2) {
			return;
		}
		// Integer.valueOf throws NumberFormatException if either part is not an integer.
		int x = Integer.valueOf(ss[0]).intValue();
		int y = Integer.valueOf(ss[1]).intValue();
		// Dialogs and the chat are closed and the map window shown before the map moves to the target.
		GameContext.getInstance().closeDialogs();
		GameContext.getInstance().getToolView().close();
		GameContext.getInstance().getMapWindow().refresh();
		// x in the high 32 bits, y in the low bits
		GameContext.getInstance().getMapController().fetchRegion((long) x << 32 | y, true, true);
	}
}
