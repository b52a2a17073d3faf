/*
 * Skill detail dialog. The constructor takes its title from the skill's name and keeps the effect
 * text. bindDialog adds one close button, hides the requirement, before, after and notice views of
 * alert_hero_skill, and fills effectDesc with the effect as HTML.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.audio.SoundEffects;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.UnitStats;

public final class HeroSkillDialog extends CustomDialog {
   private String skillEffect;

   public HeroSkillDialog(UnitStats skill, String skillEffect) {
      super(0);
      this.skillEffect = skillEffect;
      // Only the skill's name is used; the skill object itself is not kept.
      this.setTitle(skill.getName());
   }

   @Override
   public final void bindDialog() {
      SoundEffects.playById(R.raw.sfx_tips);
      this.addButton(0, "关闭", new HeroSkillCloseListener(this));
      ViewUtils.hideChild(this.contentView, R.id.requireLayout);
      ViewUtils.hideChild(this.contentView, R.id.before);
      ViewUtils.hideChild(this.contentView, R.id.after);
      ViewUtils.hideChild(this.contentView, R.id.notice);
      ViewUtils.setChildHtml(this.contentView, R.id.effectDesc, this.skillEffect);
      super.bindDialog();
   }

   @Override
   protected final View createContent() {
      return this.context.inflate(R.layout.alert_hero_skill);
   }
}
