/*
 * Wraps HttpURLConnection for the game's network calls. GET helpers fetch text, bytes, JSON or an
 * int, and POST helpers send a body, a batch of log lines or a report. GET requests go through
 * openGetConnection, which throws IOException on any status other than 200 before the body is
 * read. The three fire-and-forget post methods catch every exception, so their callers never learn
 * whether an upload arrived. postJson and the fetch methods propagate IOException instead, and all
 * requests use the timeout loaded from configuration when the class is initialised.
 */
package com.branelia.kingdoms2.http;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.GzipUtil;

public final class HttpUtil {
	
	/**
	 * Read once from the serverTimeout config entry at class load, and treated by
	 * HttpURLConnection as milliseconds. The post helpers apply it only to connecting, while the
	 * open*Connection methods apply it to both connecting and reading.
	 */
	public static final int timeout = GameContext.getConfigInt("serverTimeout");// 设置超时时间
	private static final HttpUtil instance = new HttpUtil();

	private HttpUtil() {
	}

	/**
	 * Only needed for postJson, the one instance method; every other helper is static.
	 */
	public static HttpUtil getInstance() {
		return instance;
	}

	/**
	 * Buffers the whole stream, passes it through GzipUtil.decompress, then decodes it with the
	 * given charset.
	 */
	public static String readText(InputStream is, String encoding) throws IOException {
		return new String(GzipUtil.decompress(readBytes(is)), encoding);
	}

