/*
 * Read-only detail dialog for a hero template, built either from a CityState or directly from its
 * battle info, star info and quality. bindDialog does nothing unless both the template and the
 * quality are non-null. Otherwise it fills the alert_hero_detail layout: title, icon, text rows,
 * two quality descriptions, the soul description from soulTable, the rank icon, and the star count
 * when star info is present. It then hands off to the superclass bindDialog.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.audio.SoundEffects;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.background.IconViewRequest;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.BattleInfo;
import com.branelia.kingdoms2.model.CityState;
import com.branelia.kingdoms2.model.HeroQuality;
import com.branelia.kingdoms2.model.HeroType;
import com.branelia.kingdoms2.model.StatusInfo;

public final class HeroDialog extends CustomDialog {
   private BattleInfo heroTemplate;
   private HeroType starInfo;
   private HeroQuality qualityInfo;

   public HeroDialog(CityState cityState) {
      // Delegates with the city state's battle info, star info and quality; a null star info only
      // skips the stars, but a null battle info or quality leaves the dialog unfilled.
      this(cityState.getBattleInfo(), cityState.getStarInfo(), cityState.getQuality());
   }

   public HeroDialog(BattleInfo heroTemplate, HeroType starInfo, HeroQuality qualityInfo) {
      super(1, true);
      this.heroTemplate = heroTemplate;
      this.starInfo = starInfo;
      this.qualityInfo = qualityInfo;
   }

   @Override
   public final void bindDialog() {
      // Without a template or a quality nothing is filled and the superclass bindDialog is never
      // called.
      if(this.heroTemplate != null && this.qualityInfo != null) {
         SoundEffects.playById(R.raw.sfx_tips);
         this.setTitle(this.heroTemplate.getName());
         // The rank view starts hidden and is shown again further down, once the quality icon is
         // requested for it.
         ViewUtils.hideChild(this.contentView, R.id.rank);
         // The icon size is 81 times the screen density in each dimension, so at density 2.0 it is
         // 162 by 162.
         new FixedSizeIconLoader(this.heroTemplate.getIcon(), this.contentView.findViewById(R.id.icon), GameContext.density * 81.0F, GameContext.density * 81.0F);
         ViewUtils.setChildText(this.contentView, R.id.typeName, (Object)("品质:" + this.heroTemplate.getTypeName()));
         ViewUtils.setChildText(this.contentView, R.id.ownSkill, (Object)("普通技能:" + this.heroTemplate.getSkillDesc()));
         ViewUtils.setChildText(this.contentView, R.id.staticSkill, (Object)("固定技能:" + this.heroTemplate.getFixedSkillDesc()));
         // Only the first two quality descriptions are used, so the array needs at least two
         // entries or the indexing throws.
         String[] descs = this.qualityInfo.getDescs();
         ViewUtils.setChildText(this.contentView, R.id.prof, (Object)descs[0].trim());
         ViewUtils.setChildText(this.contentView, R.id.skill, (Object)descs[1].trim());
         ViewUtils.setChildText(this.contentView, R.id.troop, (Object)("天生熟练:" + this.heroTemplate.getTalent()));
         ViewUtils.setChildText(this.contentView, R.id.decomposition, (Object)("分解材料:" + this.heroTemplate.getDecomposeMaterials()));
         ViewUtils.setChildHtml(this.contentView, R.id.desc, this.heroTemplate.getDesc());
         // The lookup uses the template id. Without a soulTable entry, a fixed notice text fills
         // soulDesc instead.
         StatusInfo soulInfo = CacheManager.soulTable.getSoulUnit(this.heroTemplate.getId());
         if(soulInfo != null) {
            ViewUtils.setChildHtml(this.contentView, R.id.soulDesc, soulInfo.getDescription());
         } else {
            ViewUtils.setChildHtml(this.contentView, R.id.soulDesc, "系统将领，玩家不可获得");
         }

         if(this.qualityInfo != null) {
            ViewUtils.showChild(this.contentView, R.id.rank);
            ViewUtils.setChildText(this.contentView, R.id.rank, (Object)"");
            new IconViewRequest(this.qualityInfo.getIcon(), this.contentView.findViewById(R.id.rank));
         }

         if(this.starInfo != null) {
            ViewUtils.showChild(this.contentView, R.id.starLayout);
            ViewUtils.setStarCount((ViewGroup)this.contentView.findViewById(R.id.starLayout), this.starInfo.getStar());
         }

         super.bindDialog();
      }
   }

   @Override
   public final View createContent() {
      return this.context.inflate(R.layout.alert_hero_detail);
   }
}
