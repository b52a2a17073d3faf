/*
 * Quietly downloads the image data, hands the bytes to the soldier skill store and then asks the
 * main view, if one was given, to redraw.
 */
package com.branelia.kingdoms2.invoker;

import java.io.IOException;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.http.HttpUtil;
import com.branelia.kingdoms2.ui.MainView;

public final class DownloadImageInvoker extends SilentInvoker {
	private MainView callback;

	public DownloadImageInvoker(MainView callback){
		this.callback = callback;
	}
	
	@Override
	protected void execute(){
		try {
			// The current time in milliseconds is added as a query string, so each request uses a
			// new URL and a cached copy is not returned.
			imageData = HttpUtil.getInstance().fetchBytes(GameContext.imageUrl + "?" + System.currentTimeMillis());
		} catch (IOException e) {
		}
	}

	@Override
	protected void onSuccess() {
		context.getSoldierSkillStore().setData(imageData);
		if (callback != null)
			callback.updateView();
	}
	
	byte[] imageData;
}
