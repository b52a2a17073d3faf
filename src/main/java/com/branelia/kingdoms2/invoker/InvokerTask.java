/*
 * Runs an invoker's execute on a worker thread and posts a UiUpdateTask back through the invoker's
 * context, carrying the error if execute failed. A GameException gets one chance of recovery
 * before it is reported. Any other exception is wrapped in a new GameException built from its
 * message.
 */
package com.branelia.kingdoms2.invoker;

import android.util.Log;

import com.branelia.kingdoms2.cache.AesKeyCache;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.server.ServerApi;

final class InvokerTask implements Runnable{
	final BaseInvoker invoker;
	InvokerTask(BaseInvoker invoker){
		this.invoker = invoker;
	}

	@Override
	public void run(){
		try {
			try{
				invoker.execute();
			}catch(GameException e1){
			  try{
				// code 149: restore the account and retry once; code 153: drop the session
				if(e1.getCode() == 149){
					ServerApi.getInstance().restoreAccount();
					AesKeyCache.saveKey();
					// A GameException from this retry is caught by the inner handler below, so a
					// second failure is reported and not retried again.
					invoker.execute();
				}else{
					if(e1.getCode() == 153){
						if(GameState.session != null){
							GameContext.loginTime = 0;
							AesKeyCache.clearKey();
						}
                  	}
					 throw e1;
				}
			   }catch(GameException e){
				invoker.context.post(new UiUpdateTask(invoker).setError(e));
				return;
			}
		  }
			invoker.context.post(new UiUpdateTask(invoker));
		} catch (Exception e) {
			invoker.context.post((new UiUpdateTask(invoker)).setError(new GameException(e.getMessage())));
			Log.e("Invoker", e.getMessage(), e);
		}
	}
}
