/*
 * Dynamic-proxy handler that forwards every call to a ScreenHost by reflection and returns its
 * result. Exceptions are caught; one with a cause, such as the target's own throw, has that cause
 * logged, and the call returns null.
 */
package com.branelia.kingdoms2.proxy;

import android.util.Log;

import com.branelia.kingdoms2.controller.ScreenHost;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class GameControllerInvocationHandler implements
		InvocationHandler {
	private ScreenHost target;

	public GameControllerInvocationHandler(ScreenHost target) {
		this.target = target;
	}

	@Override
	public final Object invoke(Object proxy, Method method, Object[] args) {
		Object retVal = null;
		try {
			retVal = method.invoke(target, args);
		} catch (Exception e) {
			Throwable throwable = e.getCause();
			if (throwable != null) {
				Log.e("GameController", throwable.getMessage(), throwable);
			}
		}
		return retVal;
	}
}
