// Stand-in for the course server that can't be had: the start (home page and update check).
package coursestub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * getSystemHomePageMobile: the course grid paged by cur (under the key "materialsLibTeachingList",
 * which the app binds to Advertisement), the banners (under "advertisementList", bound to
 * MaterialsLibTeaching) and the top sorts with their sub-sorts.
 * checkAppVersion: type 1 with the package URL when versions.tsv has a newer version.
 */
public class HomeApi {
	public static final int PAGE_SIZE = 16;

	public static void register(CourseServer s) {
		s.register("getSystemHomePageMobile", HomeApi::homePage);
		s.register("checkAppVersion", HomeApi::checkAppVersion);
	}

	static Object homePage(CourseServer.Request r) {
		List<Map<String, String>> all = r.store.rows("materials");
		int endNum = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		int cur = Math.max(1, r.intParam("cur", 1));
		List<Object> grid = new ArrayList<Object>();
		for (int i = (cur - 1) * PAGE_SIZE; i < Math.min(all.size(), cur * PAGE_SIZE); i++) grid.add(material(all.get(i)));
		List<Object> banners = new ArrayList<Object>();
		for (Map<String, String> b : r.store.rows("banners")) {
			banners.add(Json.obj("advertisementName", b.get("advertisementName"), "pictureUrl", r.fileUrl(b.get("picture")),
					"jumpUrl", r.fileUrl(b.get("jumpUrl")), "orderNumber", b.get("orderNumber")));
		}
		return Json.arr(Json.obj("page", Json.obj("endNum", endNum, "cur", cur),
				"materialsLibTeachingList", grid, "advertisementList", banners, "materialsLibSortList", sorts(r.store)));
	}

	/** One material as MaterialTeaching/Advertisement read it; cover is a path under /ICourseFiles. */
	public static Map<String, Object> material(Map<String, String> m) {
		return Json.obj("materialsLibTeachingId", m.get("materialsLibTeachingId"), "materialName", m.get("materialName"),
				"materialAuthor", m.get("materialAuthor"), "cover", m.get("cover"), "localFlg", "0");
	}

	/** Top sorts (empty parentId) in file order, each with materialsLibSortMapSubList of its children. */
	public static List<Object> sorts(Store store) {
		List<Object> out = new ArrayList<Object>();
		for (Map<String, String> top : store.rows("sorts")) {
			if (!top.get("parentId").isEmpty()) continue;
			List<Object> subs = new ArrayList<Object>();
			for (Map<String, String> sub : store.rows("sorts")) {
				if (sub.get("parentId").equals(top.get("materialsLibSortId"))) subs.add(sort(sub, "2"));
			}
			Map<String, Object> o = sort(top, "1");
			o.put("materialsLibSortImg", top.get("materialsLibSortImg"));
			o.put("materialsLibSortMapSubList", subs);
			out.add(o);
		}
		return out;
	}

	private static Map<String, Object> sort(Map<String, String> s, String level) {
		return Json.obj("materialsLibSortId", s.get("materialsLibSortId"), "sortName", s.get("sortName"),
				"parentId", s.get("parentId"), "levelCode", level, "sortCode", s.get("materialsLibSortId"),
				"dicCode", "", "materialsLibId", "1");
	}

	static Object checkAppVersion(CourseServer.Request r) {
		String sent = r.param("version", "");
		for (Map<String, String> v : r.store.rows("versions")) {
			if (v.get("packageId").equals(r.param("packageId")) && v.get("device").equals(r.param("device", "android"))
					&& compare(v.get("version"), sent) > 0) {
				return Json.arr(Json.obj("type", 1, "url", r.fileUrl(v.get("file")), "content", v.get("content")));
			}
		}
		return Json.arr(Json.obj("type", 0, "url", "", "content", ""));
	}

	/** Compares dotted versions number by number ("1.10" > "1.9"); missing parts count as 0. */
	static int compare(String a, String b) {
		String[] x = a.split("\\D+"), y = b.split("\\D+");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
			int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
			if (p != q) return p < q ? -1 : 1;
		}
		return 0;
	}
}
