// Stand-in for the course server that can't be had: a course's chapter tree, its resources,
// image-text pages and self-tests, resource ratings and view records.
package coursestub;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tables: chapters.tsv (treeId, courseInfoId, pId "0" for a top node, name, returnType 1 resources /
 * 2 image-text / 3 self-tests), resources.tsv, imagetexts.tsv (one row a page) and TestApi's
 * selfexams.tsv, all hung on a treeId. A node lists the rows of its whole subtree; treeId "0" or none
 * lists every resource of the course. Everything here needs a session whose user has bought the
 * course: others get an empty tree, returnType 0 with a message, and a message instead of counts.
 */
public class ResourceApi {
	public static final int PAGE_SIZE = 8;

	public static void register(CourseServer s) {
		final Set<String> rated = ConcurrentHashMap.newKeySet();
		final Map<String, Integer> views = new ConcurrentHashMap<String, Integer>();
		final Map<String, Long> open = new ConcurrentHashMap<String, Long>();
		s.register("resourceStructure", ResourceApi::structure);
		s.register("courseResourceList", r -> resourceList(r, views));
		s.register("resAppreiseCount", ResourceApi::ratingCount);
		s.register("addAppreise", r -> rate(r, rated));
		s.register("startResourceViewApp", r -> startView(r, views, open));
		s.register("updateResourceViewApp", r -> endView(r, open));
	}

	/** Why the session may not see the course, or null when it may (TestApi refuses the same way). */
	static String refusal(CourseServer.Request r, String courseInfoId) {
		Map<String, String> u = r.user();
		if (u == null) return "未登录";
		if (courseInfoId == null || !r.store.hasBought(u.get("userInfoId"), courseInfoId)) return "您还没有购买该课程";
		return null;
	}

	static Object structure(CourseServer.Request r) {
		List<Object> out = new ArrayList<Object>();
		String course = r.param("courseInfoId");
		if (refusal(r, course) != null) return out;
		for (Map<String, String> n : r.store.rows("chapters")) {
			if (n.get("courseInfoId").equals(course)) out.add(Json.obj("id", n.get("treeId"), "pId", n.get("pId"), "name", n.get("name")));
		}
		return out;
	}

