/*
 * Confirmation dialog for one Hero. The constructor keeps the hero and looks up the desc view in
 * the content. bindDialog plays a sound, fills that view from the cache entry for the hero's type
 * id, and adds two buttons. Both button listeners hold this dialog; the first one reads its hero
 * after cancelling it.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.audio.SoundEffects;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.HeroAbandonItem;

public final class HeroDecomposeDialog extends CustomDialog {
   /**
    * Package-visible so DecomposeConfirmListener can pass the hero on after the dialog has been
    * cancelled.
    */
   Hero hero;
   private TextView descText;

   public HeroDecomposeDialog(Hero hero) {
      super("分解将领", 0);
      this.hero = hero;
      this.descText = (TextView)this.contentView.findViewById(R.id.desc);
   }

   @Override
   public final void bindDialog() {
      SoundEffects.playById(R.raw.sfx_tips);

      try {
         // The lookup is keyed by the hero's type id. With no entry the description text stays
         // unset, but the buttons are still added.
         HeroAbandonItem decomposeInfo = (HeroAbandonItem)CacheManager.heroAbandonItemCache.get(Integer.valueOf(this.hero.getTypeId()));
         if(decomposeInfo != null) {
            Typeface typeface = Typeface.create("宋体", Typeface.BOLD);
            this.descText.setTypeface(typeface);
            ViewUtils.setPlainHtmlText(this.descText, decomposeInfo.getDesc(this.hero));
         }
      } catch (GameException e) {
         // the description is optional; the dialog still shows without it
      }

      this.addButton(0, "分解", new DecomposeConfirmListener(this));
      this.addButton(1, "关闭", new DecomposeCancelListener(this));
      // The buttons are added before the superclass bindDialog call, which comes last.
      super.bindDialog();
   }

   @Override
   public final View createContent() {
      return this.context.inflate(R.layout.alert_hero_abandon_confirm, this.dialogView);
   }
}
