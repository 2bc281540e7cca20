// Stand-in for the course server that can't be had: its data folder and in-memory state.
package coursestub;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every data/*.tsv is a table: a header line of column names, then one row per line, tab-separated
 * (UTF-8; lines starting with # are skipped). Sessions, purchases and ratings live in memory.
 * Nothing here marks a course bought: every user starts unpaid, and only test code adds to bought.
 */
public class Store {
	public final File dir;
	public final Map<String, List<Map<String, String>>> tables = new HashMap<String, List<Map<String, String>>>();
	/** session token → userInfoId */
	public final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
	/** userInfoId → courseInfoIds bought */
	public final Map<String, Set<String>> bought = new ConcurrentHashMap<String, Set<String>>();
	/** resourceInfoId → {high, middle, low} counts */
	public final Map<String, int[]> ratings = new ConcurrentHashMap<String, int[]>();
	private final SecureRandom random = new SecureRandom();

	public Store(File dir) throws IOException {
		this.dir = dir;
		File[] files = dir.listFiles();
		if (files == null) throw new IOException("no data folder: " + dir.getAbsolutePath());
		for (File f : files) {
			if (f.getName().endsWith(".tsv")) tables.put(f.getName().replace(".tsv", ""), read(f));
		}
	}

	private static List<Map<String, String>> read(File f) throws IOException {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		String[] head = null;
		for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#")) continue;
			String[] cells = line.split("\t", -1);
			if (head == null) {
				head = cells;
				continue;
			}
			Map<String, String> row = new LinkedHashMap<String, String>();
			for (int i = 0; i < head.length; i++) row.put(head[i], i < cells.length ? cells[i] : "");
			rows.add(row);
		}
		return rows;
	}

	/** The rows of data/<table>.tsv in file order (empty if there is no such file). */
	public List<Map<String, String>> rows(String table) {
		List<Map<String, String>> r = tables.get(table);
		return r == null ? Collections.<Map<String, String>>emptyList() : r;
	}

	/** The first row whose column equals value, or null. */
	public Map<String, String> row(String table, String column, String value) {
		for (Map<String, String> r : rows(table)) {
			if (r.get(column) != null && r.get(column).equals(value)) return r;
		}
		return null;
	}

	/** The user row of a session token, or null when the token is missing or unknown. */
	public Map<String, String> user(String session) {
		String id = session == null ? null : sessions.get(session);
		return id == null ? null : row("users", "userInfoId", id);
	}

	/** Checks name and password; returns a new session token, or null. */
	public String login(String loginName, String password) {
		Map<String, String> u = row("users", "loginName", loginName);
		if (u == null || !u.get("password").equals(password)) return null;
		String token = new java.math.BigInteger(80, random).toString(16);
		sessions.put(token, u.get("userInfoId"));
		return token;
	}

	public boolean hasBought(String userInfoId, String courseInfoId) {
		Set<String> s = userInfoId == null ? null : bought.get(userInfoId);
		return s != null && s.contains(courseInfoId);
	}
}
