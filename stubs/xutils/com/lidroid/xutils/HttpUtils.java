// The project's small stand-in for xUtils 2.x (no registry serves it), written from the app's calls.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
	private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
	private long cacheExpiry; // kept only; GET replies are not cached

	public HttpUtils configCurrentHttpCacheExpiry(long currRequestExpiry) {
		this.cacheExpiry = currRequestExpiry;
		return this;
	}

	public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url,
			RequestParams params, RequestCallBack<T> callBack) {
		HttpHandler<T> handler = new HttpHandler<T>(method, url, params, null, false, callBack);
		POOL.execute(handler);
		return handler;
	}

	/** target is the file path; autoRename (name from the reply) is not supported. */
	public HttpHandler<File> download(String url, String target, boolean autoResume,
			boolean autoRename, RequestCallBack<File> callBack) {
		HttpHandler<File> handler = new HttpHandler<File>(HttpRequest.HttpMethod.GET, url, null,
				target, autoResume, callBack);
		POOL.execute(handler);
		return handler;
	}
}
