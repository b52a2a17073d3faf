/*
 * Sends one click-count request for a game, type and action id off the UI thread. The response
 * text is discarded, failures are only printed, and the result is always an empty string, so
 * callers observe nothing.
 */
package com.branovex.webfee.task;

import android.os.AsyncTask;

import com.branovex.webfee.common.HttpConnect;
import com.branovex.webfee.common.Urls;

/**
 * 统计点击量
 */
public class ChangeClickTask extends AsyncTask<String, String, String> {

    /** 游戏id **/
    private int gameId;

    private String type;

    private int actionId;

    public ChangeClickTask(int gameId, String type, int actionId) {
        this.gameId = gameId;
        this.type = type;
        this.actionId = actionId;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            HttpConnect.getHttpString(Urls.getChangeClickUrl(gameId, type, actionId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
