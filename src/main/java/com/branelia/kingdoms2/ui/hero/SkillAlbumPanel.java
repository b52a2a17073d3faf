/*
 * Skill album screen. refreshSkills loads the sorted item list from the prop item table and then
 * shows the frame. Showing builds a grid adapter over that list, a left button that opens the
 * effect description page, and a right label with the total count. refreshSkills is the entry
 * point, because the list must be set before show runs.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.widget.GridView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.frame.BaseFrame;
import com.branelia.kingdoms2.frame.RaisedButtonView;
import com.branelia.kingdoms2.frame.SunkenButton;
import com.branelia.kingdoms2.ui.adapter.SkillIllusAdapter;

import java.util.List;

public final class SkillAlbumPanel extends BaseFrame {
    private GridView gridView;
    /**
     * Null until refreshSkills() runs. initViews() and createRightButton() both read it, so a
     * null value fails there.
     */
    private List skills;

    @Override
    protected void initViews() {
        super.initFrame("技能图鉴");
        super.setContentLayout(R.layout.hero_statistics);
        this.gridView = (GridView) this.contentView.findViewById(R.id.gridView);
        SkillIllusAdapter illusAdapter = new SkillIllusAdapter();
        illusAdapter.addAll(this.skills);
        this.gridView.setAdapter(illusAdapter);
    }

    @Override
    protected View createLeftButton() {
        SunkenButton sunkenButton = new SunkenButton("效果说明", new SkillAlbumClickListener(this));
        return sunkenButton.getButtonView();
    }

    @Override
    protected View createRightButton() {
        RaisedButtonView raisedButtonView = new RaisedButtonView(
                ("共计:" + this.skills.size()));
        return raisedButtonView.getRootView();
    }

    public void refreshSkills() {
        this.skills = CacheManager.propItemTable.getSortedItems();
        show();
    }
}
