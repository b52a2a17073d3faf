/*
 * Saves game state. When showDialog is set, it also marks the context busy and shows a loading
 * display that is hidden two seconds later through DelayedLoadRunnable, or when the invoker
 * finishes. With showDialog false only the save runs, and showLoading and hideLoading do nothing.
 * In the dialog path, a session with user id 0 is logged out.
 */
package com.branelia.kingdoms2.invoker;

import android.util.Log;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.server.ServerApi;

public final class LoadingInvoker extends BaseInvoker {
    private boolean showDialog;
    public LoadingInvoker(boolean showDialog) {
        super();
        this.showDialog=showDialog;
    }
    @Override
    protected final void execute() throws GameException {
        GameState.saveState();
        if(showDialog){
	        
	        context.setBusy(true);
	        // The delayed hide is posted regardless of how execute or the callbacks end.
	        context.getHandler().postDelayed(new DelayedLoadRunnable(this), 2000);
	        
	        if (GameState.session != null && GameState.session.getUserId() == 0) {
	            ServerApi.getInstance().logout(GameState.session);
	        }
        }
    }

    @Override
    protected final void onFailure(GameException e) {
        Log.e("Invoker fail", Log.getStackTraceString(e));
        if(showDialog){
        	context.hideLoading();
        }
    }

    @Override
    protected final void onSuccess() {
        if(showDialog){
        	context.hideLoading();
        }
    }

    @Override
    protected final void showLoading() {
        if(!showDialog){
            return;
        }
        super.showLoading();
    }

    @Override
    protected final void hideLoading() {
        if(!showDialog){
            return;
        }
        super.hideLoading();
    }

    @Override
    protected final String getFailMessage() {
        // No fail message; failures are only logged to the Android log.
        return null;
    }

    @Override
    protected final String getLoadingMessage() {
        return context.getString(R.string.RegisterInvoker_loadingMsg);
    }
}
