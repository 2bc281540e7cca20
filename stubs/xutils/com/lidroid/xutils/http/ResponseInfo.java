// The project's small stand-in for xUtils 2.x (no registry serves it), written from the app's calls.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
	public final T result;

	ResponseInfo(T result) {
		this.result = result;
	}
}
