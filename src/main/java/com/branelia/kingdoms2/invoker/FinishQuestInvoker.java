/*
 * Finishes a quest. execute claims the reward for the formation's template index, removes the task
 * from GameState and then reloads the user's base data. onSuccess plays a sound, shows the reward
 * and opens a RewardView of its positive entries. onSuccess is not final, so a subclass can
 * replace this display.
 */
package com.branelia.kingdoms2.invoker;

import android.util.Log;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.audio.SoundEffects;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.Formation;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.dialog.RewardView;

public class FinishQuestInvoker extends BaseInvoker {
	protected Formation formation;
    protected RewardBundle reward;
	
	public FinishQuestInvoker(Formation formation) {
		this.formation = formation;
	}

	@Override
    protected final void execute() throws GameException {
        reward = ServerApi.getInstance().requestQuestFinish(formation.getTemplate().getIndex());
		
		GameState.removeTask(formation);
		
		// The data reload runs after the quest is already finished and its task removed. Any
		// failure here is logged and swallowed, so the invoker does not report a finished quest as
		// failed.
		try{
			ServerApi.getInstance().requestUserBaseData();
		}catch(Exception e){
			Log.e("FinishQuestInvoker", "fail to refresh quest data", e);
		}
	}
	
	@Override
    protected void onSuccess() {
		SoundEffects.playById(R.raw.sfx_receive);
        // The reward goes to showReward with removeBuff false and refreshFief true, and a
        // RewardView is then opened as well.
        context.showReward(reward, false, true);

        new RewardView("领取奖励", reward.getPositiveEntries()).bindDialog();
	}

	@Override
    protected final String getFailMessage() {
        return context.getString(R.string.FinishQuestInvoker_failMsg);
	}

	@Override
    protected final String getLoadingMessage() {
        return context.getString(R.string.FinishQuestInvoker_loadingMsg);
	}
}
