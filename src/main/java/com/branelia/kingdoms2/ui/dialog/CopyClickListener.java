/*
 * Copies text taken from the source view's tag to the clipboard, then closes the copy menu.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.branelia.kingdoms2.model.ChatMessage;
import com.branelia.kingdoms2.model.MarchRecord;

final class CopyClickListener implements View.OnClickListener {
	
	final CopyMenuAlert owner;
	final View view;
	
	CopyClickListener(CopyMenuAlert copyMenuAlert, View source) {
		this.owner = copyMenuAlert;
		this.view = source;
	}
	
	@Override
	public void onClick(View v) {
		Object data = this.view.getTag();
		// With no tag the click does nothing and the menu stays open. A tag of any other type
		// closes the menu without copying anything.
		if (data != null) {
			ClipboardManager clipboard = (ClipboardManager) owner.context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			if (data instanceof MarchRecord) {
				clipboard.setText(((MarchRecord) data).getName());
			} else if (data instanceof ChatMessage) {
				clipboard.setText(((ChatMessage) data).getContent());
			}
			owner.cancel();
		}
	}
}
