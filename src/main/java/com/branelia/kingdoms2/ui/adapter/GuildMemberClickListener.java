/*
 * Opens the guild member action dialog for one member record when its row is tapped.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.ui.dialog.GuildMemberAction;

final class GuildMemberClickListener implements View.OnClickListener {
         
        final MemberAdapter adapter;
        private ArmyRecord record;
        
        public GuildMemberClickListener(final MemberAdapter adapter, final ArmyRecord record) {
                this.adapter = adapter;
                this.record = record;
        }

        @Override
        public final void onClick(final View view) {
                // The guild is read from the adapter at tap time rather than captured at
                // construction, so it reflects whatever the adapter holds then.
                new GuildMemberAction(record, adapter.guild).bindDialog();
        }
}
