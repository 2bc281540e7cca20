// Stand-in for the course server that can't be had: accounts and sessions.
package coursestub;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * loginMobile sets the one cookie ClientHelper.login needs (icourse_SESSION, no SERVERID, no
 * Domain); verifyLoginMobile answers an object whose message is "未登录" when logged out.
 * Registration adds users to the users table in memory; updataUserPass changes a password there.
 * Calls that need a session answer "未登录" without one.
 */
public class AccountApi {

	public static void register(CourseServer s) {
		// New users and new passwords live in memory; the list can be read while it grows.
		s.store.tables.put("users", new CopyOnWriteArrayList<Map<String, String>>(s.store.rows("users")));
		s.register("loginMobile", AccountApi::login);
		s.register("verifyLoginMobile", AccountApi::verify);
		s.register("loginNameCheckAction", AccountApi::nameCheck);
		s.register("emaileCheckAction", AccountApi::emailCheck);
		s.register("submitRegistInfo", AccountApi::submitRegist);
		s.register("findPassWord", AccountApi::findPassword);
		s.register("updataUserPass", AccountApi::updatePassword);
		s.register("myPersonalInfo", AccountApi::personalInfo);
		s.register("systemNews", AccountApi::systemNews);
		s.register("exitMobile", AccountApi::exit);
	}

	static Object login(CourseServer.Request r) {
		String token = r.store.login(r.param("loginUser.loginName", ""), r.param("loginUser.loginPassword", ""));
		if (token == null) return Json.arr(Json.obj("message", "用户名或密码错误"));
		r.setCookie("icourse_SESSION", token);
		return Json.arr(Json.obj("message", "successful"));
	}

	static Object verify(CourseServer.Request r) {
		return Json.obj("message", r.user() == null ? "未登录" : "已登录");
	}

	/** Plain "0" when the name is taken, else "1". */
	static Object nameCheck(CourseServer.Request r) {
		return byName(r.store, r.param("loginName", "")) != null ? "0" : "1";
	}

	/** Plain "0" when the e-mail is taken, else "1". */
	static Object emailCheck(CourseServer.Request r) {
		return byEmail(r.store, r.param("emaile", "")) != null ? "0" : "1";
	}

	static Object submitRegist(CourseServer.Request r) {
		String name = r.param("userInfo.loginName", "").trim();
		String pwd = r.param("userInfo.loginPassword", "");
		String email = r.param("userInfoDetails.emaile", "").trim();
		if (name.isEmpty() || pwd.isEmpty() || email.isEmpty()) return Json.arr(Json.obj("message", "注册信息不完整"));
		synchronized (AccountApi.class) {
			if (byName(r.store, name) != null) return Json.arr(Json.obj("message", "用户名已存在"));
			if (byEmail(r.store, email) != null) return Json.arr(Json.obj("message", "邮箱已存在"));
			int id = 0;
			for (Map<String, String> u : r.store.rows("users")) id = Math.max(id, Integer.parseInt(u.get("userInfoId")));
			Map<String, String> u = new LinkedHashMap<String, String>();
			u.put("userInfoId", String.valueOf(id + 1));
			u.put("loginName", name);
			u.put("password", pwd);
			u.put("trueName", name);
			u.put("email", email);
			u.put("userImage", "");
			r.store.rows("users").add(u);
		}
		return Json.arr(Json.obj("message", "successful"));
	}

	/** Name and e-mail must belong to one user; the answer carries that user's id in base64. */
	static Object findPassword(CourseServer.Request r) {
		Map<String, String> u = byName(r.store, r.param("loginName", ""));
		if (u == null || !u.get("email").equalsIgnoreCase(r.param("userEmail", "").trim())) {
			return Json.arr(Json.obj("message", "用户名与邮箱不匹配", "userInfoId", ""));
		}
		String id = Base64.getEncoder().encodeToString(u.get("userInfoId").getBytes(StandardCharsets.UTF_8));
		return Json.arr(Json.obj("message", "验证成功，请设置新密码", "userInfoId", id));
	}

	static Object updatePassword(CourseServer.Request r) {
		String pwd = r.param("loginPassWord", "");
		if (pwd.isEmpty()) return Json.arr(Json.obj("message", "密码不能为空"));
		synchronized (AccountApi.class) {
			List<Map<String, String>> users = r.store.rows("users");
			for (int i = 0; i < users.size(); i++) {
				if (users.get(i).get("userInfoId").equals(r.param("userInfoId"))) {
					Map<String, String> u = new LinkedHashMap<String, String>(users.get(i));
					u.put("password", pwd);
					users.set(i, u);
					return Json.arr(Json.obj("message", "重置密码成功"));
				}
			}
		}
		return Json.arr(Json.obj("message", "用户不存在"));
	}

	static Object personalInfo(CourseServer.Request r) {
		Map<String, String> u = r.user();
		if (u == null) return Json.obj("message", "未登录");
		String id = u.get("userInfoId");
		Set<String> bought = r.store.bought.get(id);
		boolean hasCourse = bought != null && !bought.isEmpty();
		return Json.arr(Json.obj("trueName", u.get("trueName"), "loginName", u.get("loginName"),
				"isExistCourse", String.valueOf(hasCourse), "userInfoId", id, "login_userImage", u.get("userImage")));
	}

	/** "ok,<n>": n = the user's system messages. */
	static Object systemNews(CourseServer.Request r) {
		Map<String, String> u = r.user();
		if (u == null) return "未登录";
		return "ok," + MessageApi.systemMessages(r.store, u.get("userInfoId")).size();
	}

	static Object exit(CourseServer.Request r) {
		if (r.user() == null) return Json.obj("message", "未登录");
		r.store.sessions.remove(r.session);
		return Json.obj("message", "successful");
	}

	static Map<String, String> byName(Store store, String name) {
		return store.row("users", "loginName", name.trim());
	}

	static Map<String, String> byEmail(Store store, String email) {
		for (Map<String, String> u : store.rows("users")) {
			if (u.get("email").equalsIgnoreCase(email.trim())) return u;
		}
		return null;
	}
}
