/*
 * Click handler for the skill album's 效果说明 button: each click creates and shows a new
 * EffectDescPanel.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class SkillAlbumClickListener implements View.OnClickListener {
    final SkillAlbumPanel panel;

    SkillAlbumClickListener(SkillAlbumPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        EffectDescPanel effectDescPanel = new EffectDescPanel();
        effectDescPanel.show();
    }
}
