/*
 * Click handler for a friend row's chat button that opens a chat with the friend's army record.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.ArmyRecord;

final class FriendActionListener implements View.OnClickListener {
    final FriendListAdapter owner;
    private ArmyRecord target;

    public FriendActionListener(FriendListAdapter owner, ArmyRecord target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view is ignored; only the record given at construction is used.
        GameContext.getInstance().startChat(target);
    }

}
