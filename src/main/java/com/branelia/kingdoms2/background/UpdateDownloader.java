/*
 * Starts an update download into a temporary APK file from file storage by running DownloadTask on
 * a new thread, and can queue ApkInstaller on GameContext.
 */
package com.branelia.kingdoms2.background;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.ui.dialog.MessageDialog2;

import java.io.File;

public final class UpdateDownloader
{
    ResultListener callback;
    File apkFile;

    static final String updateUrl = GameContext.updateUrl;
    /**
     * Read from resources when the class is first loaded, so GameContext must already be usable by
     * then.
     */
    static final String websiteUrl = GameContext.getInstance().getResources()
            .getString(R.string.website);

    public UpdateDownloader(ResultListener callback)
    {
        this.callback = callback;
        apkFile = GameContext.getFileStorage().getFile("vk_7k_tmp.apk");
        
    }

    public final static void queueUpdateTask()
    {
    	GameContext.getInstance().post(new ApkInstaller());
    }

    public final void startDownload()
    {
    	
    	if(null == apkFile )
    	{
    		new MessageDialog2(GameContext.getInstance().getResources()
                    .getString(R.string.sdcard_error_msg)
                    .replace("[website]", websiteUrl + "")).bindDialog();
    		// Completes the callback right after the error dialog, so the callback still receives
    		// completion when no download runs.
    		this.callback.onComplete();
    	}
    	else
    	{
    		new Thread(new DownloadTask(this))
    		.start();
    	}
    }    
}