	public static String fetchText(String url) throws IOException {

		HttpURLConnection conn = openGetConnection(url);
		InputStream is = conn.getInputStream();
		BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));

		String line;
		StringBuilder builder = new StringBuilder();
		// readLine drops line terminators, so a multi-line body comes back joined with no
		// newlines.
		while ((line = br.readLine()) != null) {
			builder.append(line);
		}
		br.close();
		String text = builder.toString();
		// Size is measured on the re-encoded UTF-8 text and counted in NetStat under type 0 as
		// failed bytes.
		NetStat.getInstance().recordStat(0, false, text.getBytes("UTF-8").length);
		conn.disconnect();
		return text;
	}
	
	public static void postBody(String line, String url){
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url)
					.openConnection();
			conn.setRequestMethod("POST");
			// 允许写出
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setConnectTimeout(timeout);
			conn.connect();
			// 获取输出流
			OutputStream os = conn.getOutputStream();
			// 向conn发送消息
			os.write(line.getBytes("UTF-8"));
			
			os.flush();
			os.close();

			// The request is sent and the status read here. A non-200 status throws, the catch
			// below discards it, and the disconnect is skipped.
			int statusCode = conn.getResponseCode();
			if (statusCode != 200) {
				String message = new StringBuilder(
						"http error,response code:").append(statusCode)
						.toString();
				throw new IOException(message);
			}
			conn.disconnect();
		} catch (Exception e) {
		}
	}
	
	public static void postLines(List lines){
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(GameContext.logUploadUrl)
					.openConnection();
			conn.setRequestMethod("POST");
			// 允许写出
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setConnectTimeout(timeout);
			conn.connect();
			// 获取输出流
			OutputStream os = conn.getOutputStream();
			// Lines are written back to back with no separator, so each must carry its own line
			// ending, as the lines built by NetStat.logEvent do.
			for(String line : (List<String>)lines){
				// 向conn发送消息
				os.write(line.getBytes("UTF-8"));
			}
			
			os.flush();
			os.close();

			int statusCode = conn.getResponseCode();
			conn.disconnect();
			if (statusCode != 200) {
				String message = new StringBuilder(
						"http error,response code:").append(statusCode)
						.toString();
				throw new IOException(message);
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Copies the stream in 1 KB chunks until read returns -1, and leaves the stream open for the
	 * caller.
	 */
	private static byte[] readBytes(InputStream is) throws IOException {

		byte[] buffer = new byte[1024];
		int read;
		ByteArrayOutputStream raf = new ByteArrayOutputStream();

		while (true) {
			read = is.read(buffer);
			if (read == -1)
				break;
			raf.write(buffer, 0, read);
		}
		return raf.toByteArray();
	}

	// 提供Post功能的HttpUrlConnection
	public final synchronized String postJson(String urlRaw, JSONObject message) throws IOException {
		// Synchronized on the singleton, so JSON posts run one at a time. The response goes
		// through GzipUtil.decompress, and any status other than 200 still ends in IOException
		// after the body has been read.
		HttpURLConnection conn = openPostConnection(urlRaw);
		OutputStream os = conn.getOutputStream();

		byte[] ts = message.toString().getBytes("UTF-8");
		os.write(ts);
		os.flush();

		InputStream is = conn.getInputStream();
		byte[] data = readBytes(is);
		data = GzipUtil.decompress(data);
		String res = new String(data, "UTF-8");

		int statusCode = conn.getResponseCode();
		conn.disconnect();
		if (statusCode != 200) {
			String error = "get http error,response code:" + statusCode;
			throw new IOException(error);
		}

		return res;
	}

	public static JSONObject fetchJson() throws IOException, JSONException {
		StringBuilder builder = new StringBuilder();
		// The current time in milliseconds is appended as a query string, so each request has a
		// distinct URL that caches cannot answer.
		builder.append(GameContext.jsonDataUrl).append("?").append(System.currentTimeMillis());
		byte[] data = HttpUtil.fetchBytes(builder.toString());
		return new JSONObject(new String(data, "UTF-8"));
	}

	public static byte[] fetchBytes(String url) throws IOException {
		// openGetConnection has already rejected non-200 responses, so these bytes are a
		// successful body.
		HttpURLConnection conn = openGetConnection(url);
		InputStream is = conn.getInputStream();
		byte[] data = readBytes(is);
		conn.disconnect();
		return data;
	}

	public static HttpURLConnection openPostConnection(String urlRaw) throws IOException {

		HttpURLConnection conn = (HttpURLConnection) new URL(urlRaw).openConnection();

		conn.setRequestMethod("POST");
		conn.setRequestProperty("Accept-Language", "zh-CN");
		conn.setRequestProperty("Cache-Control", "no-cache");
		conn.setRequestProperty("User-Agent", "Mozilla/5.0 (compatible; MSIE 6.0; Windows NT)");

		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setConnectTimeout(timeout);// 设置超时时间
		conn.setReadTimeout(timeout);
		// Sets the JVM-wide keep-alive property, which affects every later HttpURLConnection in
		// the process.
		System.setProperty("http.keepAlive", "false");
		conn.setUseCaches(false);
		conn.setDefaultUseCaches(false);
		// Connected before returning, so the caller writes the body and then reads the response.
		conn.connect();
		return conn;
	}

	private static HttpURLConnection openGetConnection(String urlRaw) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(urlRaw).openConnection();

		conn.setRequestMethod("GET");
		conn.setRequestProperty("Accept-Language", "zh-CN");
		conn.setRequestProperty("Cache-Control", "no-cache");
		conn.setRequestProperty("User-Agent", "Mozilla/5.0 (compatible; MSIE 6.0; Windows NT)");

		conn.setDoInput(true);
		conn.setConnectTimeout(timeout);// 设置超时时间
		conn.setReadTimeout(timeout);
		System.setProperty("http.keepAlive", "false");
		conn.setUseCaches(false);
		conn.setDefaultUseCaches(false);
		conn.connect();
		// getResponseCode sends the request and waits for the headers. The error message carries
		// both the code and the URL.
		int statusCode = conn.getResponseCode();

		if (statusCode != 200) {
			String msg = new StringBuilder("get http error,response code:").append(statusCode).append("url:").append(urlRaw).toString();
			throw new IOException(msg);
		}
		return conn;
	}

	public static void postReport(String report) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(GameContext.reportUrl)
					.openConnection();
			conn.setRequestMethod("POST");
			// 允许写出
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setConnectTimeout(timeout);
			conn.connect();
			// 获取输出流
			OutputStream os = conn.getOutputStream();
			// 向conn发送消息
			os.write(report.getBytes("UTF-8"));
			os.flush();
			os.close();

			int statusCode = conn.getResponseCode();
			if (statusCode != 200) {
				String message = new StringBuilder(
						"http error,response code:").append(statusCode)
						.toString();
				throw new IOException(message);
			}
			conn.disconnect();
		} catch (Exception e) {
		}
	}

	public static int fetchInt(String url) throws IOException {
		StringBuilder builder = new StringBuilder();
		builder.append(url).append("?").append(System.currentTimeMillis());
		String res = new String(HttpUtil.fetchBytes(builder.toString()), "UTF-8");
		// parseInt rejects surrounding whitespace, so a body of 42 followed by a newline throws
		// NumberFormatException instead of returning 42.
		return Integer.parseInt(res);
	}
}
