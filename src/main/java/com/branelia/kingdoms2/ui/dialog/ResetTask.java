/*
 * Sends the stage reset request to the server in the given payment mode. On success it shows a
 * toast, stores the returned dungeon state on the stage and asks the dialog's callback to refresh.
 * World id and copy index are read from the dialog. The failure and loading texts go to the base
 * invoker.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.CampaignStage;
import com.branelia.kingdoms2.net.DungeonStateResponse;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.invoker.BaseInvoker;

final class ResetTask extends BaseInvoker
{
    private CampaignStage copy;
    /**
     * This is filled by execute and read in onSuccess. It holds nothing until the request returns.
     */
    private DungeonStateResponse result;
    private int mode;
    final ResetConfirmDialog outer;

    public ResetTask(ResetConfirmDialog dialog, CampaignStage copy,
                     int mode)
    {
        outer = dialog;
        this.copy = copy;
        this.mode = mode;
    }
    
    @Override
    protected final void execute() throws GameException
    {
        result = ServerApi.getInstance().requestDungeonReset(outer.worldId,
                copy.getStageId(), outer.copyIndex, mode);
    }

    @Override
    protected final void onSuccess()
    {
        GameContext.getInstance().showToast("重置成功!");
        copy.setProgress(result.getDungeonState());
        // The callback may be null. In that case only the toast and the stage state update.
        if (outer.callback != null)
            outer.callback.refresh();
    }

    @Override
    protected final String getFailMessage()
    {
        return "重置失败";
    }

    @Override
    protected final String getLoadingMessage()
    {
        return "正在重置中";
    }

}
