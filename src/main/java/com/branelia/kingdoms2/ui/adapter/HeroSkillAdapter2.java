/*
 * Base list adapter for a hero's skill slots. Each row shows the slot's hero-type icon and either
 * an empty-slot prompt or the learned skill's name, description and icon. A click hands the slot
 * to the subclass. Subclasses decide how a skill is described and what a selection does. getView
 * inflates a row and tags it with a SkillViewHolder once, then bindView fills it from the slot at
 * the given position.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.Building2;
import com.branelia.kingdoms2.model.TextEntry;
import com.branelia.kingdoms2.model.UnitStats;
import com.branelia.kingdoms2.background.UrlIconLoader;
import com.branelia.kingdoms2.helper.ViewUtils;

public abstract class HeroSkillAdapter2 extends ListAdapter
{
    @Override
    public int getLayoutId() {
        return R.layout.review_hero_skill_item;
    }
    
    /**
     * Supplies the HTML text shown as a learned skill's description.
     */
    protected abstract String getSkillDesc(final UnitStats p0);
    
    @Override
    public void bindView(final View view, final Object o, final int n) {
        final SkillViewHolder skillViewHolder = (SkillViewHolder)view.getTag();
        final Building2 building2 = (Building2)this.getItem(n);
        final TextEntry skillSlot = building2.getSkillSlot();
        ViewUtils.setHeroTypeIcon(skillViewHolder.iconBg, skillSlot, building2.isFixed());
        // A skill id of 0 marks a slot with no skill yet. The icon background is cleared so a
        // reused row does not keep a previous skill's picture.
        if (building2.getSkillId() == 0) {
            ViewUtils.setPlainHtmlText(skillViewHolder.skillName, "\u6682\u672a\u4fee\u4e60\u6280\u80fd");
            ViewUtils.setPlainHtmlText(skillViewHolder.desc, "\u53ef\u4fee\u4e60" + skillSlot.getDescription());
            skillViewHolder.icon.setBackgroundDrawable(null);
        }
        else {
            final UnitStats skill = building2.getSkill();
            ViewUtils.setViewText((View)skillViewHolder.skillName, (Object)skill.getName());
            ViewUtils.setPlainHtmlText(skillViewHolder.desc, this.getSkillDesc(skill));
            // The skill's description value is passed to UrlIconLoader as the icon source.
            new UrlIconLoader(skill.getDescription(), skillViewHolder.icon);
        }
        view.setOnClickListener(new SkillClickListener2(this, building2));
    }
    
    /**
     * Called by SkillClickListener2 with the slot of the tapped row.
     */
    protected abstract void onSkillSelected(final Building2 p0);
    
    @Override
    public View getView(final int n, View view, final ViewGroup viewGroup) {
        if (view == null) {
            view = GameContext.getInstance().inflate(R.layout.review_hero_skill_item);
            final SkillViewHolder tag = new SkillViewHolder((byte)0);
            tag.iconBg = view.findViewById(R.id.iconBg);
            tag.icon = (ImageView)view.findViewById(R.id.icon);
            tag.skillName = (TextView)view.findViewById(R.id.skillName);
            tag.desc = (TextView)view.findViewById(R.id.desc);
            view.setTag(tag);
        }
        else {
            view.getTag();
        }
        // bindView reads the holder from the view's tag, so the tag must already be set before
        // this call.
        this.bindView(view, this.getItem(n), n);
        return view;
    }
}
