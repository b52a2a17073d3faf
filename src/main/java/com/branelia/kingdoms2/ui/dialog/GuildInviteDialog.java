/*
 * Dialog that shows one clan invite and lets the player accept it, refuse it or view the inviting
 * family. bindDialog fills the description from the invite. The three action buttons share
 * onClick, which closes the dialog first and then starts a GuildRequestTask or opens a
 * DetailDialog.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.invoker.GuildRequestTask;
import com.branelia.kingdoms2.model.ClanInvite;
import com.branelia.kingdoms2.ui.hero.DetailDialog;

public final class GuildInviteDialog extends CustomDialog implements
        View.OnClickListener {

    private ClanInvite invite;

    private TextView descText;
    private Button acceptButton;
    private Button guildInfoButton;
    private Button refuseButton;
    private Button closeButton;

    public GuildInviteDialog(ClanInvite invite) {
        super("邀请选择", 1);
        this.invite = invite;

        // contentView must already exist when super(...) returns, since every lookup here reads
        // it.
        descText = (TextView) contentView.findViewById(R.id.desc);

        acceptButton = (Button) contentView.findViewById(R.id.acceptBtn);
        acceptButton.setOnClickListener(this);

        guildInfoButton = (Button) contentView.findViewById(R.id.guildInfoBtn);
        guildInfoButton.setOnClickListener(this);

        refuseButton = (Button) contentView.findViewById(R.id.refuseBtn);
        refuseButton.setOnClickListener(this);

        closeButton = (Button) contentView.findViewById(R.id.closeBtn);
        // The close button uses the inherited closeListener, so onClick never receives it.
        closeButton.setOnClickListener(closeListener);
    }

    @Override
    protected View createContent() {
        return context.inflate(R.layout.alert_guild_invite_log);
    }

    @Override
    public void bindDialog() {
        ViewUtils.setPlainHtmlText(descText, invite.buildInviteText());
        super.bindDialog();
    }

    @Override
    public void onClick(View v) {
        cancel();
        // Accept and refuse start the same task for the invite's family, passing 1 for accept and
        // 2 for refuse.
        if (v == acceptButton) {
            (new GuildRequestTask(invite.getFamily(), 1)).start();
        } else if (v == refuseButton) {
            (new GuildRequestTask(invite.getFamily(), 2)).start();
        }else if (v == guildInfoButton){
            new DetailDialog().open(invite.getFamily().getId());
        }
    }

}
