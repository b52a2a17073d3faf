/*
 * Carries a game error in one of two forms: a message written locally, or a server error code
 * whose text is looked up in CacheManager.errCodeCache when it is asked for.
 */
package com.branelia.kingdoms2.exception;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.net.Response;

public final class GameException extends Exception {
    private String message;
	// -100 marks a locally raised error that carries its own message
	private short code = (short) -100;
    private int errorType;
	private Response data;

	/**
	 * This form never sets message, so the text comes from the code lookup. If code were -100
	 * here, getMessage would return null.
	 */
	public GameException(int errorType, short code, Response data) {
		this.errorType = errorType;
		this.code = code;
		this.data = data;
	}

	public GameException(String message) {
		super(message);
        this.message = message;
	}
	
	public GameException(String message, Exception e) {
		super(message, e);
        this.message = message;
	}

	public final short getCode() {
		return code;
	}

	/**
	 * getMessage and getDisplayMessage pick their text the same way and return the same result.
	 */
	@Override
    public final String getMessage() {
		return code == -100 ? message : CacheManager.errCodeCache
				.getErrorMessage(code);
	}

	public final String getDisplayMessage() {
		return code == -100 ? message : CacheManager.errCodeCache
				.getErrorMessage(code);
	}
}
