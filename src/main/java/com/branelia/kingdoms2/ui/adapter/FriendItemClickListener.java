/*
 * Click handler for a whole friend row that opens the action dialog for the friend given at
 * construction.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.model.FriendInfo;
import com.branelia.kingdoms2.ui.dialog.FriendActionDialog;

final class FriendItemClickListener implements View.OnClickListener {

    final FriendListAdapter owner;

    private FriendInfo friend;

    public FriendItemClickListener(FriendListAdapter owner, FriendInfo friend) {
        this.owner = owner;
        this.friend = friend;
    }

    @Override
    public final void onClick(View v) {
        // A new dialog is built on every click, so it always shows this friend's current object.
        new FriendActionDialog(friend).bindDialog();
    }

}
