/*
 * Opens a StoreItemDialog for the StatusInfo given at construction; StoreBookAdapter attaches it
 * to each visible book's icon.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.branelia.kingdoms2.model.StatusInfo;
import com.branelia.kingdoms2.ui.dialog.StoreItemDialog;

final class BookDetailListener implements OnClickListener {
	private StatusInfo book;

	public BookDetailListener(StatusInfo book) {
		this.book = book;
	}

	public void onClick(View v) {
		new StoreItemDialog(book).bindDialog();
	}
}
