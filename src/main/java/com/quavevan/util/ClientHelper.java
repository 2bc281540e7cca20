/*
 * Builds every server URL for a course-learning client from one host name, and wraps each server
 * call in a static method. Each method fills a URL template, sends it through HttpClientUtil
 * (usually with a session id) and returns the raw reply, a "message" field or an array of fields.
 * A static initializer can replace the host with the contents of a private file before any call
 * runs, so it rebuilds every URL field. Login uses its own HTTP client so it can read the cookies
 * and keep them on the application object. The last methods convert files to and from Base64,
 * using a temporary file so the original can be restored if encoding fails.
 */
package com.quavevan.util;

import android.net.ParseException;
import android.util.Base64;
import android.util.Log;

import com.quavevan.AgentApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientHelper {
	
	public static final String TAG = ClientHelper.class.getName();
	/**
	 * Every URL field below is built from HOST once, at class initialization, so assigning HOST
	 * later does not change any of them.
	 */
	public static String HOST ="course-server.example";
	public static String LOADHOST = "http://*.platform.example";
	/**
	 * Unlike SERVER_HOST, this has no trailing slash, so callers must add one before appending a
	 * path.
	 */
	public static String SERVER_HOST_IMG        	= "http://" + HOST + "/ICourseFiles";
	public static String SERVER_HOST        		= "http://" + HOST + "/";
	public static String MY_PERSONAL_INFO			= SERVER_HOST+"myPersonalInfo.action";
	public static String SYSTEM_NEWS				= SERVER_HOST+"systemNews.action";
	/**
	 * Templates containing %s are filled with String.format and need exactly one argument per
	 * placeholder; for example, COURSE_RESOURCE_LIST takes courseInfoId, treeId and cur in that
	 * order.
	 */
	public static String RESOURCE_STRUCTURE			= SERVER_HOST + "resourceStructure.action?courseInfoId=%s";
	public static String SELECT_DEPARTMENTLIST_FOR_MOBILE 
													= SERVER_HOST + "selectDepartmentListForMobile.action";
	public static String DELETE_SYSTEM_ANNOUNCEMENT = SERVER_HOST + "deleteSystemAnnouncement.action?systemAnnouncementId=%s";
	public static String CZCD_KEY_TEMP 				= SERVER_HOST + "czCdkeyTemp.action?plainCode=%s&secretCode=%s&mobile=true";
	public static String RES_APPREISE_COUNT 		= SERVER_HOST + "resAppreiseCount.action?resourceInfoId=%s";
	public static String COURSE_RESOURCE_LIST 		= SERVER_HOST + "courseResourceList.action?courseInfoId=%s&treeId=%s&cur=%s";
	public static String COURSE_RESOURCE_LIST_WITHOUT_TREEID 		= SERVER_HOST + "courseResourceList.action?courseInfoId=%s&cur=%s";
	public static String LOGIN_MOBILE               = SERVER_HOST + "loginMobile.action?loginUser.loginName=%s&loginUser.loginPassword=%s";
	public static String VERIFY_LOGIN_MOBILE        = SERVER_HOST + "verifyLoginMobile.action";
	public static String EXIT_MOBILE                = SERVER_HOST + "exitMobile.action";
	public static String FIND_PASSWORD              = SERVER_HOST + "findPassWord.action?loginName=%s&userEmail=%s&mobile=true";
	public static String ISPAY_COURSE               = SERVER_HOST + "isPayCourse.action?courseid=%s&userid=%s";
	public static String ISPAY_COURSE_WITH_CODE     = SERVER_HOST + "isPayCourse.action?courseid=%s&userid=%s&code=%s";
	public static String LOGINNAME_CHECK            = SERVER_HOST + "loginNameCheckAction.action?loginName=%s";
	public static String EMAILE_CHECK               = SERVER_HOST + "emaileCheckAction.action?emaile=%s";
	public static String SUBMIT_REGIST_INFO         = SERVER_HOST+ "submitRegistInfo.action?userInfo.loginName=%s&userInfo.loginPassword=%s&userInfoDetails.emaile=%s";
	public static String UPDARA_USERPASSWORD        = SERVER_HOST + "updataUserPass.action?userInfoId=%s&loginPassWord=%s&mobile=true";
	public static String ADD_APPREISE       		= SERVER_HOST + "addAppreise.action?mobile=true&resourceInfoId=%s&appreisescore=%s";
	public static String SELECT_OWN_COURSELIST      = SERVER_HOST + "selectMyCourseList.action?mobile=true";
	/**
	 * The template ends in "cur=" with no placeholder because the caller appends the page number
	 * by concatenation.
	 */
	public static String SELECT_MYCOURSE_AMTS       = SERVER_HOST + "selectMyCourseAnnouncements.action?cur=";
	/**
	 * The trailing "?" lets callers append query parameters directly.
	 */
	public static String COURSE_HOME_PAGE		= SERVER_HOST + "getSystemHomePageMobile.action?";	//主页课程链接
	public static String COURSE_HOME_PAGE1 	= SERVER_HOST + "searchMaterialsMobile.action";
	public static String COURSE_HOME_PAGE2 	= SERVER_HOST + "intoCourseHomePage.action";
	public static String COURSE_HOME_PAGE3 	= SERVER_HOST + "selectMyCourseList.action";
	public static String CHECK_APP 	= SERVER_HOST + "checkAppVersion.action";
	
	// 若应用自己的目录下存在 testhost，则用文件内容替换服务器地址
	static{
		// The static block runs on first use of the class, so the application object must already
		// exist, because its files directory is read here.
		File file = new File(AgentApplication.getmApplication().getFilesDir(), "testhost");
		if(file.exists()){
			// This fallback host is used when the file exists but is empty or cannot be read.
			String h = "203.0.113.10";
			InputStream inputs = null;
			try {
				inputs = new FileInputStream(file);
				// available() serves as the file length, and one read() fills the buffer.
				if(inputs.available() > 0){
					byte[] buffer = new byte[inputs.available()];
					inputs.read(buffer);
					// trim() drops surrounding whitespace, so a file containing "host\n" yields
					// "host".
					h = new String(buffer).trim();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				if(inputs != null){
					try {
						inputs.close();
					} catch (Exception e) {}
				}
			}
			// The field initializers already ran with the default HOST, so each URL field is
			// rebuilt here; a new URL field added above needs a matching line here, otherwise it
			// keeps the default host.
			HOST = h;
			SERVER_HOST        		= "http://" + HOST + "/";
			MY_PERSONAL_INFO			= SERVER_HOST+"myPersonalInfo.action";
			SYSTEM_NEWS				= SERVER_HOST+"systemNews.action";
			RESOURCE_STRUCTURE			= SERVER_HOST + "resourceStructure.action?courseInfoId=%s";
			SELECT_DEPARTMENTLIST_FOR_MOBILE 
															= SERVER_HOST + "selectDepartmentListForMobile.action";
			DELETE_SYSTEM_ANNOUNCEMENT = SERVER_HOST + "deleteSystemAnnouncement.action?systemAnnouncementId=%s";
			CZCD_KEY_TEMP 				= SERVER_HOST + "czCdkeyTemp.action?plainCode=%s&secretCode=%s&mobile=true";
			RES_APPREISE_COUNT 		= SERVER_HOST + "resAppreiseCount.action?resourceInfoId=%s";
			COURSE_RESOURCE_LIST 		= SERVER_HOST + "courseResourceList.action?courseInfoId=%s&treeId=%s&cur=%s";
			COURSE_RESOURCE_LIST_WITHOUT_TREEID 		= SERVER_HOST + "courseResourceList.action?courseInfoId=%s&cur=%s";
			LOGIN_MOBILE               = SERVER_HOST + "loginMobile.action?loginUser.loginName=%s&loginUser.loginPassword=%s";
			VERIFY_LOGIN_MOBILE        = SERVER_HOST + "verifyLoginMobile.action";
			EXIT_MOBILE                = SERVER_HOST + "exitMobile.action";
			FIND_PASSWORD              = SERVER_HOST + "findPassWord.action?loginName=%s&userEmail=%s&mobile=true";
			ISPAY_COURSE               = SERVER_HOST + "isPayCourse.action?courseid=%s&userid=%s";
			ISPAY_COURSE_WITH_CODE     = SERVER_HOST + "isPayCourse.action?courseid=%s&userid=%s&code=%s";
			LOGINNAME_CHECK            = SERVER_HOST + "loginNameCheckAction.action?loginName=%s";
			EMAILE_CHECK               = SERVER_HOST + "emaileCheckAction.action?emaile=%s";
			SUBMIT_REGIST_INFO         = SERVER_HOST+ "submitRegistInfo.action?userInfo.loginName=%s&userInfo.loginPassword=%s&userInfoDetails.emaile=%s";
			UPDARA_USERPASSWORD        = SERVER_HOST + "updataUserPass.action?userInfoId=%s&loginPassWord=%s&mobile=true";
			ADD_APPREISE       		= SERVER_HOST + "addAppreise.action?mobile=true&resourceInfoId=%s&appreisescore=%s";
			SELECT_OWN_COURSELIST      = SERVER_HOST + "selectMyCourseList.action?mobile=true";
			SELECT_MYCOURSE_AMTS       = SERVER_HOST + "selectMyCourseAnnouncements.action?cur=";
			SERVER_HOST_IMG        	= "http://" + HOST + "/ICourseFiles";
			COURSE_HOME_PAGE		= SERVER_HOST + "getSystemHomePageMobile.action?";
			COURSE_HOME_PAGE1 	= SERVER_HOST + "searchMaterialsMobile.action";
			COURSE_HOME_PAGE2 	= SERVER_HOST + "intoCourseHomePage.action";
			COURSE_HOME_PAGE3 	= SERVER_HOST + "selectMyCourseList.action";
			CHECK_APP 	= SERVER_HOST + "checkAppVersion.action";
		}
	}
	
	public static String selectMyCourseAnnouncement(int cur,String jsessionID){
		// For example, cur = 2 posts to ".../selectMyCourseAnnouncements.action?cur=2".
		return HttpClientUtil.doPost(SELECT_MYCOURSE_AMTS + cur,jsessionID);
	}
	
	/**
	 * 测试
	 */
	public static String loadTestInfo(String courseInfoId,String treeId,String selfExamId,String jsessionID2,String styleUrl) throws IOException{
	
		// styleUrl goes between the server root and the query unchanged, so it must end with "?";
		// for example, "x.action?" gives
		// ".../x.action?courseInfoId=...&treeId=...&selfExamId=...".
		String Url =SERVER_HOST+styleUrl+"courseInfoId=%s&treeId=%s&selfExamId=%s";
		HttpResponse httpResponse= HttpClientUtil.getHttpResponseByDoGet(String.format(Url, courseInfoId,treeId,selfExamId),jsessionID2);
		// A missing response becomes an IOException; otherwise the body is read as UTF-8.
		if(httpResponse == null)throw new IOException("no reply");
		return EntityUtils.toString(httpResponse.getEntity(),"utf-8");
		
	}
	/*
	 * 测试答题记录
	 */
	public static String loadTestDetailInfo(String stuSelfExamInfoId,String jsessionID2) throws IOException{
		String Url =SERVER_HOST+"selectStuAnswerDetailApp.action?stuSelfExamInfoId=%s";
		HttpResponse httpResponse= HttpClientUtil.getHttpResponseByDoGet(String.format(Url, stuSelfExamInfoId),jsessionID2);
		if(httpResponse == null)throw new IOException("no reply");
		return EntityUtils.toString(httpResponse.getEntity(),"utf-8");
		
	}
	/*
	 * 教辅资料
	 */
	
	public static String typeListMater(String materialsLibSortId,String materialNameSearch) throws IOException{
		// COURSE_HOME_PAGE1 has no query string, so "?" is added here; the request is sent without
		// a session id.
		String Url =COURSE_HOME_PAGE1+"?materialsLibSortId=%s&materialNameSearch=%s";
		HttpResponse httpResponse= HttpClientUtil.getHttpResponseByDoGet(String.format(Url, materialsLibSortId,materialNameSearch));
		return EntityUtils.toString(httpResponse.getEntity(),"utf-8");
	}

	/**
	 * The caller supplies the full URL; a null reply is turned into an IOException.
	 */
	public static String postTest(String url,String jsession) throws IOException{		
		String httpResponse = HttpClientUtil.doPost(url,jsession);
		if(httpResponse == null)throw new IOException("no reply");
		return httpResponse;
	}
	/*
	 *  我的课程
	 */
	public static String getMyCourseList(String session){
		// Whatever doPost returns is passed back unchanged.
		return HttpClientUtil.doPost(SELECT_OWN_COURSELIST,session);
	}

	/**
	 * 我的信息
	 * 
	 */
	public static String[] getMyPersonalInfo (String jsessionID) throws ParseException, IOException, JSONException{
		// A null reply gives null instead of an array.
		String j =HttpClientUtil.doPost(MY_PERSONAL_INFO,jsessionID);
		if(j == null)return null;
		JSONArray result = new JSONArray(j);
		// Only the first element of the reply array is read; a missing key throws JSONException.
		JSONObject temp = (JSONObject)result.get(0);
		// The result has a fixed order: trueName, loginName, isExistCourse, userInfoId,
		// login_userImage.
		return new String[]{temp.getString("trueName"),temp.getString("loginName"),temp.getString("isExistCourse"),temp.getString("userInfoId"),temp.getString("login_userImage")};
	}
	/**
	 * 查询新消息数
	 */
	public static String getNewMessageNumber(String jsessionID) throws ParseException, IOException, JSONException{
		String j =HttpClientUtil.doPost(SYSTEM_NEWS,jsessionID);
		if(j == null)return null;
		try {
			// The reply is comma-separated text, not JSON, and the second field is returned; for
			// example, "ok,5" gives "5".
			return j.split("\\,")[1];
		} catch (Exception e) {
			// A reply with no comma throws inside the try, so it is logged and the method returns
			// null.
			Log.e(TAG, j,e);
		}
		return null;
	}
	
	/**
	 * 章节下载
	 */
	public static String chapterLoad(String courseInfoId,String jsessionID) throws ParseException, IOException, JSONException{
		// The raw reply is returned without a null check or parsing.
		String j =HttpClientUtil.doPost(String.format(RESOURCE_STRUCTURE,courseInfoId),jsessionID);
		return j;
	}
	/**
	 * 系科加载 
	 */
	public static String classifyLoad() throws ParseException, IOException, JSONException{
		// No session id is sent for the department list.
		String h =HttpClientUtil.doPost(SELECT_DEPARTMENTLIST_FOR_MOBILE);
		return h;
	}
	/**
	 * 删除消息
	 */
	public static String deleteMessage(String jsessionID, String systemAnnouncementId) throws ParseException, IOException, JSONException{
		// A null reply, or any parse failure (swallowed silently), gives null.
		String j = HttpClientUtil.doPost(String.format(DELETE_SYSTEM_ANNOUNCEMENT,systemAnnouncementId), jsessionID);
		if(j != null){
			try {
				JSONArray result = new JSONArray(j);
				return ((JSONObject)result.get(0)).getString("message");
			} catch (Exception e) {
			}
		}
		return null;
	}
	/**
			充值
	 */
	public static String getChargeInfo(String jsessionID, String plainCode , String secretCode) throws ParseException, IOException, JSONException{
		// Every exception, including JSON errors, is caught and printed, so callers see null
		// rather than an exception.
		try {
			String j = HttpClientUtil.doPost(String.format(CZCD_KEY_TEMP,plainCode,secretCode), jsessionID);
			if(j != null){
				JSONArray result = new JSONArray(j);
				return ((JSONObject)result.get(0)).getString("message");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
			评论
	 */
	public static String getComment(String resourceInfoId,String jsessionID){
		// The raw reply is returned unparsed.
		String j = HttpClientUtil.doPost(String.format(RES_APPREISE_COUNT, resourceInfoId), jsessionID);
		return j;
	}

	/**
			课程资源列表
	 */
	public static String getResource(String courseInfoId,String treeId,String jsessionID, int cur) throws ParseException, IOException, JSONException{
	
		// %s turns the int cur into its decimal text.
		String j =HttpClientUtil.doPost (String.format(COURSE_RESOURCE_LIST, courseInfoId,treeId,cur), jsessionID);
		return j;
	}

	/**
			课程资源列表
	 */
	public static String getAllResource(String courseInfoId,String jsessionID, int cur) throws ParseException, IOException, JSONException{
	
		// Same as getResource but without the treeId parameter.
		String j =HttpClientUtil.doPost (String.format(COURSE_RESOURCE_LIST_WITHOUT_TREEID, courseInfoId,cur), jsessionID);
		return j;
	}
	
	/*
	 * 登陆
	 * 
	 */
	public static String[] login(String name, String pwd) throws ParseException,IOException, JSONException{
		//http字符串
	    String  urlString=String.format(LOGIN_MOBILE, name,pwd);
		// The method builds its own DefaultHttpClient instead of using HttpClientUtil, so it can
		// read this client's cookie store after the request.
		HttpPost request = new HttpPost(urlString);	
		DefaultHttpClient client = new DefaultHttpClient();
		try {
		HttpResponse httpResponse = client.execute(request);
		String[] tokenAndHeader = new String[2];
		// The cookies are read after execute(), so they include any the server set in this reply.
		List<Cookie> cookies = client.getCookieStore().getCookies();
		client.getCookieStore();

		/*
		 * 获取cookies并设置值
		 */
		String rout = null;
		 // Cookies are recorded only on status 200, but the body below is parsed whatever the
		 // status.
		 if ((httpResponse.getStatusLine().getStatusCode() == 200))
			 
		 // 200访问成功
		 { httpResponse.getStatusLine().getStatusCode();

			if (cookies.isEmpty() == true) {
				Log.i("ddddddddddd", "-------Cookie NONE---------");
			} else {
				// The first cookie's name and value are stored on the application object.
				AgentApplication.getmApplication().cookie = cookies.get(0).getName();
						
				AgentApplication.getmApplication().value = cookies.get(0).getValue();
				for (int i = 0; i < cookies.size(); i++) {					
					Log.i("rrrrrrrrrr", "- name " + cookies.get(i).getName());
					Cookie c = cookies.get(i);
					// The SERVERID cookie's value goes to route; each other cookie's value
					// overwrites rout, so the last one wins. For example, [JSESSIONID=a,
					// SERVERID=b] gives route b and rout a.
					if(c.getName().equals("SERVERID"))
						AgentApplication.getmApplication().route = c.getValue();
					else
						rout = cookies.get(i).getValue();
				}
			}

		}
		
		// No charset is given here, unlike the other readers, which use UTF-8.
		String retSrc = EntityUtils.toString(httpResponse.getEntity());
		JSONArray result = new JSONArray(retSrc);
		JSONObject temp = (JSONObject)result.get(0);
		String token= temp.getString("message");
		// The result is [message, rout]; rout stays null when the status is not 200 or no cookie
		// other than SERVERID was set.
		tokenAndHeader[0] = token;
		tokenAndHeader[1] = rout;
		return tokenAndHeader;
		} finally {
			// Shutting down in finally releases the connection even when execute or JSON parsing
			// throws.
			client.getConnectionManager().shutdown();
		}
	}
	/*
	 * 退出登陆
	 */
	public static String logout(String jsessionID) throws ParseException, IOException, JSONException{
		String j =  HttpClientUtil.doPost(EXIT_MOBILE,jsessionID);
		// This reply is a single JSON object, not an array; a null reply gives null.
		return j == null ? null : new JSONObject(j).getString("message");
	}
	/*
	 * 检查登录状态
	 */
	public static String checkLogout(String jsessionID) throws ParseException, IOException, JSONException{
		String j= HttpClientUtil.doPost(VERIFY_LOGIN_MOBILE,jsessionID);
		// Same shape as logout: one JSON object whose "message" is returned, or null for no reply.
		return j == null ? null : new JSONObject(j).getString("message");
		
	}
	/*
	 * 找回密码，返回服务器消息
	 */
	public static String  passWordCheck(String name, String email) throws IOException,JSONException{
		// No session id is sent; the decoded user id is only logged, and the server's message is
		// returned.
		String httpResponse = HttpClientUtil.doPost(String.format(FIND_PASSWORD, name,email));	
		if(httpResponse == null)throw new IOException("no reply");
		Log.v("=================", httpResponse);
		JSONArray result = new JSONArray(httpResponse);
		JSONObject temp = (JSONObject)result.get(0);
		String token= temp.getString("message");
		String base64=temp.getString("userInfoId");
		Log.v("=================", token);
		Log.v("=================", base64);
		// userInfoId is passed through MobileSystemHelper.base64decoString before logging.
		String usrID=MobileSystemHelper.base64decoString(base64);
		Log.v("=================", usrID);
		return token;
	}
	
	/**
	 * This sends the same request as passWordCheck, so calling both triggers the server's
	 * find-password action twice; here the decoded id is returned instead of the message.
	 */
	public static String getUserID(String name, String email) throws IOException,JSONException{
		String httpResponse = HttpClientUtil.doPost(String.format(FIND_PASSWORD, name,email));	
		if(httpResponse == null)throw new IOException("no reply");
		JSONArray result = new JSONArray(httpResponse);
		JSONObject temp = (JSONObject)result.get(0);
		String token= temp.getString("message");
		String base64=temp.getString("userInfoId");
		Log.v("=================", token);
		Log.v("=================", base64);
		String usrID=MobileSystemHelper.base64decoString(base64);
		Log.v("=================", usrID);
		return usrID;
	}
	
	/*
	 * 判断是否购买课程
	 */
	public static String isPayCourse(String courseid,String userid,String jsessionID) throws ParseException, IOException, JSONException{
		String httpResponse = HttpClientUtil.doPost(String.format(ISPAY_COURSE,courseid,userid),jsessionID);	
		// The reply is parsed as a single JSON object and its "message" is returned.
		String token = new JSONObject(httpResponse).getString("message");
		return token;
	}
	/*
	 * 判断需要充值码的课程是否购买
	 */
	public static String isPayCodeOfCourse(String courseid,String userid,String code, String jsessionID) throws ParseException, IOException, JSONException{
		// Same as isPayCourse with an extra code parameter.
		String httpResponse = HttpClientUtil.doPost(String.format(ISPAY_COURSE_WITH_CODE,courseid,userid,code),jsessionID);	
		String token = new JSONObject(httpResponse).getString("message");
		return token;
	}
	/*  注册
	 *  0:用户名存在 / 1:邮箱存在 / 其他:服务器返回的注册结果
	 */
	public static String registCheck(String name,String pwd,String email) throws ParseException, IOException, JSONException{
		// Three requests are chained: the name check, then the email check only if the name is
		// free, then registration only if both are free.
		String result="0";
		String httpResponse_name = HttpClientUtil.doPost(String.format(LOGINNAME_CHECK,name));
		// A name-check reply of exactly "0" means the name is taken, and the method returns "0"
		// without checking the email.
		if(httpResponse_name.equals("0")){ 	//如果用户名存在
			result="0";
		}else{
			//如果用户名不存在则开始验证邮箱地址
			String httpResponse_email = HttpClientUtil.doPost(String.format(EMAILE_CHECK, email));
			// For example, a name reply of "1" and an email reply of "0" give "1"; only when both
			// are non-"0" is the registration submitted.
			if(httpResponse_email.equals("0")){  
				result="1"; 
			}else{
				httpResponse_name = HttpClientUtil.doPost(String.format(SUBMIT_REGIST_INFO,name,pwd,email));
				// The registration reply is an array, and its first element's "message" becomes
				// the result.
				JSONArray result_regist = new JSONArray(httpResponse_name);
				JSONObject reget = (JSONObject)result_regist.get(0);
				result= reget.getString("message");
			}
		}
		
		return result;
	}
	
	//密码重置
		public static String resetPassword(String name, String password) throws IOException, JSONException{
			// The first argument fills the userInfoId slot and the second fills loginPassWord.
			String httpResponse = HttpClientUtil.doPost(String.format(UPDARA_USERPASSWORD, name,password));
			if(httpResponse == null)throw new IOException("no reply");
			JSONArray rets = new JSONArray(httpResponse);
			String restult =((JSONObject)rets.get(0)).getString("message");
			return restult;
		}
		
	/*
	 *评分
	 */
	public static String score(String resourceInfoId,String jsessionID,String appreisescore) throws ParseException, IOException, JSONException{
		// This call goes through the GET helper; the formatted URL is rebuilt below only for the
		// log line.
		HttpResponse httpResponse = HttpClientUtil.getHttpResponseByDoGet(String.format(ADD_APPREISE,resourceInfoId,appreisescore),jsessionID);	
		if(httpResponse == null)throw new IOException("no reply");
		String jsoncontent = EntityUtils.toString(httpResponse.getEntity(),"utf-8");
		Log.e("doPost address ", "address: "+String.format(ADD_APPREISE,resourceInfoId,appreisescore)+" result:"+jsoncontent);
		Log.e("doPost address ", " result:"+jsoncontent);
		return jsoncontent;
	}
	
	//Base64解码，传入源文件和输出文件
	public static String deCode2NewFile(File f, File newf){
		// true selects decoding in createNewFile; the source file is left in place.
		return createNewFile(f, newf, true);
	}

	//Base64编码，输出和参数文件同名的文件，原内容经临时文件处理后删除
	public static String encodeFile(File f){
		String ret = null;
		// The temporary name comes from the current time in milliseconds, in the same directory as
		// f.
		File tmpFile = new File(f.getParent(), System.currentTimeMillis()+".tmp");
		// If the rename fails, nothing is written and null is returned with the original
		// untouched.
		if(f.renameTo(tmpFile)){
			try {
				ret = createNewFile(tmpFile, f, false);
			} catch (Exception e) {
			}finally{
				// On failure, the partly written f is deleted and the temporary file is renamed
				// back, restoring the original content; on success, the temporary copy is deleted.
				if(ret == null){
					f.delete();
					tmpFile.renameTo(f);
				}
				if(tmpFile.exists()){
					tmpFile.delete();
				}
			}
		}
		return ret;
	}
	
	/**
	 * Returns newf's absolute path on success, or null if the source could not be read, newf is
	 * null or writing failed.
	 */
	private static String createNewFile(File orgf, File newf, boolean edtype){
		String ret = null;
		byte[] bytes = getFileBytes(orgf);
		if(bytes!= null && newf!= null){
			FileOutputStream pw = null;
			try {
				// Android's Base64.DEFAULT encoder wraps its output into lines, and the decoder
				// accepts such input.
				byte[] encodeBys = edtype ? Base64.decode(bytes, Base64.DEFAULT) : Base64.encode(bytes, Base64.DEFAULT);
				pw = new FileOutputStream(newf);
				pw.write(encodeBys);
				pw.flush();
				// The path is returned only if the target exists after the write.
				if(newf.exists()){
					ret = newf.getAbsolutePath();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally{
				if(pw!= null){
					try {
						pw.close();
					} catch (Exception e) {}
				}
			}
		}
		return ret;
	}
	
	/**
	 * Reads the whole file into an array sized by available(), or returns null if the file is
	 * missing or reading fails.
	 */
	private static byte[] getFileBytes(File f){
		byte[] bytes = null;
		if(f!= null && f.exists()){
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(f);
				bytes = new byte[fis.available()];
				byte[] tmp = new byte[8192];
				int length = bytes.length;
				// Files smaller than the 8192-byte chunk are read in one call.
				if(length < tmp.length){
					fis.read(bytes);
				}else{
					int index = 0;
					int tmpIndex = 0;
					// For example, a 20000-byte file reads 8192 bytes at index 0, 8192 at index
					// 8192, then the last 3616 at index 16384 in the else branch.
					do {
						if(length > tmp.length){
							fis.read(tmp);
							// index is the number of bytes already copied, because length counts
							// the bytes still to read.
							index = bytes.length - length;
							length -= tmp.length;
							System.arraycopy(tmp, tmpIndex, bytes, index, tmp.length);
						}else{
							byte[] bys = new byte[length];
							fis.read(bys);
							index = bytes.length - length;
							System.arraycopy(bys, 0, bytes, index, bys.length);
							length = 0;
						}
					} while (length > 0);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure gives null, so callers treat the file like a missing one.
				bytes = null;
			}finally{
				if(fis != null){
					try {
						fis.close();
					} catch (Exception e) {}
				}
			}
		}
		return bytes;
	}
}
