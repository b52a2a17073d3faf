/*
 * Sends a JSON body by HTTP POST to a given URL and returns the response body as a string, using
 * one shared instance whose post method is synchronized so only one request runs at a time. The
 * connect timeout is read from configuration when the class loads. readAll collects the reply
 * bytes and reports their count to NetStat. The bytes then go through GzipUtil.decompress and are
 * decoded as UTF-8.
 */
package com.branelia.kingdoms2.http;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.GzipUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 
 * 功能：HTTP客戶端，用來向服務器發送請求,并接收返回值
 */
public final class HttpClient {

    /**
     * Read once when the class loads and passed to setConnectTimeout, so it is in milliseconds and
     * later configuration changes have no effect.
     */
    public static final int SERVER_TIMEOUT=GameContext.getConfigInt("serverTimeout");

    private static final HttpClient instance = new HttpClient();

    private HttpClient() {

    }

    public static HttpClient getInstance() {
        return instance;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int count;
        // Copies up to 1024 bytes per read until read returns -1, e.g. 2500 bytes may arrive as
        // 1024, 1024 and 452; an empty stream gives a zero-length array.
        while ((count = in.read(buffer)) != -1) {
            output.write(buffer, 0, count);
        }
        byte[] ret = output.toByteArray();
        NetStat.getInstance().recordStat(0, false, ret.length);
        return ret;
    }

    

    public final synchronized String post(String url, JSONObject json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Accept-Language", "zh-CN");
        connection.setRequestProperty("Cache-Control", "no-cache");
        connection.setRequestProperty("User-Agent", "Mozilla/5.0 (compatible; MSIE 6.0; Windows NT)");
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setConnectTimeout(SERVER_TIMEOUT);
        connection.setReadTimeout(50000);
        // This sets a JVM-wide system property on every call, not a setting of this connection
        // alone.
        System.setProperty("http.keepAlive", "false");
        
        connection.setUseCaches(false);
        connection.setDefaultUseCaches(false);
        
        connection.connect();

        OutputStream output = connection.getOutputStream();
        output.write(json.toString().getBytes("UTF-8"));
        output.flush();
        
        InputStream in = connection.getInputStream();
        String ret = new String(GzipUtil.decompress(HttpClient.readAll(in)),"UTF-8");
        int code = connection.getResponseCode();
        connection.disconnect();
        if (code == 200) {
            return ret;
        }
        throw new IOException("get http error,response code:" + code);
    }
    
   
}
