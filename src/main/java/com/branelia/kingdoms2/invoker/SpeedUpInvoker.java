/*
 * Sends a speed-up for a Building on a target Army2 through requestCastleUpdate, keeps the
 * returned RewardBundle and shows it on success. Failure uses the fixed speed-up messages.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.model.Building;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.server.ServerApi;

public class SpeedUpInvoker extends BaseInvoker{
    private Building           request;
    private Army2              target;
    private RewardBundle      result;
    
    public SpeedUpInvoker(Building request, Army2 target) {
        super();
        this.request = request;
        this.target = target;
    }

    @Override
    protected final void execute() throws GameException {
    	// The result is only stored here; onSuccess reads it after execute completes without
    	// throwing.
    	result = ServerApi.getInstance()
                .requestCastleUpdate(request, target);
    }

    @Override
    protected void onSuccess() {
        context.showReward(result);
    }

    @Override
    protected final String getFailMessage() {
        return "加速失败";
    }

    @Override
    protected final String getLoadingMessage() {
        return "加速";
    }
}
