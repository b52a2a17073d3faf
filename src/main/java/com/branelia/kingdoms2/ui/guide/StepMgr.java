/*
 * Decides which guide step to start. startStepForEvent maps three event codes to the first step of
 * a chain unless its flag shows it was seen. runPendingSteps tries several steps in a fixed
 * priority and starts at most one. runPendingStep starts the panel's Step1001 when it can trigger.
 */
package com.branelia.kingdoms2.ui.guide;

import android.view.ViewGroup;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.cache.GameState;

public class StepMgr {
	public static void startStepForEvent(int event){
		switch(event){
			case 11041:
				if(!Step601.isDone())
					new Step601().start();
				break;
			case 11051:
				if(!Step701.isRecruitShown())
					new Step701().start();
				break;
			case 11061:
				if(!Step801.isWoundedShown())
					new Step801().start();
				break;
			default:
				break;
		}
		
	}
	
	/**
	 * The order is 101, 401, 301, 501, 901. Each check runs only if no earlier one started a step
	 * and the guideWindow view is not visible. Step101 also needs no fiefs and a session level of
	 * 3 or less. Returns true when a step was started.
	 */
	public static boolean runPendingSteps() {
        boolean toCenter = false;
        if (GameState.fiefs.getItems().size() == 0
                && GameState.session.getLevel() <= 3) {
            if (!Step101.isStepDone() && !ViewUtils.isVisible((ViewGroup)GameContext.getInstance().findViewById(R.id.guideWindow))) {
                toCenter = true;
                new Step101().start();
            }
        }
        if(!toCenter && !Step401.isDone() && !ViewUtils.isVisible((ViewGroup)GameContext.getInstance().findViewById(R.id.guideWindow))){
        	if(Step401.canTrigger()){
				new Step401().start();
				toCenter = true;
			}
        }
        if (!toCenter && !Step301.isDone() && !ViewUtils.isVisible((ViewGroup)GameContext.getInstance().findViewById(R.id.guideWindow))) {
            if (Step301.shouldTrigger()) {
                new Step301().start();
                toCenter = true;
            }
        }
        if (!toCenter && !Step501.isDone() && !ViewUtils.isVisible((ViewGroup)GameContext.getInstance().findViewById(R.id.guideWindow))) {
            if (Step501.shouldTrigger()) {
                new Step501().start();
                toCenter = true;
            }
        }

        // checkBossStep reads guideEvent, so it has to run before the reset below.
        if(!toCenter && !Step901.isBossStepShown() && !ViewUtils.isVisible((ViewGroup)GameContext.getInstance().findViewById(R.id.guideWindow))){
        	if(Step901.checkBossStep()){
        		new Step901().start();
				toCenter = true;
        	}
        }
        // The event and its argument are cleared on every call, whether or not a step started.
        GameContext.guideEvent = 0;
        GameContext.guideEventArg = 0;
        return toCenter;
    }
	
	
	public static boolean runPendingStep(){
		// May be null, in which case nothing starts and false is returned.
		Step1001 step10 = GameContext.getInstance().getPanelView().getGuideStep();
		if(null != step10 && step10.canTrigger()){
			step10.start();
			return true;
		}
		return false;
	}
}
