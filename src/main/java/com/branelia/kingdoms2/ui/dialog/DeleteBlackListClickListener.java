/*
 * Starts a DeleteBlackListTask for the owner's entry, passing the owner so the task can close it
 * on success.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

final class DeleteBlackListClickListener implements View.OnClickListener {
	final PhoneBindTask owner;
	 DeleteBlackListClickListener(PhoneBindTask owner){
		 this.owner = owner;
	 }
	
	 @Override
	 public void onClick(View v) {
		new DeleteBlackListTask(owner, owner.entry).start();
	}
}
