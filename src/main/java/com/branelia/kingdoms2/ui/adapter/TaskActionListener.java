/*
 * Click handler for a clan invite row. It opens an invite dialog or shows a message, depending on
 * the invite's state.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.ClanInvite;
import com.branelia.kingdoms2.ui.dialog.GuildInviteDialog;

final class TaskActionListener implements View.OnClickListener {
    final TaskAdapter owner;
    private ClanInvite task;

    public TaskActionListener(TaskAdapter owner, ClanInvite task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void onClick(View v) {
        // The checks run in order and the first match wins. An invite that is none of joinable,
        // leaving or removable does nothing.
        if (task.isJoinable()) {
            GuildInviteDialog dialog = new GuildInviteDialog(task);
            dialog.bindDialog();
        } else if (task.isLeaving()) {
            GameContext.getInstance().showMessage(task.buildExpelText());
        } else if (task.isRemovable()) {
            GameContext.getInstance().showMessage(task.buildTransferText());
        }

    }

}
