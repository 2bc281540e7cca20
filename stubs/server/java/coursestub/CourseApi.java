// Stand-in for the course server that can't be had: course search, course detail, my courses and
// card binding (which sells nothing: there are no cards, so every card is refused).
package coursestub;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * searchMaterialsMobile: materials of a sort (a top sort takes in its sub-sorts' materials) whose
 * name contains materialNameSearch, paged by cur.
 * intoCourseHomePage: the course of a material; courseChooseStatus "0" with no session, "1" when
 * the user has not bought it, "2" when bought.
 * selectMyCourseList: the session user's bought courses, paged by cur.
 * czCdkeyTemp: refuses every card; nothing is bought.
 */
public class CourseApi {
	public static final int MY_PAGE_SIZE = 10;

	public static void register(CourseServer s) {
		s.register("searchMaterialsMobile", CourseApi::search);
		s.register("intoCourseHomePage", CourseApi::courseHome);
		s.register("selectMyCourseList", CourseApi::myCourses);
		s.register("czCdkeyTemp", CourseApi::bindCard);
	}

	static Object search(CourseServer.Request r) {
		String sortId = r.param("materialsLibSortId", "");
		String name = r.param("materialNameSearch", "");
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> m : r.store.rows("materials")) {
			if (inSort(r.store, m.get("materialsLibSortId"), sortId) && m.get("materialName").contains(name)) found.add(m);
		}
		int size = HomeApi.PAGE_SIZE;
		int endNum = Math.max(1, (found.size() + size - 1) / size);
		int cur = Math.max(1, r.intParam("cur", 1));
		List<Object> list = new ArrayList<Object>();
		for (int i = (cur - 1) * size; i < Math.min(found.size(), cur * size); i++) list.add(HomeApi.material(found.get(i)));
		return Json.arr(Json.obj("materialsLibTeachingList", list, "page", Json.obj("endNum", endNum, "cur", cur)));
	}

	/** An empty wanted id matches every sort; a sort matches itself and its sub-sorts. */
	private static boolean inSort(Store store, String sortId, String wanted) {
		if (wanted.isEmpty() || wanted.equals(sortId)) return true;
		Map<String, String> sort = store.row("sorts", "materialsLibSortId", sortId);
		return sort != null && wanted.equals(sort.get("parentId"));
	}

	static Object courseHome(CourseServer.Request r) {
		Map<String, String> m = r.store.row("materials", "materialsLibTeachingId", r.param("materialsLibTeachingId", ""));
		Map<String, String> c = m == null ? null : r.store.row("courses", "courseInfoId", m.get("courseInfoId"));
		if (c == null) return Json.arr();
		Map<String, String> user = r.user();
		String status = user == null ? "0" : r.store.hasBought(user.get("userInfoId"), c.get("courseInfoId")) ? "2" : "1";
		Map<String, Object> course = Json.obj("courseInfoId", c.get("courseInfoId"), "courseTitle", c.get("courseTitle"),
				"beginCourseDate", c.get("beginCourseDate"), "endCourseDate", c.get("endCourseDate"),
				"isEndCourseDate", ended(c), "indexPicUrl", c.get("picture"), "descAttach", c.get("descAttach"),
				"courseChooseStatus", status);
		return Json.arr(Json.obj("course", course));
	}

	/** "1" once the course's end date has passed, else "0". */
	private static String ended(Map<String, String> c) {
		return LocalDate.parse(c.get("endCourseDate")).isBefore(LocalDate.now()) ? "1" : "0";
	}

	static Object myCourses(CourseServer.Request r) {
		Map<String, String> user = r.user();
		List<Map<String, String>> mine = new ArrayList<Map<String, String>>();
		for (Map<String, String> c : r.store.rows("courses")) {
			if (user != null && r.store.hasBought(user.get("userInfoId"), c.get("courseInfoId"))) mine.add(c);
		}
		int pageCount = Math.max(1, (mine.size() + MY_PAGE_SIZE - 1) / MY_PAGE_SIZE);
		int cur = Math.max(1, r.intParam("cur", 1));
		List<Object> list = new ArrayList<Object>();
		for (int i = (cur - 1) * MY_PAGE_SIZE; i < Math.min(mine.size(), cur * MY_PAGE_SIZE); i++) {
			Map<String, String> c = mine.get(i);
			list.add(Json.obj("courseInfoId", c.get("courseInfoId"), "courseTitle", c.get("courseTitle"),
					"descAttach", c.get("descAttach"), "picUrl", c.get("picture"), "appPicUrl", c.get("picture"),
					"isEndCourseDate", ended(c)));
		}
		return Json.arr(Json.obj("myMobileCourseList", list, "page", Json.obj("pageCount", pageCount)));
	}

	/** Binding a card is a purchase: the stand-in holds no cards, so no code is ever accepted. */
	static Object bindCard(CourseServer.Request r) {
		if (r.user() == null) return Json.arr(Json.obj("message", "请先登录"));
		return Json.arr(Json.obj("message", "卡号或密码错误，绑定失败"));
	}
}
