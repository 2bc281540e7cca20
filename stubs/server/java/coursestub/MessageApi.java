// Stand-in for the course server that can't be had: course notices and system messages.
package coursestub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * selectMyCourseAnnouncements: the notices (course_notices.tsv) of the courses the session's user
 * has bought, newest first, paged by cur. myAnnouncementList: the system messages
 * (system_messages.tsv) sent to that user.
 * Without a session both answer {"message":"未登录"}.
 */
public class MessageApi {
	public static final int PAGE_SIZE = 10;

	public static void register(CourseServer s) {
		s.register("selectMyCourseAnnouncements", MessageApi::courseNotices);
		s.register("myAnnouncementList", MessageApi::systemList);
	}

	static Object courseNotices(CourseServer.Request r) {
		Map<String, String> u = r.user();
		if (u == null) return Json.obj("message", "未登录");
		Set<String> bought = r.store.bought.get(u.get("userInfoId"));
		List<Map<String, String>> mine = new ArrayList<Map<String, String>>();
		for (Map<String, String> n : r.store.rows("course_notices")) {
			if (bought != null && bought.contains(n.get("courseInfoId"))) mine.add(n);
		}
		mine.sort((a, b) -> b.get("beginDate").compareTo(a.get("beginDate")));
		int endNum = Math.max(1, (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		int cur = Math.max(1, r.intParam("cur", 1));
		List<Object> list = new ArrayList<Object>();
		for (int i = (cur - 1) * PAGE_SIZE; i < Math.min(mine.size(), cur * PAGE_SIZE); i++) {
			Map<String, String> n = mine.get(i);
			Map<String, String> m = r.store.row("materials", "courseInfoId", n.get("courseInfoId"));
			list.add(Json.obj("announcementTitle", n.get("announcementTitle"), "beginDate", n.get("beginDate"),
					"announcementContent", n.get("announcementContent"), "courseAnnouncementId", n.get("courseAnnouncementId"),
					"courseTitle", m != null ? m.get("materialName") : n.get("courseInfoId")));
		}
		return Json.obj("announcementList", list, "page", Json.obj("endNum", endNum, "cur", cur));
	}

	static Object systemList(CourseServer.Request r) {
		Map<String, String> u = r.user();
		if (u == null) return Json.obj("message", "未登录");
		List<Object> out = new ArrayList<Object>();
		for (Map<String, String> m : systemMessages(r.store, u.get("userInfoId"))) {
			out.add(Json.obj("announcementTitle", m.get("announcementTitle"), "announcementDate", m.get("announcementDate"),
					"announcementContent", m.get("announcementContent"), "systemAnnouncementId", m.get("systemAnnouncementId")));
		}
		return out;
	}

	/** The system messages a user gets, newest first. */
	static List<Map<String, String>> systemMessages(Store store, String userInfoId) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> m : store.rows("system_messages")) {
			if (m.get("userInfoId").equals(userInfoId)) out.add(m);
		}
		out.sort((a, b) -> b.get("announcementDate").compareTo(a.get("announcementDate")));
		return out;
	}
}
