/*
 * Illustration popup for one StatusInfo skill. It inflates alert_skill_illu, fills the icon, type,
 * quality and description, and only then runs the base bind.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.StatusInfo;

public final class SkillDialog2 extends CustomDialog {

	private StatusInfo skill;
	
	public SkillDialog2(StatusInfo skill){
		// getName is called here, so skill must be non-null to construct the dialog.
		super(skill.getName(),1,true);
		this.skill = skill;
	}

	@Override
	public final void bindDialog(){
		// With a null skill neither the fields nor super.bindDialog run.
		if(skill != null){
			// The icon is loaded as an 81 by 81 square scaled by density, for example 121.5 px at
			// density 1.5.
			new FixedSizeIconLoader(skill.getIcon(), findContentView(R.id.icon),
						GameContext.density * 81.0F,GameContext.density * 81.0F);
			ViewUtils.setViewText(this.findContentView(R.id.type), "类型："+skill.getTypeName());
			ViewUtils.setViewText(this.findContentView(R.id.quality), "品质："+skill.getQuality());
			ViewUtils.setPlainHtmlText(this.findContentView(R.id.desc), skill.getDescription());	
			super.bindDialog();
		}
	}
	
	@Override
	protected final View createContent() {
		return this.context.inflate(R.layout.alert_skill_illu, this.dialogView);
	}
}
