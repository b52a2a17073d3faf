/*
 * Animates a skill icon inside a parent view that becomes the animated view only in prepare(),
 * just before show() starts the animation; hideWhenDone is false, so the icon stays visible
 * afterwards.
 */
package com.branelia.kingdoms2.battle.display;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.IntPair;

public final class SkillIconAnimation extends AnimatedView {

	private IntPair skill;
	private Drawable background;

	private View parent = null;

	public SkillIconAnimation(View parent, Animation animation,
			Drawable background, IntPair skill) {
		super(null, animation, false);
		this.parent = parent;
		this.background = background;
		this.skill = skill;
	}

	@Override
	protected final void prepare() {
		TextView sourceSkillIcon = (TextView) parent.findViewById(R.id.skill);
		sourceSkillIcon.setBackgroundDrawable(background);
		// The count is shown only above 1: 3 shows it, while 1 leaves the label as it was.
		if (skill.second > 1) {
			ViewUtils.show(sourceSkillIcon);
			ViewUtils.setViewText(sourceSkillIcon, skill.second);
		}
		parent.setTag(skill.first);
		setView(parent);
	}

}
