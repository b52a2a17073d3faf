/*
 * Builds a URL-safe token from the session user id and the current server second.
 * `GameState.session` and `GameContext.rsaPublicKey` must both be set, i.e. the config tables and
 * a session must exist first.
 */
package com.branelia.kingdoms2.helper;

import android.util.Base64;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;

/**
 * Token that lets the web side of the server know the player: the user id and the time,
 * encrypted with the server's RSA key and made safe for a url.
 */
public final class TokenGenerator {

	public static String generateToken() {
		// Plain text such as "42,1000": the user id, then server seconds.
		String plain = GameState.session.getUserId() + "," + GameContext.currentTimeSeconds();
		try {
			// `URL_SAFE` uses - and _ instead of + and /, and `NO_WRAP` keeps the result on one
			// line, so it can go into a query string.
			return Base64.encodeToString(RsaEncryptor.rsaEncrypt(GameContext.rsaPublicKey,
					plain.getBytes("UTF-8")), Base64.URL_SAFE | Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
