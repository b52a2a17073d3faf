/*
 * Fetches guild chat. getGuildChat builds a JSON object with lastId and userId, posts it through
 * the shared HttpClient, and hands the parsed JSON reply to GuildChat.parse.
 */
package com.branelia.kingdoms2.network;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.http.HttpClient;
import com.branelia.kingdoms2.model.GuildChat;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Guild chat over the web side of the server: a JSON request, a JSON reply.
 */
public final class ChatApi {

	/**
	 * Asks for the guild messages after lastId on behalf of userId.
	 */
	public static GuildChat getGuildChat(String url, int lastId, int userId) throws GameException {
		try {
			JSONObject request = new JSONObject();
			request.put("lastId", lastId);
			request.put("userId", userId);
			// A reply that is not valid JSON throws JSONException, which is reported with the same
			// localized network error as an I/O failure.
			return GuildChat.parse(new JSONObject(HttpClient.getInstance().post(url, request)));
		} catch (IOException e) {
			throw new GameException(GameContext.getContext().getString(R.string.network_anomalies), e);
		} catch (JSONException e) {
			throw new GameException(GameContext.getContext().getString(R.string.network_anomalies), e);
		}
	}
}