	static Object resourceList(CourseServer.Request r, Map<String, Integer> views) {
		String course = r.param("courseInfoId");
		String treeId = r.param("treeId", "0");
		int cur = Math.max(1, r.intParam("cur", 1));
		String no = refusal(r, course);
		int type = 0;
		List<Object> items = new ArrayList<Object>();
		if (no == null) {
			Map<String, String> node = r.store.row("chapters", "treeId", treeId);
			if (node != null && !node.get("courseInfoId").equals(course)) node = null;
			type = node == null ? 1 : Integer.parseInt(node.get("returnType"));
			Set<String> nodes = treeId.equals("0") ? subtree(r.store, course, null)
					: node == null ? new HashSet<String>() : subtree(r.store, course, treeId);
			if (type == 1) {
				for (Map<String, String> res : r.store.rows("resources")) {
					if (nodes.contains(res.get("treeId"))) items.add(resource(res, views));
				}
			} else if (type == 2) {
				items = imageTexts(r, nodes);
			} else {
				for (Map<String, String> n : r.store.rows("chapters")) {
					if (nodes.contains(n.get("treeId"))) items.addAll(TestApi.selfExamList(r, course, n.get("treeId")));
				}
			}
		}
		int pages = Math.max(1, (items.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		List<Object> page = new ArrayList<Object>();
		for (int i = (cur - 1) * PAGE_SIZE; i < Math.min(items.size(), cur * PAGE_SIZE); i++) page.add(items.get(i));
		return Json.arr(Json.obj("returnType", type, "message", no != null ? no : page.isEmpty() ? "暂无数据" : "successful",
				"OSSURL", r.base() + "/ICourseFiles", "page", Json.obj("pageCount", pages, "endNum", pages, "cur", cur),
				"myMobileResourceList", type == 1 ? page : new ArrayList<Object>(),
				"myMobileImageTextList", type == 2 ? page : new ArrayList<Object>(),
				"myMobileSelfExamList", type == 3 ? page : new ArrayList<Object>()));
	}

	/** The treeIds of the course under root and root itself; root null = every node of the course. */
	static Set<String> subtree(Store store, String course, String root) {
		Set<String> ids = new HashSet<String>();
		if (root != null) ids.add(root);
		boolean grew = true;
		while (grew) {
			grew = false;
			for (Map<String, String> n : store.rows("chapters")) {
				if (n.get("courseInfoId").equals(course) && (root == null || ids.contains(n.get("pId")))) grew |= ids.add(n.get("treeId"));
			}
		}
		return ids;
	}

	/** One resource as Resource and Resource2 read it; the type code and media name follow the file's extension. */
	static Map<String, Object> resource(Map<String, String> res, Map<String, Integer> views) {
		String file = res.get("resFileUrl");
		String ext = file.substring(file.lastIndexOf('.') + 1).toLowerCase();
		String[][] kinds = {{"mp4", "1", "视频"}, {"mp3", "3", "音频"}, {"txt", "4", "文本"}, {"jpg", "6", "图片"}, {"png", "6", "图片"},
				{"gif", "6", "图片"}, {"doc", "7", "Word"}, {"docx", "7", "Word"}, {"ppt", "8", "PPT"}, {"pptx", "8", "PPT"},
				{"pdf", "9", "PDF"}, {"xls", "10", "Excel"}, {"xlsx", "10", "Excel"}};
		String[] kind = {ext, "11", "文件"};
		for (String[] k : kinds) {
			if (k[0].equals(ext)) kind = k;
		}
		String pic = kind[1].equals("6") ? file : "";
		Integer seen = views.get(res.get("resourceInfoId"));
		return Json.obj("resourceInfoId", res.get("resourceInfoId"), "resTitle", res.get("resTitle"), "resAbstract", res.get("resAbstract"),
				"resSortName", res.get("resSortName"), "mediaTypeName", kind[2], "viewer", kind[1],
				"scanNumber", String.valueOf(Integer.parseInt(res.get("scanNumber")) + (seen == null ? 0 : seen)),
				"downloadNumber", res.get("downloadNumber"), "resFileUrl", file, "picUrl", pic, "appPicUrl", pic.isEmpty() ? file : pic);
	}

	/**
	 * The image-text messages under the nodes, in file order, each with its pages by dictionaryOrder;
	 * "{files}" in a page's HTML becomes the absolute URL of data/files (the app loads it with no base URL).
	 */
	static List<Object> imageTexts(CourseServer.Request r, Set<String> nodes) {
		Map<String, List<Map<String, Object>>> byId = new LinkedHashMap<String, List<Map<String, Object>>>();
		for (Map<String, String> p : r.store.rows("imagetexts")) {
			if (!nodes.contains(p.get("treeId"))) continue;
			if (!byId.containsKey(p.get("imageTextMessageId"))) byId.put(p.get("imageTextMessageId"), new ArrayList<Map<String, Object>>());
			byId.get(p.get("imageTextMessageId")).add(Json.obj("imageTextMessageTitle", p.get("imageTextMessageTitle"),
					"pageTitle", p.get("pageTitle"), "imageTextMessageContent", p.get("imageTextMessageContent").replace("{files}", r.base() + "/ICourseFiles"),
					"dictionaryOrder", Integer.parseInt(p.get("dictionaryOrder")), "imageTextMessageId", p.get("imageTextMessageId"),
					"imageTextMessagePageId", p.get("imageTextMessagePageId")));
		}
		List<Object> out = new ArrayList<Object>();
		for (Map.Entry<String, List<Map<String, Object>>> e : byId.entrySet()) {
			e.getValue().sort((a, b) -> (Integer) a.get("dictionaryOrder") - (Integer) b.get("dictionaryOrder"));
			out.add(Json.obj("imageTextMessageId", e.getKey(), "imageTextMessagePageList", e.getValue()));
		}
		return out;
	}

	/** The course of a resource, or null for an unknown one. */
	static String courseOf(Store store, String resourceInfoId) {
		Map<String, String> res = store.row("resources", "resourceInfoId", resourceInfoId);
		return res == null ? null : res.get("courseInfoId");
	}

	static Object ratingCount(CourseServer.Request r) {
		String id = r.param("resourceInfoId");
		String no = refusal(r, courseOf(r.store, id));
		if (no != null) return Json.obj("message", no);
		int[] c = r.store.ratings.get(id);
		if (c == null) c = new int[3];
		return Json.obj("highScore", String.valueOf(c[0]), "middleScore", String.valueOf(c[1]), "lowScore", String.valueOf(c[2]));
	}

	/** appreisescore 5 / 3 / 0 counts as high / middle / low; one rating per user and resource. */
	static Object rate(CourseServer.Request r, Set<String> rated) {
		String id = r.param("resourceInfoId");
		String no = refusal(r, courseOf(r.store, id));
		if (no != null) return Json.obj("message", no);
		int slot = "5".equals(r.param("appreisescore")) ? 0 : "3".equals(r.param("appreisescore")) ? 1 : "0".equals(r.param("appreisescore")) ? 2 : -1;
		if (slot < 0) return Json.obj("message", "评价分数有误");
		if (!rated.add(r.user().get("userInfoId") + "\t" + id)) return Json.obj("message", "您已经评价过该资源");
		synchronized (r.store.ratings) {
			r.store.ratings.computeIfAbsent(id, k -> new int[3])[slot]++;
		}
		return Json.obj("message", "评价成功");
	}

	/** Counts a view (shown in the lists' scanNumber) and notes when this user opened the resource. */
	static Object startView(CourseServer.Request r, Map<String, Integer> views, Map<String, Long> open) {
		String id = r.param("resourceInfoId");
		String no = refusal(r, courseOf(r.store, id));
		if (no != null) return Json.obj("message", no);
		views.merge(id, 1, Integer::sum);
		open.put(r.user().get("userInfoId") + "\t" + id, System.currentTimeMillis());
		return Json.obj("message", "successful", "scanNumber", views.get(id));
	}

	/** Closes the user's view of the resource and answers how many seconds it lasted. */
	static Object endView(CourseServer.Request r, Map<String, Long> open) {
		String id = r.param("resourceInfoId");
		String no = refusal(r, courseOf(r.store, id));
		if (no != null) return Json.obj("message", no);
		Long since = open.remove(r.user().get("userInfoId") + "\t" + id);
		if (since == null) return Json.obj("message", "没有打开的浏览记录");
		return Json.obj("message", "successful", "viewSeconds", (System.currentTimeMillis() - since) / 1000);
	}
}
