/*
 * On click, starts a UseItemInvoker for the stored soul entry with the session user id and the
 * exchange label. Clicks are ignored when the entry or its info is null. StoreSoulAdapter attaches
 * it only when enough souls are held.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.invoker.UseItemInvoker;
import com.branelia.kingdoms2.model.RecordEntry;

final class SoulExchangeListener implements OnClickListener {
	private RecordEntry book;

	public SoulExchangeListener(RecordEntry book) {
		this.book = book;
	}

	public void onClick(View v) {
		if (book == null || book.getInfo() == null)
			return;
		new UseItemInvoker(book, GameState.session.getUserId(),
				"兑换")
				.start();
	}
}
