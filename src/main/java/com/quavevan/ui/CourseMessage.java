/*
 * Shows a paged list of the user's course announcements in a list that loads more when pulled up.
 * requestData starts a worker thread that calls getData for page cur. getData asks the handler to
 * show a loading dialog, fetches JSON through ClientHelper with the stored session id, appends
 * each announcement's fields to parallel lists and updates EndNum from the page info. It then
 * posts message 1, and the handler on the main thread turns the newly appended entries into row
 * maps for LazyAdapter3. Each pull-up increments cur and fetches again until cur passes EndNum,
 * and tapping a row opens MessageDital with that announcement's fields.
 */
package com.quavevan.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavevan.Fragment.LoadingFragment;
import com.quavevan.HeadBaseActiity1;
import com.quavevan.R;
import com.quavevan.adapters.LazyAdapter3;
import com.quavevan.util.ClientHelper;
import com.quavevan.util.MobileSystemHelper;
import com.quavevan.util.T;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseMessage extends HeadBaseActiity1 {
	public PullToRefreshListView mPullRefreshListView;
	public static final String KEY_ARTIST = "artist";

	public static final String KEY_THUMB_URL = "thumb_url";
	public static final String KEY_TITLE = "title";

	static final String KEY_SONG = "song";
	static final String KEY_ID = "id";
	static final String KEY_DURATION = "duration";

	private LazyAdapter3 adapter;
	private int size;

	/**
	 * Read from the "info" preferences in initView, defaulting to 0.
	 */
	int statu = 0;
	/**
	 * Last page number, taken from the server's page.endNum after each parse. It starts at 1 so
	 * that page 1 passes the cur <= EndNum checks before any response has arrived.
	 */
	int EndNum = 1;
	/**
	 * 1-based number of the page to fetch. When it is 1, the handler builds a new adapter; for any
	 * later page it only notifies the existing one.
	 */
	int cur = 1;
	/**
	 * True while a page fetch is in flight. It is set by requestData and by pull-up, and cleared
	 * by handler cases 1 and 6 or by the end-of-data post in runnable2.
	 */
	boolean isRefreshing = false;
	/**
	 * These parallel lists hold one entry per announcement in server order, so index i in each
	 * refers to the same announcement and to list row i. getData always appends to all of them
	 * together, and the row click reads them by index.
	 */
	ArrayList<String> nameList = new ArrayList<String>();
	ArrayList<String> infoList = new ArrayList<String>();
	ArrayList<String> picList = new ArrayList<String>();
	ArrayList<String> contentList = new ArrayList<String>();
	ArrayList<String> idList = new ArrayList<String>();
	ArrayList<String> categoryList = new ArrayList<String>();
	/**
	 * Count of entries already copied from the parallel lists into songsList. The handler resumes
	 * copying from this index, so each announcement becomes a row only once.
	 */
	int NUMBER = 0;
	/**
	 * Rows backing LazyAdapter3. The adapter is built on this same list, so appending to it and
	 * calling notifyDataSetChanged shows the new rows.
	 */
	ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	// Handler
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Copies the entries this page appended, starting at NUMBER. Example: page 1 gives 10
			// items, so NUMBER becomes 10. Page 2 adds 10 more, size is 20 - 10 = 10, and indices
			// 10 to 19 are copied.
			case 1:
				// getData sends message 5 before this one on the same queue, so case 5 has already
				// created the dialog.
				if (dialog.isVisible()) {
					dialog.dismiss();
				}
				for (int i = 0; i < size; i++) {
					HashMap<String, String> map = new HashMap<String, String>();

					// adding each child node to HashMap key => value
					if (nameList.size() != 0) {
						map.put(KEY_ID, idList.get(NUMBER));
						map.put(KEY_TITLE, nameList.get(NUMBER));
						map.put(KEY_ARTIST, infoList.get(NUMBER));
						map.put(KEY_THUMB_URL, picList.get(NUMBER));
						map.put("category", categoryList.get(NUMBER));

						// adding HashList to ArrayList
						songsList.add(map);
						NUMBER++;
					}
				}
				TextView textview = (TextView) findViewById(R.id.nullview);
				 
				// The nullview placeholder shows only while there are no rows at all.
				if (songsList.isEmpty()) {
					textview.setVisibility(View.VISIBLE);
				} else {
					textview.setVisibility(View.GONE); 
					if (cur == 1) {

						adapter = new LazyAdapter3(CourseMessage.this,
								songsList);

						mPullRefreshListView.setAdapter(adapter);

					} else {
						adapter.notifyDataSetChanged();
					}
				}
				isRefreshing = false;

				break;
			// Sent at the start of every getData call. The isVisible check keeps a second show
			// from stacking another dialog.
			case 5:
				if (dialog == null) {
					dialog = new LoadingFragment();
				}
				if (!dialog.isVisible()) {
					dialog.show(getSupportFragmentManager(), "tag");
				}
				break;
			// Sent when the response is empty. No list data is touched, so rows already shown
			// stay.
			case 6:
				T.showShort(CourseMessage.this, "数据加载失败，请稍后再试");
				isRefreshing = false;
				if (dialog.isVisible()) {
					dialog.dismiss();
				}
			default:
				break;
			}
			super.handleMessage(msg);
		}

	};
	/**
	 * Session id from preferences. It is passed to ClientHelper and also sent as the
	 * icourse_SESSION cookie by gethttp.
	 */
	private String jsessionID;
	/**
	 * Used by requestData for the first load. It fetches page cur without comparing it against
	 * EndNum.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			getData(cur);
		}
	};
	/**
	 * Used for pull-up loads. Once cur has passed EndNum, it posts to the main thread to clear
	 * isRefreshing and show the end-of-data toast instead of fetching.
	 */
	Runnable runnable2 = new Runnable() {

		@Override
		public void run() {
			// Gives this worker thread a message queue; the looper is quit before loop(), so
			// loop() returns at once and the thread ends.
			Looper.prepare();
			// Example: the server reports endNum 3. Pulls fetch pages 2 and 3; the next pull makes
			// cur 4 and only shows the toast.
			if (cur <= EndNum) {
				getData(cur);
			} else {
				handler.post(new Runnable() {

					@Override
					public void run() {
						isRefreshing = false;
						Toast.makeText(getApplicationContext(), "资料加载完了", Toast.LENGTH_SHORT)
								.show();
					}
				});
			}
			Looper.myLooper().quit();
			Looper.loop();
		}

	};



	@Override
	public int setContentView() {
		return R.layout.activity_my_message;
	}

	@Override
	public void initView() {
		setTitle("我的课程");
		setBackIcon(R.drawable.ic_single_back);
		SharedPreferences preferences = this.getSharedPreferences("info",
				MODE_PRIVATE);
		statu = preferences.getInt("statu", 0);
		jsessionID = preferences.getString("jsessionID", null);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.list);
		// In this mode only the bottom pull fires, and it calls onPullUpToRefresh.
		mPullRefreshListView.setMode(Mode.PULL_UP_TO_REFRESH); 
		mPullRefreshListView.getRefreshableView().setFooterDividersEnabled(true);
		ViewStub stub = new ViewStub(this); 
		mPullRefreshListView.getRefreshableView().addFooterView(stub);
		mPullRefreshListView
				.setOnRefreshListener(new OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
 
						// Only ends the pull gesture; no data is reloaded.
						new FinishRefresh().execute();

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
 
						if (MobileSystemHelper
								.isConnect(getApplicationContext())) {
							// One page is fetched at a time; the handler clears isRefreshing
							// once that page has been handled.
							if (!isRefreshing) {
								isRefreshing = true;
								// cur is incremented before the thread starts, because runnable2
								// reads cur when it runs.
								cur++;
								new Thread(runnable2).start();
							}
							refreshView.setPullLabel("正在加载");

						} else {

							Toast.makeText(getApplicationContext(),
									"net not connected", Toast.LENGTH_SHORT)
									.show();
						}

						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}

						// This toast and the FinishRefresh below run right away. The page itself
						// arrives later, through handler message 1.
						Toast.makeText(CourseMessage.this, "加载成功",
								Toast.LENGTH_SHORT).show();

						new FinishRefresh().execute();

					}
				});

		mPullRefreshListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
 
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				 
				// The click position also counts the header view that the pull-to-refresh list
				// puts above the rows. The first announcement therefore arrives as position 1 and
				// maps to index 0 of the parallel lists.
				bundle.putCharSequence("coursetitle", nameList.get(position - 1));
				bundle.putCharSequence("courseinfo", infoList.get(position - 1));
				//通告内容html
				bundle.putCharSequence("content", contentList.get(position - 1));
				bundle.putCharSequence("appPicUrl", picList.get(position - 1));

				intent.setClass(CourseMessage.this, MessageDital.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

	}

	/**
	 * 结束刷新
	 * 
	 */
	private class FinishRefresh extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
  
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			mPullRefreshListView.onRefreshComplete();
			super.onPostExecute(result);
		}

	}

	@Override
	public void releseSource() {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void requestSucess(String value) {

	}

 

	/**
	 * Runs on a worker thread and reaches the UI only through handler messages and posts. The
	 * argument fetches the page, but the EndNum guard below reads the field this.cur.
	 */
	public void getData(int cur) {
		handler.sendEmptyMessage(5);
		String content = ClientHelper.selectMyCourseAnnouncement(cur,
				jsessionID);
		// An empty or null response sends only message 6, so no rows are added and no message 1
		// follows.
		if (TextUtils.isEmpty(content)) {
			handler.sendEmptyMessage(6);
		} else {
			Message msg = Message.obtain();
			Bundle b = new Bundle();
			b.putString("value", content);
			msg.setData(b);

			if (this.cur <= this.EndNum) {
				try {

					// The expected shape is an object with an "announcementList" array and a
					// "page" object holding "endNum". Each array item supplies a title, begin
					// date, content, id and course title.
					JSONObject jsonObject = new JSONObject(content);
					String juanzhicontent = jsonObject
							.getString("announcementList");
					Log.e("77777777777777777777777777777777", juanzhicontent);
					String pageinfo = jsonObject.getString("page");
					JSONObject json2 = new JSONObject(pageinfo);
 
					JSONArray jsonArray = new JSONArray(juanzhicontent);
 
					size = jsonArray.length();

					Log.v("2", String.valueOf(size));
					for (int i = 0; i < size; i++) {
 
						JSONObject json3 = (JSONObject) jsonArray.get(i);
						String name = json3.getString("announcementTitle");// 通告名
						String info = json3.getString("beginDate");// 开始日期
						// No picture field is read from the item. picList still gets an entry so
						// that its indices stay aligned with the other lists.
						String picurl="";
						String content2 = json3.getString("announcementContent");// 通告内容

						String id = json3.getString("courseAnnouncementId");// ID	

						 
						String category = json3.getString("courseTitle");// 分类
						
						
						nameList.add(name);
						infoList.add(info);
						picList.add(picurl);
						contentList.add(content2);
						categoryList.add(category);
						idList.add(id);
						Log.e("xxxxxxxx88888888888888888888", category);
					}
					// EndNum is updated only after every item has been appended. If any field is
					// missing, the exception skips this, and items appended before the failure
					// stay in the lists.
					String ENDNUM = json2.getString("endNum"); // last page
																// number
					this.EndNum = Integer.parseInt(ENDNUM);

				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Reached only when cur is already beyond EndNum. Nothing is parsed, and the toast
				// is posted to the main thread.
				handler.post(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), "资料加载完了",
								Toast.LENGTH_SHORT).show();
					}
				});
			}
			// Sent even when parsing failed, so the dialog is dismissed; size is set to the rows
			// this page actually appended.
			size = nameList.size() - NUMBER;
			msg.what = 1;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Loads the first page when the network is up. Setting isRefreshing first makes pull-up wait
	 * until that page has been handled.
	 */
	@Override
	public void requestData() {
		if (MobileSystemHelper.isConnect(getApplicationContext())) {
			isRefreshing = true;
			new Thread(runnable).start();

		} else {

			Toast.makeText(getApplicationContext(), "net not connected",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Performs a GET with the session cookie and returns the body decoded as UTF-8, or null on a
	 * protocol or I/O error. The status code is only logged, so a non-200 body is still returned.
	 */
	public String gethttp(String url) {
		String jsoncontent = null;
		HttpGet get = new HttpGet(url);
		get.addHeader("Cookie", "icourse_SESSION=" + jsessionID);
		HttpClient httpclient = new DefaultHttpClient();
 
		HttpResponse httpResponse;
		try {
			httpResponse = httpclient.execute(get);
			int resCode = httpResponse.getStatusLine().getStatusCode();
			Log.i("1", "resCode = " + resCode);
			jsoncontent = EntityUtils.toString(httpResponse.getEntity(),
					"utf-8");
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(),
					"please check your net connection!", Toast.LENGTH_SHORT)
					.show();
			return null;
		}
		Log.e("+++___++++", jsoncontent);

		return jsoncontent;
	}
}
