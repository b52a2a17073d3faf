/*
 * Sends one enhance request for a prop of the screen's target, then shows a floating icon sized by
 * the progress gained. The constructor saves the prop's level and count before the request.
 * execute calls the server and reads the prop's new level and count from GameState. onSuccess
 * reads the fields that execute set, plays the sound and reward, picks an icon, animates it over
 * the effect layer and refreshes the screen.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.BuildingStats;
import com.branelia.kingdoms2.model.BuildingView;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.audio.SoundEffects;
import com.branelia.kingdoms2.helper.ViewUtils;

import java.util.List;

final class EnhanceTask extends BaseInvoker {
    private RewardBundle rewards;
    final EnhanceScreen screen;
    private BuildingView selected;
    private ViewGroup row;
    /**
     * level and count are taken at construction, before the request, so they hold the values from
     * before the enhancement.
     */
    private int level;
    private int count;
    private int newLevel;
    private int newCount;

    public EnhanceTask(EnhanceScreen screen, BuildingView selected, ViewGroup row) {
        this.screen = screen;
        this.selected = selected;
        level = selected.getLevel();
        count = selected.getCount();
        this.row = row;
    }

    @Override
    protected final void execute() throws GameException {
        rewards = ServerApi.getInstance().requestArmEnhance(
                screen.target.getId(), selected.getTypeId());

        List props = GameState.notices.getByArmId(screen.target.getId())
                .getSkills();

        // The prop is matched by type id, and a later match overwrites an earlier one. If nothing
        // matches, newLevel and newCount stay 0.
        for (BuildingView temp : (List<BuildingView>) props) {
            if (temp.getTypeId().intValue() == selected.getTypeId().intValue()) {
                newLevel = temp.getLevel();
                newCount = temp.getCount();
            }
        }
    }

    @Override
    protected final void onSuccess() {
        SoundEffects.playById(R.raw.sfx_strengthening);
        context.showReward(rewards);

        // progress gained, summed over every level the enhancement passed
        int loop;
        // Only cache entries whose depth equals the type are counted. Example: level 2 with count
        // 7, a level-2 capacity of 10, new level 3 and new count 2 gives (10 - 7) + 2 = 5, so the
        // icon is arm_enhance_10. At the same level, count 3 to 4 gives 1.
        if (newLevel != level) {
            loop = 0;
            int type = selected.getTypeId();
            for (BuildingStats info : (List<BuildingStats>) CacheManager.dungeonCache.findList(screen.target
                    .getId())) {
                if (info.getDepth() != type) {
                    continue;
                }

                if (info.getHeight() >= level) {
                    if (info.getHeight() == level) {
                        loop += info.getCapacity() - count;
                    } else if (info.getHeight() > level &&
                            info.getHeight() < newLevel) {
                        loop += info.getCapacity();
                    } else if (info.getHeight() == newLevel) {
                        loop += newCount;
                    }
                }
            }
        } else {
            loop = newCount - count;
        }

        int[] location = new int[2];
        // The row's screen coordinates become the icon's absolute x and y in the effect layer.
        row.getLocationOnScreen(location);

        ImageView effectIcon = new ImageView(screen.context.getActivity());

        // A gain with no matching icon, such as 0, leaves the ImageView without a background.
        if (EnhanceScreen.getEnhanceIcon(loop) != 0) {
            ViewUtils.setBackground(effectIcon, EnhanceScreen
                    .getEnhanceIcon(loop));
        }

        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                AbsoluteLayout.LayoutParams.WRAP_CONTENT, location[0],
                location[1]);

        screen.effectLayer.addView(effectIcon, layoutParams);

        // Passing false to AnimationSet lets each child animation keep its own interpolator.
        AnimationSet animationSet = new AnimationSet(false);

        // X stays at 160 × density while Y moves from 0 to -30, an unscaled value, over 300 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                160 * GameContext.density, 160 * GameContext.density, 0,
                -30);
        translateAnimation.setDuration(300L);
        animationSet.addAnimation(translateAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(300L);
        // The fade starts at 600 ms and lasts 300 ms, so the set ends at 900 ms. The listener then
        // hides the icon, and EffectRemoveTask removes it 1000 ms later.
        alphaAnimation.setStartOffset(600);
        animationSet.addAnimation(alphaAnimation);

        EffectAnimationListener listener = new EffectAnimationListener(
                screen, effectIcon);

        animationSet.setAnimationListener(listener);

        effectIcon.startAnimation(animationSet);

        // The rows are redrawn with the new level and count once the animation has started.
        screen.refresh();
    }

    @Override
    protected final String getFailMessage() {
        return "强化失败";
    }

    @Override
    protected final String getLoadingMessage() {
        return "强化" + selected.getDisplayName();
    }
}
