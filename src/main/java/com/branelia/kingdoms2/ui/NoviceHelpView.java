/*
 * Adds a clickable novice-help entry to a parent layout, together with a finish mark that can
 * blink. setState switches between three display states and is called from FinishNoviceInvoker
 * after a claim. A click looks up the first task: if it is active, the claim starts; otherwise an
 * alert shows how many more failures are needed. That count is the total of the units' durations
 * minus the total of the extras' limits, floored at zero.
 */
package com.branelia.kingdoms2.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Counters;
import com.branelia.kingdoms2.model.Formation;
import com.branelia.kingdoms2.model.Mission;
import com.branelia.kingdoms2.ui.dialog.MessageAlert;

import java.util.List;

public final class NoviceHelpView implements View.OnClickListener {
	private View noviceView;
	private View finishImage;
	/**
	 * Starts at 0, which matches none of 1 to 3, so the first setState call with any of those
	 * values always takes effect.
	 */
	private int state;
	private Animation blinkAnimation;
	
	public NoviceHelpView(ViewGroup parent) {
		noviceView = GameContext.getInstance().inflate(R.layout.novice_help, parent);
		noviceView.setOnClickListener(this);
		parent.addView(noviceView);		
		
		finishImage = noviceView.findViewById(R.id.finishImg);
		// Fades from fully opaque to 10% alpha over 1000 ms after an 800 ms delay, then restarts
		// without end.
		blinkAnimation = new AlphaAnimation(1.0f, 0.1f);
		blinkAnimation.setStartOffset(800);
		blinkAnimation.setDuration(1000);
		blinkAnimation.setRepeatMode(Animation.RESTART);
		blinkAnimation.setRepeatCount(Animation.INFINITE);
		blinkAnimation.setInterpolator(new LinearInterpolator());
		finishImage.setAnimation(blinkAnimation);
	}
	
	public void setState(int state) {
		// Repeating the current state returns early, so calling state 2 again does not restart the
		// blink.
		if(this.state != state) {
			if(state == 1) {
				//暂不可领取：显示入口，停止并隐藏完成标记
				if(!ViewUtils.isVisible(noviceView)) ViewUtils.show(noviceView);
				finishImage.clearAnimation();
				if(!ViewUtils.isGone(finishImage)) ViewUtils.hide(finishImage);
			}else if(state == 2) {
				//可以领取：显示入口和完成标记，并播放闪烁动画
				if(!ViewUtils.isVisible(noviceView)) ViewUtils.show(noviceView);
				if(!ViewUtils.isVisible(finishImage)) ViewUtils.show(finishImage);
				finishImage.startAnimation(blinkAnimation);
			}else if(state == 3){
				//没有可领取的救济：隐藏入口
				finishImage.clearAnimation();
				if(!ViewUtils.isGone(noviceView))
					ViewUtils.hide(noviceView);
			}
			// Values other than 1 to 3 are still stored, even though nothing on screen changes.
			this.state = state;
		}
	}

	@Override
	public void onClick(View v) {
		Formation f = GameState.findFirstTask();
		// With no first task, a click does nothing.
		if(f != null) {
			if(f.isActive()) {
				new FinishNoviceInvoker(this, f).start();
			}
			else {
				new MessageAlert("抱歉，在副本中" +
						                        "再失败"+countRemainingFailures(f) +"次，才能领取新手救济", "", "", "").fillView();
			}
		}
	}
	
	/**
	 * Worked example: unit durations 3 and 2 with one extra limit of 4 give 1. A limit of 6 would
	 * give -1, which is returned as 0.
	 */
	private static int countRemainingFailures(Formation f) {
		int res = 0;

		for(Mission m : (List<Mission>) f.getUnits()) {
			res += m.getDuration();
		}

		for(Counters c : (List<Counters>) f.getExtras()) {
			res -= c.getLimit();
		}
		return res >= 0 ? res : 0;
	}
}
