/*
 * Logs the player in, either by reusing a cached session or by a fresh login by subscriber id,
 * then loads the full user data. A stored LevelCache2 with a user id and a non-blank password
 * becomes GameState.session. In that case the key is loaded, and the notice version and time
 * offset are read from shared preferences. If a cached user and login time also exist, the
 * password is set and user data fetched without a new login. onSuccess applies the fetched
 * ChangeBundle to GameState and starts SessionUpdater and FetchDataAfterLoginInvoker.
 */
package com.branelia.kingdoms2.invoker;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.SessionUpdater;
import com.branelia.kingdoms2.cache.AesKeyCache;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.ChangeBundle;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.net.Request;
import com.branelia.kingdoms2.server.ServerApi;

public final class LoginInvoker extends BaseInvoker {
    private ChangeBundle serverData;
    
    /**
     * Filled in the constructor from TelephonyManager and used as the login name.
     */
    private String subscriberId="";

    public LoginInvoker() {
        super();
        TelephonyManager tm=(TelephonyManager)context.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        subscriberId=tm.getSubscriberId();
    }

    @Override
    protected final void execute() throws GameException {
    	LevelCache2 session = GameContext.getFileStorage().load(GameContext.userId);
        // Stays true unless the cached-session path fetches user data without error.
        boolean doLogin = true;
        //判断缓存用户是否存在且其信息不为空
        if (session.getUserId() != 0
                && !(session.getPassword()==null||session.getPassword().trim().length()==0)
                ) {
            GameState.session = session;
        	AesKeyCache.loadKey();
            GameState.noticeVer = GameContext.getContext()
                    .getSharedPreferences("com.branelia.kingdoms2.sharedPreferences",
                            Context.MODE_PRIVATE).getInt("NOTICE_VER", 0);
            GameContext.timeOffset = GameContext.getContext()
                    .getSharedPreferences("com.branelia.kingdoms2.sharedPreferences",
                            Context.MODE_PRIVATE).getLong("TIMEOFFSET", 0);
            if (GameContext.cachedUser != null && GameContext.loginTime != 0) {
                try {
                    ServerApi.getInstance().requestSetPassword(GameContext.bindingType, GameContext.password);
                    serverData = ServerApi.getInstance().requestUserData(0, Integer.MAX_VALUE);
                    doLogin = false;
                } catch (GameException e) {
                    // Codes 153 and 149 leave doLogin true so a fresh login follows; any other
                    // code is rethrown and fails the invoker.
                    if (e.getCode() == 153 || e.getCode() == 149) {
                        // fall through to a fresh login
                    } else {
                        throw e;
                    }
                }
            }
        }
        if (doLogin) {
            // The request sequence restarts at 0 before a new login.
            Request.sequence = 0;
            GameState.session = ServerApi.getInstance().loginByName(subscriberId);
            AesKeyCache.saveKey();
            // A user id of 0 means no account yet, so an empty ChangeBundle is used instead of a
            // user data request.
            if (GameState.session.getUserId() != 0) {
            	serverData = ServerApi.getInstance().requestUserData(0, Integer.MAX_VALUE);
            } else {
                serverData = new ChangeBundle();
            }
        }
    }

    @Override
    protected final void onFailure(GameException e) {
    	// Code 193 dismisses the main view and reloads; any other failure only dismisses it. The
    	// base failure handling runs in both cases.
    	if (e.getCode() == 193) {
    		context.getMainView().dismiss();
			context.onReload();
        } else {
            context.getMainView().dismiss();
        }
    	super.onFailure(e);
    }

    @Override
    protected final void onSuccess() {
        GameState.loadState();
        GameState.applySync(serverData);
        context.showChange(serverData);
        new SessionUpdater(GameState.session.getUserId());
        context.getMainView().setTab(0);
        FetchDataAfterLoginInvoker fetchDataAfterLoginInvoker = new FetchDataAfterLoginInvoker();
        fetchDataAfterLoginInvoker.start();
    }

    /**
     * Empty override, so login shows no loading display.
     */
    @Override
    protected final void showLoading() {
    }

    @Override
    protected final String getFailMessage() {
        return context.getString(R.string.login_failed);
    }

    @Override
    protected final String getLoadingMessage() {
        return context.getString(R.string.login);
    }

}
