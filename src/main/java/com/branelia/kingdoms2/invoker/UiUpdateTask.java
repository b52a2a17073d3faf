/*
 * Posted to the UI thread to deliver an invoker's outcome: it calls onSuccess when no error was
 * set and onFailure otherwise, then hideLoading.
 */
package com.branelia.kingdoms2.invoker;

import android.util.Log;

import com.branelia.kingdoms2.exception.GameException;

final class UiUpdateTask implements Runnable{
	final BaseInvoker invoker;
	UiUpdateTask(BaseInvoker invoker){
		this.invoker = invoker;
		this.error = null;
	}
	
	protected GameException error;
	public final Runnable setError(GameException error){
		this.error = error;
		return this;
	}

	@Override
	public void run(){
		try {
			if (null == this.error){
				invoker.onSuccess();
			}else{
				invoker.onFailure(this.error);
			}
		} catch (Exception e) {
			Log.e("Exception", "Exception occur when update UI", e);
		}
		// This call sits outside the try, so the loading indicator is dismissed even if the
		// callback throws.
		invoker.hideLoading();
	}
}
