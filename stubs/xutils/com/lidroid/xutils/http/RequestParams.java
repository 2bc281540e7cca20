// The project's small stand-in for xUtils 2.x (no registry serves it), written from the app's calls.
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds only query parameters and request headers, which are applied to a connection within this
 * package, whereas the xUtils RequestParams also carries body parameters and uploaded files.
 */
public class RequestParams {
	private final List<String[]> query = new ArrayList<String[]>();
	private final List<String[]> headers = new ArrayList<String[]>();

	public void addQueryStringParameter(String name, String value) {
		query.add(new String[] { name, value });
	}

	public void addHeader(String name, String value) {
		headers.add(new String[] { name, value });
	}

	public void setHeader(String name, String value) {
		for (Iterator<String[]> it = headers.iterator(); it.hasNext();) {
			if (it.next()[0].equalsIgnoreCase(name))
				it.remove();
		}
		headers.add(new String[] { name, value });
	}

	/** url with the query parameters appended (UTF-8, form-encoded). */
	String appendQuery(String url) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder(url);
		for (String[] p : query) {
			int q = sb.indexOf("?");
			if (q < 0)
				sb.append('?');
			else if (q != sb.length() - 1 && sb.charAt(sb.length() - 1) != '&')
				sb.append('&');
			sb.append(URLEncoder.encode(p[0], "UTF-8"));
			if (p[1] != null)
				sb.append('=').append(URLEncoder.encode(p[1], "UTF-8"));
		}
		return sb.toString();
	}

	void applyHeaders(HttpURLConnection conn) {
		for (String[] h : headers)
			conn.addRequestProperty(h[0], h[1]);
	}
}
