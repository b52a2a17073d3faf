/*
 * Picks its view's background by skill type in prepare, showing an arrow for 2 or a magic image
 * for 3.
 */
package com.branelia.kingdoms2.battle.display;

import android.view.View;
import android.view.animation.Animation;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.helper.ImageUtil;

public final class SkillIconEffect extends AnimatedView {
    private boolean enabled;
    private int     skillType;

    public SkillIconEffect (View view, Animation anim, boolean enabled, int skillType) {
        super(view, anim, true);
        this.enabled = enabled;
        this.skillType = skillType;
    }

    @Override
    protected void prepare() {
        // Only types 2 and 3 are handled; any other value leaves the view's background unchanged.
        switch (skillType) {
            case 2:
                // When enabled it uses the packaged drawable resource; otherwise it builds a
                // drawable from the same name through ImageUtil.createBitmapDrawable.
                if(enabled) {
                    view.setBackgroundResource(R.drawable.btl_arrow);
                } else {
                    view.setBackgroundDrawable(ImageUtil.createBitmapDrawable("btl_arrow"));
                }
                break;
            case 3:
                if(enabled) {
                    view.setBackgroundResource(R.drawable.btl_magic);
                } else {
                    view.setBackgroundDrawable(ImageUtil.createBitmapDrawable("btl_magic"));
                }
                break;
        }
    }

}
