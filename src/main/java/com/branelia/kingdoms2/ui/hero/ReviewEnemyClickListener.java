/*
 * Opens a SkillDialog from ReviewEnemyFrame's garrison header card. It passes the skills captured
 * at construction, the garrison's entries read at click time, and -1 as the third argument.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.ui.dialog.SkillDialog;

import java.util.List;

final class ReviewEnemyClickListener implements View.OnClickListener {
    final ReviewEnemyFrame frame;
    final List skills;

    ReviewEnemyClickListener(ReviewEnemyFrame frame, List skills) {
        this.frame = frame;
        this.skills=skills;
    }

    @Override
    public final void onClick(View v) {
        List entries = frame.garrison.getEntries();
        new SkillDialog(skills, entries, -1).bindDialog();
    }
}
