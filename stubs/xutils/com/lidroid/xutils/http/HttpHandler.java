// The project's small stand-in for xUtils 2.x (no registry serves it), written from the app's calls.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Runs one request on a worker thread; every callback is posted to the UI thread. */
public class HttpHandler<T> implements Runnable {
	public enum State {
		WAITING, STARTED, LOADING, STOPPED, SUCCESS, FAILURE
	}

	private static final Handler UI = new Handler(Looper.getMainLooper());
	/**
	 * Progress is posted at most once per this many milliseconds, a fixed value in this stub,
	 * while xUtils reads the rate from the callback, which defaults to 1000 and can be changed.
	 */
	private static final long RATE = 1000;

	private final HttpRequest.HttpMethod method;
	private final String url;
	private final RequestParams params;
	private final String target; // download file path, or null for a String body
	private final boolean autoResume;
	private final RequestCallBack<T> callBack;
	private volatile State state = State.WAITING;
	private volatile boolean paused;

	public HttpHandler(HttpRequest.HttpMethod method, String url, RequestParams params,
			String target, boolean autoResume, RequestCallBack<T> callBack) {
		this.method = method;
		this.url = url;
		this.params = params;
		this.target = target;
		this.autoResume = autoResume;
		this.callBack = callBack;
	}

	public State getState() {
		return state;
	}

	public boolean isPaused() {
		return paused;
	}

	public void pause() {
		paused = true;
		state = State.STOPPED;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		if (paused)
			return;
		state = State.STARTED;
		UI.post(new Runnable() {
			public void run() {
				callBack.onStart();
			}
		});
		HttpURLConnection conn = null;
		try {
			String u = params == null ? url : params.appendQuery(url);
			conn = (HttpURLConnection) new URL(u).openConnection();
			conn.setRequestMethod(method.name());
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (params != null)
				params.applyHeaders(conn);
			File file = target == null ? null : new File(target);
			long have = 0;
			if (file != null && autoResume && file.isFile() && file.length() > 0) {
				have = file.length();
				conn.setRequestProperty("Range", "bytes=" + have + "-");
			}
			int code = conn.getResponseCode();
			if (code == 416 && file != null && autoResume)
				throw new HttpException("maybe the file has downloaded completely");
			if (code >= 300)
				throw new HttpException(code + " " + conn.getResponseMessage());
			if (code != 206)
				have = 0;
			state = State.LOADING;
			T result;
			InputStream in = conn.getInputStream();
			if (file == null) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				if (!copy(in, out, 0, conn.getContentLength()))
					return;
				result = (T) new String(out.toByteArray(), "UTF-8");
			} else {
				File dir = file.getParentFile();
				if (dir != null && !dir.exists())
					dir.mkdirs();
				OutputStream out = new FileOutputStream(file, have > 0);
				try {
					if (!copy(in, out, have, have + conn.getContentLength()))
						return;
				} finally {
					out.close();
				}
				result = (T) file;
			}
			if (paused)
				return;
			state = State.SUCCESS;
			final ResponseInfo<T> info = new ResponseInfo<T>(result);
			UI.post(new Runnable() {
				public void run() {
					callBack.onSuccess(info);
				}
			});
		} catch (HttpException e) {
			fail(e);
		} catch (IOException e) {
			fail(new HttpException(e));
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	/** Copies in to out reporting progress; false if paused meanwhile. */
	private boolean copy(InputStream in, OutputStream out, long current, final long total)
			throws IOException {
		try {
			byte[] buf = new byte[8192];
			long last = System.currentTimeMillis();
			int n;
			while ((n = in.read(buf)) != -1) {
				if (paused)
					return false;
				out.write(buf, 0, n);
				current += n;
				long now = System.currentTimeMillis();
				if (now - last >= RATE) {
					last = now;
					progress(total, current);
				}
			}
			progress(total, current);
			return true;
		} finally {
			in.close();
		}
	}

	private void progress(final long total, final long current) {
		UI.post(new Runnable() {
			public void run() {
				callBack.onLoading(total, current, false);
			}
		});
	}

	private void fail(final HttpException e) {
		if (paused)
			return;
		state = State.FAILURE;
		UI.post(new Runnable() {
			public void run() {
				callBack.onFailure(e, e.getMessage());
			}
		});
	}
}
