/*
 * Sends the app's HTTP calls through one shared static AsyncHttpClient, capped at 10 connections
 * with redirects disabled. GET requests first set a fixed referer and a session Cookie header
 * built from fields on the application singleton. POST requests replace the shared client with a
 * freshly configured one and send a name=value cookie from the same singleton. The remaining
 * helpers only build server URLs and parameters, then delegate to get or post, passing the
 * caller's handler to the library for the asynchronous response.
 */
package com.quavevan.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.quavevan.AgentApplication;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class NetEngine {

	/**
	 * Shared by every request; post swaps in a new instance, so gets issued after a post go
	 * through that one.
	 */
	private static AsyncHttpClient client = null;
	static{
		client = new AsyncHttpClient();
		client.setMaxConnections(10);
		client.setEnableRedirects(false);
	}
	/**
	 * Headers are set on the client itself rather than per call, so they stay on the shared
	 * instance for later requests.
	 */
	public static final void get(Context mContext , String mUrl,RequestParams mParams,AsyncHttpResponseHandler mHandler){
		Log.i("info", mUrl);
		// When route is empty only the session id is sent; otherwise route is appended as a second
		// cookie in the same header.
		if(!TextUtils.isEmpty(AgentApplication.getmApplication().route)){
			client.addHeader("referer", "http://*.courseware.example");
			client.addHeader("Cookie","icourse_SESSION="+AgentApplication.getmApplication().sessionId+";SERVERID="+AgentApplication.getmApplication().route);
		}else{
			client.addHeader("referer", "http://*.courseware.example");
			client.addHeader("Cookie","icourse_SESSION="+AgentApplication.getmApplication().sessionId);
		}
		client.get(mContext, mUrl, mParams, mHandler);
	}
	
	public static final void post(Context mContext , String mUrl,RequestParams mParams,AsyncHttpResponseHandler mHandler){
		Log.i("info", mUrl);
		client = new AsyncHttpClient();
		client.setMaxConnections(10);
		client.setEnableRedirects(false);
		
		// Cookie name and value both come from the application singleton, joined as name=value.
		client.addHeader("Cookie",AgentApplication.getmApplication().cookie+"="+AgentApplication.getmApplication().value);
		client.post(mContext, mUrl, mParams, mHandler);
	}
	
	public static final void get(Context mContext,String url,AsyncHttpResponseHandler mHandler){
		get(mContext, url, null, mHandler);
	}
	/**
	 * The sort id is concatenated into the URL unencoded, while the search text goes through
	 * RequestParams so the library encodes it into the query string.
	 */
	public static final void gethometype(Context mContext,String materialsLibSortId,String materialNameSearch,AsyncHttpResponseHandler mHandler){
		RequestParams params = new RequestParams();
		params.put("materialNameSearch", materialNameSearch);
		get(mContext,ClientHelper.SERVER_HOST+ "searchMaterialsMobile.action?materialsLibSortId="+materialsLibSortId, params, mHandler);
	}
	
	public static final void getSysMessage(Context mContext,AsyncHttpResponseHandler mHandler,String Seesion){
		get(mContext, ClientHelper.SERVER_HOST+ "myAnnouncementList.action", mHandler);
	}
	public static final void getCursorList(Context context,int pager,AsyncHttpResponseHandler mHandler){
		get(context,ClientHelper.SERVER_HOST+"selectMyCourseList.action?mobile=true&cur="+pager,mHandler);
	}
	/**
	 * The page number is appended directly to COURSE_HOME_PAGE, so that constant must end where
	 * the page value belongs.
	 */
	public static final void getHomeList(Context context,int pager,AsyncHttpResponseHandler mHandler){
		get(context,ClientHelper.COURSE_HOME_PAGE+pager,mHandler);
	}
	public static final void geLessonList(Context context,AsyncHttpResponseHandler mHandler){
		get(context,ClientHelper.SERVER_HOST+"selectMyCourseList.action?mobile=true",mHandler);
	}
	public static final void recharge(Context context, String ming,String an,AsyncHttpResponseHandler mHandler){
		// The template receives the two strings in order, and no body params are sent.
		post(context,String.format(ClientHelper.CZCD_KEY_TEMP, ming,an),null,mHandler);
	}
	@SuppressWarnings("unused")
	public static final void getTexContent(Context context,String m2,String m3,String m4,String style,AsyncHttpResponseHandler mHandler)
	{
		// style is inserted between the host and the query, so it supplies the action path and
		// whatever must precede courseInfoId=.
		String Url=ClientHelper.SERVER_HOST+style+"courseInfoId=%s&treeId=%s&selfExamId=%s";
		get(context,String.format(Url, m2,m3,m4),null,mHandler);
	}
	/**
	 * Goes through the same cookie-setting get, so downloads carry the session too; the file
	 * handler receives the body.
	 */
	public static final void downLoadFile(Context context,String url,FileAsyncHttpResponseHandler mHandler){
		get(context,url,mHandler);
	}
	/**
	 * 开始浏览课程资源
	 * */
	public static final void start(Context context,String m2,String m3,String m4,AsyncHttpResponseHandler mHandler){
		// Ids are formatted in unencoded; for example m2=12, m3=3, m4=7 gives
		// ...startResourceViewApp.action?courseInfoId=12&treeId=3&resourceInfoId=7.
		String Url=ClientHelper.SERVER_HOST+"startResourceViewApp.action?courseInfoId=%s&treeId=%s&resourceInfoId=%s"; 
		get(context,String.format(Url,m2,m3,m4),null,mHandler);
	}
	/*更新课程资源的浏览记录*/ 
	public static final void end(Context context,String m2,String m3,String m4,AsyncHttpResponseHandler mHandler){
		// Same parameters and URL shape as start, but calls the update action.
		String Url=ClientHelper.SERVER_HOST+"updateResourceViewApp.action?courseInfoId=%s&treeId=%s&resourceInfoId=%s"; 
		get(context,String.format(Url,m2,m3,m4),null,mHandler);
	}
}
