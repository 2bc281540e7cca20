/*
 * Sends HTTP requests for the app with the session cookie attached, plus a SERVERID cookie when
 * the application holds a route. doPost returns the body decoded as UTF-8 for status 200, an empty
 * string for any other status, and null when an exception occurs. getHttpResponseByDoGet returns
 * the raw response, or null on failure, and leaves reading it to the caller. getBitmap decodes an
 * image fetched with plain HttpURLConnection and returns null when it cannot.
 */
package com.quavevan.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.quavevan.AgentApplication;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 *	HttpClient 下载
 */
public class HttpClientUtil {
	
	public static final String HEADER_REFERER = "referer";
	public static final String HEADER_COOKIE = "Cookie";
	public static final String COOKIE_SESSION = "icourse_SESSION=";	
	/**
	 * Only status 200 counts as success, here and in DownLoadUtil.
	 */
	public static final int SUCCESS = 200;
	
	public static String doPost(String posturl){
		return doPost(posturl,null);
	}
	
	public static String doPost(String posturl, String jsessionID) {
		try {
			Log.d("posturl =====", ":"+posturl);
				// 取得HttpClient
				HttpPost httpClient = new HttpPost(posturl);
				// Without a session id, no Referer or Cookie header is set.
				if(jsessionID != null){
					if (!TextUtils.isEmpty(AgentApplication.getmApplication().route)) {
						
						httpClient.addHeader(HEADER_REFERER, ClientHelper.LOADHOST);
						// With session abc and route r1, this single Cookie header reads
						// icourse_SESSION=abc;SERVERID=r1.
						httpClient.setHeader(HEADER_COOKIE, COOKIE_SESSION + jsessionID
								+ ";SERVERID=" + AgentApplication.getmApplication().route);
					}else {
						httpClient.setHeader(HEADER_REFERER, ClientHelper.LOADHOST);
						httpClient.setHeader(HEADER_COOKIE, COOKIE_SESSION + jsessionID);
					}
				}
				
				DefaultHttpClient client = new DefaultHttpClient();
				try {
				HttpResponse response = client.execute(httpClient);
				if (response.getStatusLine().getStatusCode() == SUCCESS) {
					String res = EntityUtils.toString(response.getEntity(),
							"utf-8");
					return res;
				}
				} finally {
					// The connection manager shuts down on every exit from the try, including the
					// early return of the body.
					client.getConnectionManager().shutdown();
				}

			
		} catch (Exception e) {
			Log.e("HttpClientUtil", "dopost fail", e);
			return null;
		}
		// Reached only for a non-200 status, so callers can tell it apart from the null returned
		// after an exception.
		return "";
	}

	
	public static HttpResponse getHttpResponseByDoGet(String getUrl){
		return getHttpResponseByDoGet(getUrl,null);
	}
	
	public static HttpResponse getHttpResponseByDoGet(String getUrl, String jsessionID){
		try {
			
			// 取得HttpClient
			HttpGet httpClient = new HttpGet(getUrl);
			if (jsessionID != null) {
				if (!TextUtils.isEmpty(AgentApplication.getmApplication().route)) {
					
					// Here the two cookies go in two separate Cookie headers rather than one
					// combined header, and no Referer is sent.
					httpClient.addHeader(HEADER_COOKIE, COOKIE_SESSION + jsessionID);
					httpClient.addHeader(HEADER_COOKIE, "SERVERID=" + AgentApplication.getmApplication().route);
				}else {
					httpClient.setHeader(HEADER_COOKIE, COOKIE_SESSION + jsessionID);
				}
			}
			// This client is not shut down here, so the caller can still read the response entity.
			return new DefaultHttpClient().execute(httpClient);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("HttpClientUtil", "dopost fail", e);
		}
		return null;
	}
	/**
	 * get方式获取图片
	 * @param url 
	 * @return Bitmap
	 */
	public static Bitmap getBitmap(String url) {
        Bitmap bitmap = null;
        try {
        	URL imageUrl = new URL(url);
        	HttpURLConnection conn= (HttpURLConnection)imageUrl.openConnection();
        	// Connecting and reading each wait up to 30 seconds.
        	conn.setConnectTimeout(30000);
        	conn.setReadTimeout(30000);
        	conn.setInstanceFollowRedirects(true);
        	InputStream is = conn.getInputStream();
        	// decodeStream yields null for data it cannot decode, and that null is returned just
        	// like a failed fetch.
        	bitmap = BitmapFactory.decodeStream(is);
        	is.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
	}
}
