// Stand-in for the course server that can't be had: HTTP plumbing on the JDK's com.sun.net.httpserver.
package coursestub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Routes /<name>.action to the endpoints the area classes register, and serves data/files under
 * /ICourseFiles/. Every action answers 200; an unknown path answers 404.
 */
public class CourseServer {

	/** One action: returns a String sent as-is, or a Map/List/value written by Json. */
	public interface Endpoint {
		Object handle(Request r) throws Exception;
	}

	/** The parsed request: query params (GET and POST alike), the session cookie and the store. */
	public static class Request {
		public final HttpExchange ex;
		public final Map<String, String> params;
		public final String session;
		public final Store store;

		Request(HttpExchange ex, Store store) {
			this.ex = ex;
			this.store = store;
			this.params = parseQuery(ex.getRequestURI().getRawQuery());
			this.session = sessionOf(ex.getRequestHeaders().get("Cookie"));
		}

		public String param(String name) {
			return params.get(name);
		}

		public String param(String name, String def) {
			String v = params.get(name);
			return v == null ? def : v;
		}

		public int intParam(String name, int def) {
			try {
				return Integer.parseInt(params.get(name).trim());
			} catch (Exception e) {
				return def;
			}
		}

		/** "http://<Host header>", so absolute URLs work on any port. */
		public String base() {
			String h = ex.getRequestHeaders().getFirst("Host");
			return "http://" + (h != null ? h : "127.0.0.1:" + ex.getLocalAddress().getPort());
		}

		/** Absolute URL of a file under data/files. */
		public String fileUrl(String path) {
			return base() + "/ICourseFiles/" + (path.startsWith("/") ? path.substring(1) : path);
		}

		/** The logged-in user's row, or null. */
		public Map<String, String> user() {
			return store.user(session);
		}

		public void setCookie(String name, String value) {
			ex.getResponseHeaders().add("Set-Cookie", name + "=" + value + "; Path=/");
		}
	}

	public final Store store;
	private final HttpServer server;
	private final ExecutorService pool = Executors.newCachedThreadPool();
	private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();

	private CourseServer(int port, File dataDir) throws IOException {
		store = new Store(dataDir);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::serve);
		server.setExecutor(pool);
	}

	/** Starts a server on the given port (0 = a free one) with every area registered. */
	public static CourseServer start(int port, File dataDir) throws IOException {
		CourseServer s = new CourseServer(port, dataDir);
		HomeApi.register(s);
		AccountApi.register(s);
		CourseApi.register(s);
		ResourceApi.register(s);
		MessageApi.register(s);
		TestApi.register(s);
		LegacyApi.register(s);
		s.server.start();
		return s;
	}

	public void register(String name, Endpoint e) {
		endpoints.put(name, e);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		File data = new File(args.length > 1 ? args[1] : "stubs/server/data");
		CourseServer s = start(port, data);
		System.out.println("Course server stand-in at http://127.0.0.1:" + s.port() + "/ (data " + data + ")");
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/ICourseFiles/")) {
				sendFile(ex, path.substring("/ICourseFiles/".length()));
				return;
			}
			String name = path.substring(path.lastIndexOf('/') + 1);
			Endpoint e = name.endsWith(".action") ? endpoints.get(name.substring(0, name.length() - 7)) : null;
			if (e == null) {
				send(ex, 404, "text/plain;charset=UTF-8", "no such path".getBytes(StandardCharsets.UTF_8));
				return;
			}
			Object out = e.handle(new Request(ex, store));
			String body = out instanceof String ? (String) out : Json.write(out);
			String type = body.startsWith("[") || body.startsWith("{") ? "application/json" : "text/plain";
			send(ex, 200, type + ";charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
		} catch (Exception err) {
			err.printStackTrace();
			send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(err).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}

	/** Sends a file from data/files with Content-Length; a "Range: bytes=a-b" gets 206. */
	private void sendFile(HttpExchange ex, String rel) throws IOException {
		File root = new File(store.dir, "files").getCanonicalFile();
		File f = new File(root, rel).getCanonicalFile();
		if (!f.isFile() || !f.getPath().startsWith(root.getPath() + File.separator)) {
			send(ex, 404, "text/plain;charset=UTF-8", "no such file".getBytes(StandardCharsets.UTF_8));
			return;
		}
		long len = f.length(), from = 0, to = len - 1;
		String range = ex.getRequestHeaders().getFirst("Range");
		int status = 200;
		if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
			String[] ab = range.substring(6).split("-", -1);
			if (ab[0].isEmpty()) {
				from = Math.max(0, len - Long.parseLong(ab[1]));
			} else {
				from = Long.parseLong(ab[0]);
				if (!ab[1].isEmpty()) to = Math.min(to, Long.parseLong(ab[1]));
			}
			if (from > to) {
				ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
				send(ex, 416, "text/plain", new byte[0]);
				return;
			}
			status = 206;
			ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + len);
		}
		ex.getResponseHeaders().set("Content-Type", typeOf(f.getName()));
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		long n = to - from + 1;
		ex.sendResponseHeaders(status, n == 0 ? -1 : n);
		if ("HEAD".equals(ex.getRequestMethod())) return;
		OutputStream os = ex.getResponseBody();
		RandomAccessFile in = new RandomAccessFile(f, "r");
		try {
			in.seek(from);
			byte[] buf = new byte[8192];
			while (n > 0) {
				int k = in.read(buf, 0, (int) Math.min(buf.length, n));
				if (k < 0) break;
				os.write(buf, 0, k);
				n -= k;
			}
		} finally {
			in.close();
			os.close();
		}
	}

	private static String typeOf(String name) {
		String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		String[][] types = {{"png", "image/png"}, {"jpg", "image/jpeg"}, {"jpeg", "image/jpeg"}, {"gif", "image/gif"},
				{"mp4", "video/mp4"}, {"mp3", "audio/mpeg"}, {"txt", "text/plain"}, {"html", "text/html;charset=UTF-8"}, {"pdf", "application/pdf"},
				{"apk", "application/vnd.android.package-archive"}};
		for (String[] t : types) {
			if (t[0].equals(ext)) return t[1];
		}
		return "application/octet-stream";
	}

	/** a=1&b=%E4%B8%AD → map; URL-decoded as UTF-8, a bad escape keeps the raw text. */
	static Map<String, String> parseQuery(String raw) {
		Map<String, String> m = new HashMap<String, String>();
		if (raw == null) return m;
		for (String pair : raw.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			m.put(decode(k).replaceFirst("^\\?+", ""), decode(v));
		}
		return m;
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	/** The value of icourse_SESSION from any Cookie header (pairs split on ';' or ','), or null. */
	static String sessionOf(List<String> cookieHeaders) {
		if (cookieHeaders == null) return null;
		for (String h : cookieHeaders) {
			for (String c : h.split("[;,]")) {
				String[] kv = c.trim().split("=", 2);
				if (kv.length == 2 && kv[0].equals("icourse_SESSION")) {
					String v = kv[1].trim();
					return v.isEmpty() || v.equals("null") ? null : v;
				}
			}
		}
		return null;
	}
}
