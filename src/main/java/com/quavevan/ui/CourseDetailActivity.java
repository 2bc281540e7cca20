/*
 * Loads one teaching-material course by its materialsLibTeachingId and offers login, bind or learn
 * according to the course's choose status. onCreate reads the session and login state from the
 * "info" preferences, plus typedata and the id from the intent. getDate then fetches the course,
 * and its success callback parses it and calls getView to fill the title, description and picture.
 * Bt_to_learn acts on the loaded status: "0" opens Login for a result, "1" posts an EventBus event
 * and closes, and any other value opens Chapter. When Login returns, onActivityResult rewrites the
 * status from the stored login state.
 */
package com.quavevan.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavevan.AgentApplication;
import com.quavevan.Fragment.LoadingFragment;
import com.quavevan.R;
import com.quavevan.model.CourseMater;
import com.quavevan.util.ClientHelper;
import com.quavevan.util.GlobalImageOptionSet;
import com.quavevan.util.JsonUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetailActivity extends Activity {

	private WebView WebView;
	public TextView textView = null;
	public ImageView ImageView = null;
	private CourseMater course;// 课程详情
	private String materialsLibTeachingId = "";
	private String jsessionID = "";
	private LoadingFragment lf = null;
	private int statu;
	private TextView button_go1;
	/**
	 * A value of 2 also closes TypeListActivity when the course is bound; it defaults to 0 when
	 * the extra is absent.
	 */
	private int typedata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_mine);
		SharedPreferences preferences = this.getSharedPreferences("info",
				MODE_PRIVATE);
		statu = preferences.getInt("statu", 0);
		jsessionID = preferences.getString("jsessionID", null);
		typedata = getIntent().getIntExtra("typedata", 0);
		materialsLibTeachingId = (String) getIntent().getExtras().get(
				"materialsLibTeachingId");
		textView = (TextView) findViewById(R.id.chapter);
		button_go1 = (TextView) findViewById(R.id.button_go1);
		ImageView = (ImageView) findViewById(R.id.imageView1);
		WebView = (WebView) findViewById(R.id.webView1);
		getDate();
	}

	/** 获取数据 **/
	public void getDate() {
		RequestParams param = new RequestParams();
		// The cookie header is added only when a session is stored; when the application's route
		// is non-empty, the SERVERID value is appended to the same header.
		if (jsessionID != null) {
			if (!TextUtils.isEmpty(AgentApplication.getmApplication().route))
				param.addHeader("Cookie", "icourse_SESSION=" + jsessionID
						+ "; SERVERID=" + AgentApplication.getmApplication().route);
			else
				param.setHeader("Cookie", "icourse_SESSION=" + jsessionID);
		}

		param.addQueryStringParameter("materialsLibTeachingId",
				materialsLibTeachingId);
		HttpUtils http = new HttpUtils();
		// This client caches GET replies for 1000 ms, so a repeat request within a second may be
		// answered from the cache.
		http.configCurrentHttpCacheExpiry(1000);
		http.send(HttpRequest.HttpMethod.GET,
				ClientHelper.COURSE_HOME_PAGE2, param,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result.toString();

						try {
							// The reply must be a JSON array whose first element holds the course
							// under "course"; an empty array or bad JSON throws JSONException,
							// which is printed, and course stays null.
							JSONArray array = new JSONArray(result);
							String jsonString = array.get(0).toString();
							JSONObject obj = new JSONObject(jsonString);
							String course1 = obj.optString("course");
							course = (CourseMater) JsonUtil
									.jsonStringToObject(course1,
											CourseMater.class);
							// getView runs only after course is set, because it reads course
							// without a null check.
							getView();

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					// 获取失败
					@Override
					public void onFailure(HttpException error, String msg) {
						if (lf != null && lf.isVisible()) {
							lf.dismiss();
						}
					}

				});

	}

	/** 学习 **/
	public void Bt_to_learn(View view) {
		// Until the fetch succeeds, course is null and taps do nothing.
		if (course == null) {
			return;
		}
		if (course.getCourseChooseStatus().equals("0")) {// 登陆
			Intent i = new Intent(this, Login.class);
			i.putExtra("utype", 1);
			// Request code 1 is the one onActivityResult handles.
			startActivityForResult(i, 1);
		} else if (course.getCourseChooseStatus()
				.equals("1")) {// 绑定
			// Posts the integer 1 on the default EventBus for whatever subscribes to it.
			EventBus.getDefault().post(1);
			if (typedata == 2) {
				// When typedata is 2, the TypeListActivity instance returned by getInstance is
				// finished as well.
				TypeListActivity.getInstance().finish();
			}
			finish();

		} else {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putCharSequence("courseInfoId", course.getCourseInfoId());
			bundle.putString("title", textView.getText().toString());
			intent.putExtras(bundle);
			intent.setClass(this, Chapter.class);
			// REORDER_TO_FRONT brings an existing Chapter forward instead of starting another.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		}
	}

	// 显示数据
	public void getView() {
		// "0" shows the login label and "1" the bind label; a status that opens Chapter keeps the
		// layout's learn label.
		if (course.getCourseChooseStatus().equals("0")) {// 登陆
			button_go1.setText("登录");
		} else if (course.getCourseChooseStatus().equals("1")) {// 绑定
			button_go1.setText("绑定课程");
		}
		textView.setText(course.getCourseTitle());
		// An empty description shows 无简介 and skips the picture; the picture loads only when there
		// is a description.
		if (TextUtils.isEmpty(course.getDescAttach())) {
			WebView.loadDataWithBaseURL(null, "无简介", "text/html", "utf-8", null);
		} else {
			WebView.loadDataWithBaseURL(null, course.getDescAttach(),
					"text/html", "utf-8", null);
			// 显示图片
			GlobalImageOptionSet.showOnlineLiveImageView(
					GlobalImageOptionSet.getActDetailsOption(), ImageView,
					course.getIndexPicUrl());
		}
	}

	/** 返回 **/
	public void Bt_re(View view) {
		super.onBackPressed();
	}

	/**
	 * 登录返回处理
	 * 
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			SharedPreferences preferences = this.getSharedPreferences("info",
					MODE_PRIVATE);
			statu = preferences.getInt("statu", 0);
			// The stored login state replaces the course status. For example, statu 1 becomes "1",
			// so the button reads 绑定课程, this screen closes and the integer 4 is posted on
			// EventBus.
			course.setCourseChooseStatus(statu + "");
			if (course.getCourseChooseStatus().equals("0")) {// 登陆
				button_go1.setText("登录");
			} else {
				button_go1.setText("绑定课程");
				CourseDetailActivity.this.finish();
				EventBus.getDefault().post(4);

			}

		}
	}
}
