// Stand-in for the course server that can't be had: accounts and sessions.
package coursestub;

/**
 * loginMobile sets the one cookie ClientHelper.login needs (icourse_SESSION, no SERVERID, no
 * Domain); verifyLoginMobile answers an object whose message is "未登录" when logged out.
 */
public class AccountApi {

	public static void register(CourseServer s) {
		s.register("loginMobile", AccountApi::login);
		s.register("verifyLoginMobile", AccountApi::verify);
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
}
