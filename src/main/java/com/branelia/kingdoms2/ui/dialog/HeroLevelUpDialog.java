/*
 * Success dialog after a hero levels up, comparing an old and a new Hero. The constructor caches
 * the child views and wires the close button to the inherited close listener. bindDialog plays a
 * sound, binds the new hero's card and wing backgrounds, colours type and name by quality, and
 * writes an evolve notice from the new hero's star info. It shows an evolve button only when the
 * new hero can evolve, then fills the change log and calls the superclass bindDialog. A
 * HeroLevelUpAlert is bound last when the level rose.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.audio.SoundEffects;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.frame.ItemViewBinder;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.BattleInfo;
import com.branelia.kingdoms2.model.Armprop;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.HeroQuality;
import com.branelia.kingdoms2.model.HeroType;

import java.util.ArrayList;
import java.util.Iterator;

public final class HeroLevelUpDialog extends CustomDialog {
   private Hero oldHero;
   /**
    * Package-visible so HeroLevelUpEvolveListener can open this hero after cancelling the dialog.
    */
   Hero newHero;
   private ViewGroup propsLayout;
   private ViewGroup iconLayout;
   private TextView typeText;
   private TextView nameText;
   private TextView noticeText;
   private Button closeButton;

   public HeroLevelUpDialog(Hero oldHero, Hero newHero) {
      super("将领升级成功", 2);
      this.oldHero = oldHero;
      this.newHero = newHero;
      this.propsLayout = (ViewGroup)this.contentView.findViewById(R.id.propsLayout);
      this.iconLayout = (ViewGroup)this.contentView.findViewById(R.id.iconLayout);
      this.typeText = (TextView)this.contentView.findViewById(R.id.type);
      this.nameText = (TextView)this.contentView.findViewById(R.id.name);
      this.noticeText = (TextView)this.contentView.findViewById(R.id.notice);
      this.closeButton = (Button)this.contentView.findViewById(R.id.closeBtn);
      this.closeButton.setOnClickListener(this.closeListener);
   }

   // limit changes are listed first, the current value changes after them
   private void addLevelUpLogs() {
      // With no level rise there is no level row, but the stat rows below are still added.
      if(this.newHero.getLevel() > this.oldHero.getLevel()) {
         TextView levelText = (TextView)this.context.inflate(R.layout.battle_log_txt);
         levelText.setText("将领等级：Lv" + this.oldHero.getLevel() + "→Lv" + this.newHero.getLevel());
         this.propsLayout.addView(levelText);
      }

      // For each stat matched by id, the limit row goes straight into the layout while its value
      // row waits here; with two stats the order is limit A, limit B, value A, value B.
      ArrayList valueViews = new ArrayList();
      Iterator newIterator = this.newHero.getArmProps().iterator();

      while(newIterator.hasNext()) {
         Armprop newProp = (Armprop)newIterator.next();
         Iterator oldIterator = this.oldHero.getArmProps().iterator();

         while(oldIterator.hasNext()) {
            Armprop oldProp = (Armprop)oldIterator.next();
            if(newProp.getId() == oldProp.getId()) {
               TextView limitText = (TextView)this.context.inflate(R.layout.battle_log_txt);
               // The limit row shows old max to new max, for example 100→120.
               limitText.setText(newProp.getTroopName().getName() + "上限：" + oldProp.getMaxValue() + "→" + newProp.getMaxValue());
               this.propsLayout.addView(limitText);
               TextView valueText = (TextView)this.context.inflate(R.layout.battle_log_txt);
               valueText.setText(newProp.getTroopName().getName() + "：" + oldProp.getValue() + "→" + newProp.getValue());
               valueViews.add(valueText);
            }
         }
      }

      Iterator viewIterator = valueViews.iterator();

      while(viewIterator.hasNext()) {
         this.propsLayout.addView((View)viewIterator.next());
      }

   }

   @Override
   public final void bindDialog() {
      SoundEffects.playById(R.raw.sfx_leveup);
      ItemViewBinder.bindCard(this.iconLayout, this.newHero);
      // The two wings get their backgrounds from different sources: a resource id for the left and
      // a named drawable for the right.
      ViewUtils.setChildBackground(this.contentView, R.id.wingLeft, Integer.valueOf(R.drawable.wing));
      ViewUtils.setChildBackground(this.contentView, R.id.wingRight, this.context.getDrawable("wing.png"));
      TextView typeView = this.typeText;
      BattleInfo typeTemplate = this.newHero.getBattleInfo();
      HeroQuality typeQuality = this.newHero.getQuality();
      String typeHtml;
      if(typeTemplate != null && typeQuality != null) {
         String typeName = typeTemplate.getTypeName();
         typeHtml = "<font color=\'" + typeQuality.getColor() + "\'>" + typeName + "</font>";
      } else {
         typeHtml = "";
      }

      ViewUtils.setPlainHtmlText(typeView, typeHtml);
      TextView nameView = this.nameText;
      BattleInfo nameTemplate = this.newHero.getBattleInfo();
      HeroQuality nameQuality = this.newHero.getQuality();
      String nameHtml;
      if(nameTemplate != null && nameQuality != null) {
         String name = nameTemplate.getName();
         nameHtml = "<font color=\'" + nameQuality.getColor() + "\'>" + name + "</font>";
      } else {
         nameHtml = "";
      }

      ViewUtils.setPlainHtmlText(nameView, nameHtml);
      TextView noticeView = this.noticeText;
      // getStarInfo must not return null here, because its evolve level drives every notice
      // branch.
      HeroType starInfo = this.newHero.getStarInfo();
      String reachedText;
      String requireText;
      String noticeHtml;
      // An evolve level of 0 marks the top star. Otherwise the notice names the next star: at star
      // 3 with evolve level 40 and hero level 35, it asks for Lv40 to reach 4 stars.
      if(starInfo.getEvolveLevel() == 0) {
         noticeHtml = "<font color=\'" + this.context.getColorString(R.color.k7_color8) + "\'>该将领星级已经达到最高</font>";
      } else if(this.newHero.getLevel() < starInfo.getEvolveLevel()) {
         requireText = "该将领进化" + (1 + this.newHero.getStar()) + "星需要升至Lv" + starInfo.getEvolveLevel();
         noticeHtml = "<font color=\'" + this.context.getColorString(R.color.k7_color8) + "\'>" + requireText + "</font>";
      } else {
         // Reached when the level is at or above the evolve level; this branch adds a second
         // coloured line after a break tag.
         reachedText = "该将领等级已达到进化" + (1 + this.newHero.getStar()) + "星的标准";
         String reachedHtml = "<font color=\'" + this.context.getColorString(R.color.k7_color7) + "\'>" + reachedText + "</font>";
         String hintHtml = "<font color=\'" + this.context.getColorString(R.color.k7_color6) + "\'>(练至60级再进化，属性提升更大）</font>";
         noticeHtml = reachedHtml + "</br>" + hintHtml;
      }

      ViewUtils.setPlainHtmlText(noticeView, noticeHtml);
      View evolveButton = this.contentView.findViewById(R.id.evoluteBtn);
      // Button visibility follows canEvolve on the new hero, not the level comparison used for the
      // notice.
      if(this.newHero.canEvolve()) {
         ViewUtils.show(evolveButton);
         evolveButton.setOnClickListener(new HeroLevelUpEvolveListener(this));
      } else {
         ViewUtils.hide(evolveButton);
      }

      this.addLevelUpLogs();
      super.bindDialog();
      // The alert is bound only on a real level gain, and only after the superclass bindDialog.
      if(this.newHero.getLevel() > this.oldHero.getLevel()) {
         (new HeroLevelUpAlert()).bindDialog();
      }

   }

   @Override
   public final View createContent() {
      return this.context.inflate(R.layout.alert_hero_devour_success, this.dialogView);
   }
}
