/*
 * Base for one-shot server actions: start shows the loading message, then runs execute on a new
 * thread through InvokerTask. InvokerTask posts a UiUpdateTask back to the context, which calls
 * onSuccess or onFailure and then hideLoading. Subclasses supply execute and the messages.
 */
package com.branelia.kingdoms2.invoker;

import android.util.Log;

import com.branelia.kingdoms2.controller.ScreenHost;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;

public abstract class BaseInvoker {
	protected ScreenHost context;

	public BaseInvoker(){
		this.context = GameContext.getInstance();
	}
	protected abstract void execute() throws GameException;
	
	protected void onFailure(GameException e){
		Log.e("Invoker fail", Log.getStackTraceString(e));
		String common = getFailMessage();
		// A null or blank fail message is dropped, so the dialog shows only the exception's
		// display text; a message "Failed: " plus display text "timeout" gives "Failed: timeout".
		String msg = (common != null && common.trim().length() != 0) ? common + e.getDisplayMessage() : e.getDisplayMessage();
		GameContext.getInstance().showDialog("", msg, false);
	}

	protected abstract void onSuccess();
	
	protected abstract String getFailMessage();
	
	protected abstract String getLoadingMessage();
	
	protected void showLoading(){
		GameContext.getInstance().showLoading(getLoadingMessage());
	}
	
	protected void hideLoading(){
		GameContext.getInstance().hideLoading();
	}
	
	public void start(){
		showLoading();
		new Thread(new InvokerTask(this)).start();
	}

}
