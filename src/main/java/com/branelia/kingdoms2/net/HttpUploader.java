/*
 * Uploads a file over HTTP. It opens a POST connection with the part id in the query string,
 * streams the file into the request body in 1024-byte chunks, then reads the status code and
 * treats anything but 200 as a failure.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.http.HttpUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Posts a local file as the raw body to an upload address; the part id goes in the query string.
 */
public final class HttpUploader {

	public static void upload(String url, long part, String filePath) throws GameException {
		int code;
		try {
			HttpURLConnection conn = HttpUtil.openPostConnection(url + "?id=" + part);
			OutputStream os = conn.getOutputStream();
			FileInputStream in = new FileInputStream(filePath);
			byte[] buffer = new byte[1024];
			int count;
			while ((count = in.read(buffer)) != -1) {
				os.write(buffer, 0, count);
			}
			in.close();
			os.flush();
			os.close();
			// Reading the response code completes the request and waits for the server's status
			// line.
			code = conn.getResponseCode();
			conn.disconnect();
		} catch (IOException e) {
			// Any I/O failure, including a file that cannot be opened, becomes a GameException
			// carrying the localized network error text.
			throw new GameException(GameContext.getContext().getString(R.string.network_anomalies), e);
		}
		if (code != 200) {
			throw new GameException(GameContext.getContext().getString(R.string.network_anomalies));
		}
	}
}
