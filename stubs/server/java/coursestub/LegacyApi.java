// Stand-in for the course server that can't be had: the older screens' calls (departments, the
// course list initLong and the purchase check, which sells nothing).
package coursestub;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * selectDepartmentListForMobile: departments.tsv as [{id, pId, name}] with numeric ids.
 * initLong: courses.tsv rows (teacher from materials.tsv), filtered by departmentInfoId (its
 * sorts and those of its sub-departments, sub-sorts included) and by searchText (in the title or
 * the teacher), paged by cur; the page is followed by {paramMap:"{\"endNum\":..}"} and {cur}.
 * isPayCourse: "1" when the session user has bought the course, else "0"; with a code: "0", as
 * no code is ever accepted.
 */
public class LegacyApi {
	public static final int PAGE_SIZE = 10;

	public static void register(CourseServer s) {
		s.register("selectDepartmentListForMobile", LegacyApi::departments);
		s.register("initLong", LegacyApi::initLong);
		s.register("isPayCourse", LegacyApi::isPayCourse);
	}

	static Object departments(CourseServer.Request r) {
		List<Object> out = new ArrayList<Object>();
		for (Map<String, String> d : r.store.rows("departments")) {
			out.add(Json.obj("id", Long.parseLong(d.get("id")), "pId", Long.parseLong(d.get("pId")), "name", d.get("name")));
		}
		return out;
	}

	static Object initLong(CourseServer.Request r) {
		String dept = r.param("departmentInfoId", "");
		String text = r.param("searchText", "");
		Set<String> sorts = dept.isEmpty() ? null : sortsOf(r.store, dept);
		List<Object> found = new ArrayList<Object>();
		for (Map<String, String> c : r.store.rows("courses")) {
			Map<String, String> m = r.store.row("materials", "courseInfoId", c.get("courseInfoId"));
			String teacher = m == null ? "" : m.get("materialAuthor");
			if (sorts != null && (m == null || !inSorts(r.store, m.get("materialsLibSortId"), sorts))) continue;
			if (!c.get("courseTitle").contains(text) && !teacher.contains(text)) continue;
			String pic = c.get("picture").startsWith("/") ? c.get("picture").substring(1) : c.get("picture");
			found.add(Json.obj("courseTitle", c.get("courseTitle"), "coursePrincipal", teacher, "coursePrincipalName", teacher,
					"beginCourseDate", c.get("beginCourseDate"), "chooseCourseMode", c.get("courseInfoId"), "appPicUrl", pic,
					"descAttach", c.get("descAttach"), "courseInfoId", c.get("courseInfoId")));
		}
		int endNum = Math.max(1, (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		int cur = Math.max(1, r.intParam("cur", 1));
		List<Object> out = new ArrayList<Object>();
		for (int i = (cur - 1) * PAGE_SIZE; i < Math.min(found.size(), cur * PAGE_SIZE); i++) out.add(found.get(i));
		out.add(Json.obj("paramMap", Json.write(Json.obj("endNum", String.valueOf(endNum)))));
		out.add(Json.obj("cur", String.valueOf(cur)));
		return out;
	}

	/** The sorts of a department and of every department under it. */
	private static Set<String> sortsOf(Store store, String deptId) {
		Set<String> sorts = new HashSet<String>();
		List<String> todo = new ArrayList<String>();
		todo.add(deptId);
		while (!todo.isEmpty()) {
			String id = todo.remove(0);
			Map<String, String> d = store.row("departments", "id", id);
			if (d != null && !d.get("materialsLibSortId").isEmpty()) sorts.add(d.get("materialsLibSortId"));
			for (Map<String, String> sub : store.rows("departments")) {
				if (sub.get("pId").equals(id)) todo.add(sub.get("id"));
			}
		}
		return sorts;
	}

	/** A material's sort counts when it or its parent sort is one of the department's. */
	private static boolean inSorts(Store store, String sortId, Set<String> sorts) {
		if (sorts.contains(sortId)) return true;
		Map<String, String> sort = store.row("sorts", "materialsLibSortId", sortId);
		return sort != null && sorts.contains(sort.get("parentId"));
	}

	static Object isPayCourse(CourseServer.Request r) {
		Map<String, String> user = r.user();
		boolean paid = r.param("code") == null && user != null
				&& r.store.hasBought(user.get("userInfoId"), r.param("courseid", ""));
		return Json.obj("message", paid ? "1" : "0");
	}
}
