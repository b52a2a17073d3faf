/*
 * Success dialog after a hero evolves, comparing an old and a new Hero and listing costs from a
 * RewardBundle. The constructor caches the child views and wires the close button to the inherited
 * close listener. bindDialog plays a sound, binds the new hero's card and colours its type and
 * name with the quality colour. It then appends one text row per change to propsLayout in a fixed
 * order: level, matched stat values, a higher skill cap, an added skill slot, and newly gained
 * fixed skills. Cost rows come last, and a HeroEvolveAlert is bound on top when the star count
 * rose.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.audio.SoundEffects;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.frame.ItemViewBinder;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Building2;
import com.branelia.kingdoms2.model.Armprop;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.HeroQuality;
import com.branelia.kingdoms2.model.RecordEntry;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.model.BattleInfo;
import com.branelia.kingdoms2.proto.AttrType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HeroEvolveDialog extends CustomDialog {
   private Hero oldHero;
   private Hero newHero;
   private ViewGroup propsLayout;
   private ViewGroup iconLayout;
   private TextView typeText;
   private TextView nameText;
   private Button closeButton;
   private RewardBundle evolveInfo;

   public HeroEvolveDialog(Hero oldHero, Hero newHero, RewardBundle evolveInfo) {
      super("将领进化成功", 2);
      this.oldHero = oldHero;
      this.newHero = newHero;
      this.propsLayout = (ViewGroup)this.contentView.findViewById(R.id.propsLayout);
      this.iconLayout = (ViewGroup)this.contentView.findViewById(R.id.iconLayout);
      this.typeText = (TextView)this.contentView.findViewById(R.id.type);
      this.nameText = (TextView)this.contentView.findViewById(R.id.name);
      this.closeButton = (Button)this.contentView.findViewById(R.id.closeBtn);
      this.closeButton.setOnClickListener(this.closeListener);
      this.evolveInfo = evolveInfo;
   }

   /**
    * Keeps only the slots whose isFixed is true, in the hero's skill order, so bindDialog can
    * compare the two heroes' fixed lists by position.
    */
   private static List collectFixedSkills(Hero hero) {
      ArrayList fixedSkills = new ArrayList();
      Iterator slotIterator = hero.getSkills().iterator();

      while(slotIterator.hasNext()) {
         Building2 slot = (Building2)slotIterator.next();
         if(slot.isFixed()) {
            fixedSkills.add(slot);
         }
      }

      return fixedSkills;
   }

   /**
    * Lists what the evolve consumed. Item entries with a negative kind become rows showing the
    * absolute amount, and a negative currency attribute fills the costRmb line; zero or positive
    * values add nothing.
    */
   private void addCostLogs() {
      List items = this.evolveInfo.getItems();
      boolean isEmpty;
      // A null or empty item list skips the item rows, and the costItem group is not shown here.
      if(items != null && items.size() != 0) {
         isEmpty = false;
      } else {
         isEmpty = true;
      }

      if(!isEmpty) {
         ViewGroup costGroup = (ViewGroup)this.findContentView(R.id.costItem);
         ViewUtils.show((View)costGroup);
         Iterator itemIterator = items.iterator();

         while(itemIterator.hasNext()) {
            RecordEntry entry = (RecordEntry)itemIterator.next();
            // The kind doubles as a signed count: kind -3 gives the text "- 3".
            if(entry.getKind() < 0) {
               costGroup.addView(ViewUtils.inflateShortItemView(entry.getInfo().getIcon(), entry.getInfo().getName(), "- " + Math.abs(entry.getKind()), costGroup));
            }
         }
      }

      int currency = this.evolveInfo.getAttr(AttrType.ATTR_TYPE_CURRENCY);
      if(currency < 0) {
         ViewUtils.showChild(this.dialogView, R.id.costRmb);
         ViewGroup dialogView = this.dialogView;
         // Prefix and amount are wrapped in the same colour; a currency of -50 gives the amount
         // text ×50.
         String costPrefix = "<font color=\'" + GameContext.getInstance().getColorString(R.color.k7_color8) + "\'>您消耗了#rmb#</font>";
         String amount = "×" + Math.abs(currency);
         String amountHtml = "<font color=\'" + GameContext.getInstance().getColorString(R.color.k7_color8) + "\'>" + amount + "</font>";
         ViewUtils.setChildTextWithImages(dialogView, R.id.costRmb, costPrefix + amountHtml);
      }

   }

   @Override
   public final void bindDialog() {
      SoundEffects.playById(R.raw.sfx_evolution);
      ItemViewBinder.bindCard(this.iconLayout, this.newHero);
      TextView typeView = this.typeText;
      BattleInfo typeTemplate = this.newHero.getBattleInfo();
      HeroQuality typeQuality = this.newHero.getQuality();
      String typeHtml;
      // Both the template and the quality are needed to colour the type name; if either is
      // missing, the view gets an empty string.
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
      TextView levelText = (TextView)this.context.inflate(R.layout.battle_log_txt);
      levelText.setText("将领等级：Lv" + this.newHero.getLevel());
      this.propsLayout.addView(levelText);
      // Each new stat is paired with the old stat of the same id by a nested scan. A stat with no
      // old match gets no row, and each row shows the new value over the new max.
      Iterator newIterator = this.newHero.getArmProps().iterator();

      while(newIterator.hasNext()) {
         Armprop newProp = (Armprop)newIterator.next();
         Iterator oldIterator = this.oldHero.getArmProps().iterator();

         while(oldIterator.hasNext()) {
            Armprop oldProp = (Armprop)oldIterator.next();
            if(newProp.getId() == oldProp.getId()) {
               TextView propText = (TextView)this.context.inflate(R.layout.battle_log_txt);
               propText.setText(newProp.getTroopName().getName() + "：" + newProp.getValue() + "/" + newProp.getMaxValue());
               this.propsLayout.addView(propText);
            }
         }
      }

      // getStarInfo is called on both heroes without a null check, so both must have star info
      // here.
      if(this.oldHero.getStarInfo().getMaxSkillLevel() < this.newHero.getStarInfo().getMaxSkillLevel()) {
         TextView skillLevelText = (TextView)this.context.inflate(R.layout.battle_log_txt);
         skillLevelText.setText("技能等级上限：" + this.oldHero.getStarInfo().getMaxSkillLevel() + "→" + this.newHero.getStarInfo().getMaxSkillLevel());
         this.propsLayout.addView(skillLevelText);
      }

      // Only slot counts are compared, so a gain of any size adds a single row.
      if(this.oldHero.getSkills().size() < this.newHero.getSkills().size()) {
         TextView slotText = (TextView)this.context.inflate(R.layout.battle_log_txt);
         slotText.setText("将领领悟了新的技能槽");
         this.propsLayout.addView(slotText);
      }

      List oldFixedSkills = collectFixedSkills(this.oldHero);
      List newFixedSkills = collectFixedSkills(this.newHero);

      // Fixed skills are matched by position: with two old and three new fixed skills, only the
      // one at index 2 is announced.
      for(int index = 0; index < newFixedSkills.size(); ++index) {
         Building2 fixedSkill = (Building2)newFixedSkills.get(index);
         if(index >= oldFixedSkills.size()) {
            TextView fixedSkillText = (TextView)this.context.inflate(R.layout.battle_log_txt);
            fixedSkillText.setText("将领领悟了新的固定技能:" + fixedSkill.getSkill().getName());
            this.propsLayout.addView(fixedSkillText);
         }
      }

      this.addCostLogs();
      super.bindDialog();
      // The alert is bound after the dialog's own bindDialog, so it is the last one set up.
      if(this.newHero.getStar() > this.oldHero.getStar()) {
         (new HeroEvolveAlert()).bindDialog();
      }

   }

   @Override
   public final View createContent() {
      return this.context.inflate(R.layout.alert_hero_devour_success, this.dialogView);
   }
}
