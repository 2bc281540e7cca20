/*
 * Shows a grid of courses that grows page by page as the user pulls up, fetched from the server's
 * initLong.action endpoint either by department (id from the launching intent) or by a search
 * query. Worker threads (runnable2 for department listings, runnable3 for search) call gethttp,
 * parse the JSON page into parallel lists locked on nameList, and update EndNum before posting
 * what=2. The main-thread handler then copies the new rows into songsList and binds or refreshes
 * GridAdapter. A separate thread (runnable) loads the category tree into ChapterList and
 * Directory1 and posts what=1. Before a new listing starts, the lists must be cleared and cur=1,
 * NUMBER=0 and EndNum=1 reset, because the fetch and copy steps only ever append.
 */
package com.quavevan.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.quavevan.R;
import com.quavevan.adapters.GridAdapter;
import com.quavevan.data.dao.CourseNode;
import com.quavevan.data.dao.Directory;
import com.quavevan.util.ClientHelper;
import com.quavevan.util.MobileSystemHelper;
import com.quavevan.util.ViewUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassifyFront extends Activity {

	private Context context;

	/**
	 * Category tree parsed from ClientHelper.classifyLoad by runnable; it stays null until that
	 * thread succeeds.
	 */
	Directory directory = null;

	/**
	 * Nodes that directory.print returns under the first top course; selectListener filters it by
	 * parent id to build Directory2.
	 */
	ArrayList<CourseNode> finallist = null;

	/**
	 * One map per node in finallist, with keys name, id, pId and level.
	 */
	ArrayList<HashMap<String, String>> ChapterList = new ArrayList<HashMap<String, String>>();
	/**
	 * Only the level-0 nodes, as name/id maps; handler case 1 copies their names into directory1.
	 */
	ArrayList<HashMap<String, String>> Directory1 = new ArrayList<HashMap<String, String>>();
	/**
	 * Children of the selected Directory1 entry, rebuilt by selectListener and read by
	 * buildNavigation.
	 */
	ArrayList<HashMap<String, String>> Directory2 = new ArrayList<HashMap<String, String>>();
	/**
	 * onCreate seeds this with one placeholder entry; handler case 1 clears it, so the placeholder
	 * is gone once the tree arrives.
	 */
	ArrayList<String> directory1 = new ArrayList<String>();
	ArrayList<String> directory2 = new ArrayList<String>();
	/**
	 * Login state from the "info" preferences; 0 sends the user to Login or Course_nologin, any
	 * other value to Mine or Course.
	 */
	int statu;

	/**
	 * The value "0" makes getClassifyData drop the departmentInfoId parameter, so every department
	 * is listed.
	 */
	private String departmentInfoId;

	/**
	 * Search text; while it is null, pulling up loads more department pages through runnable2
	 * instead of search pages through runnable3.
	 */
	private String Index;

	private int d1_pos;

	private int d2_pos;

	/**
	 * cur is the 1-based page sent as the cur parameter, and NUMBER counts rows already copied
	 * into songsList. EndNum starts at 1 so page 1 always passes the cur <= EndNum test; example:
	 * if page 1 reports endNum 3, pulls fetch pages 2 and 3, and at cur 4 only the finished toast
	 * shows.
	 */
	int cur = 1;
	int NUMBER = 0;
	int EndNum = 1;
	/**
	 * Set by the handler on every page and checked before an item click opens a course.
	 */
	boolean isNetConnected = true;// 判断是否有网络链接
	/**
	 * Raw category JSON from ClientHelper.classifyLoad, passed to the Directory constructor.
	 */
	private String jsonArray;
	/**
	 * The seven lists from nameList to courseInfoIdList run in parallel: index i in each describes
	 * the same course. Both fetch methods append to them under the nameList lock, so they always
	 * grow together.
	 */
	ArrayList<String> nameList = new ArrayList<String>();
	ArrayList<String> infoList = new ArrayList<String>();
	ArrayList<String> fuzerenList = new ArrayList<String>();
	ArrayList<String> begintimeList = new ArrayList<String>();
	ArrayList<String> picList = new ArrayList<String>();
	ArrayList<String> contentList = new ArrayList<String>();
	ArrayList<String> courseInfoIdList = new ArrayList<String>();
	/**
	 * Rows shown in the grid, as maps keyed ItemText, ItemImage, ItemInfo, beginTime and fuzeren.
	 * GridAdapter is built on this same list, so notifyDataSetChanged shows rows that are appended
	 * later.
	 */
	ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> searchList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();

	private PullToRefreshGridView gridview;
	private NavigationAdapter navigationAdapter;
	private SimpleAdapter saImageItems;
	private GridAdapter adapter;
	ArrayAdapter<String> adapter1 = null;
	ArrayAdapter<String> adapter2 = null;
	private int height;

	/**
	 * Course count of the last parsed page (array length minus 2); the handler copies exactly this
	 * many rows.
	 */
	int size;
	int counter = 1;
	private SearchView sv;
	/**
	 * Field initializers run in order, so Directory2 already exists here but is empty, and navs
	 * starts as an empty list.
	 */
	private List<Navigation> navs = buildNavigation();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.classfiy_front);

		// The category tree loads only when a connection exists; offline, the offline panel
		// replaces the grid.
		if (MobileSystemHelper.isConnect(getApplicationContext())) {
			new Thread(runnable).start();
		} else {
			Toast.makeText(getApplicationContext(), "net not connected", Toast.LENGTH_SHORT)
					.show();
			unconnectedlayout(getApplicationContext());

		}
		SharedPreferences settings = getSharedPreferences("info", 0);// 存储登录状态
		statu = settings.getInt("statu", 0);
		directory1.add("请选择");
		// Starts fetching page 1 of the course list, whether or not the tree load above was
		// started.
		new Thread(runnable2).start();

		// 搜索栏
		sv = (SearchView) findViewById(R.id.sv);
		sv.setIconifiedByDefault(false);
		sv.setQueryHint("课程名称/教师");// 设置搜索栏的默认提示内容
		// Returning true overrides the default close behaviour, so the X neither clears nor
		// collapses the field.
		sv.setOnCloseListener(new SearchView.OnCloseListener() {// 设置搜索栏“X”监听器
					@Override
					public boolean onClose() {
						return true;
					}
				});
		ViewUtil.optimizeSearchView(sv);
		sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {// 设置搜索内容监听器

					@Override
					public boolean onQueryTextChange(String newText) {
						// Emptying the field returns to the department listing: the lists are
						// cleared, paging restarts, Index becomes null and runnable2 fetches page
						// 1 again.
						if (TextUtils.isEmpty(newText)) {// 当搜索内容为空时
							// Uses the same lock as the fetch threads and the handler, so no row
							// is cleared while half of it is appended.
							synchronized (nameList) {
								nameList.clear();
								infoList.clear();
								begintimeList.clear();
								fuzerenList.clear();
								picList.clear();
								contentList.clear();
								courseInfoIdList.clear();
								songsList.clear();
								lstImageItem.clear();
							}
							if (MobileSystemHelper
									.isConnect(getApplicationContext())) {
								cur = 1;
								EndNum = 1;
								NUMBER = 0;

								Index = null;
								new Thread(runnable2).start();
							} else {
								Toast.makeText(getApplicationContext(),
										"net not connected", 0).show();
							}
						}
						return true;
					}

					@Override
					public boolean onQueryTextSubmit(String query) {
						Toast.makeText(getApplicationContext(),
								"您搜索的是:" + query, Toast.LENGTH_SHORT).show();
						// Index is set before runnable3 starts, and later pulls use it to pick
						// runnable3.
						Index = query;
						cur = 1;
						NUMBER = 0;
						EndNum = 1;
						synchronized (nameList) {
							nameList.clear();
							infoList.clear();
							begintimeList.clear();
							fuzerenList.clear();
							picList.clear();
							contentList.clear();
							courseInfoIdList.clear();
							songsList.clear();
							lstImageItem.clear();
						}
						if (MobileSystemHelper
								.isConnect(getApplicationContext())) {
							new Thread(runnable3).start();
						} else {
							Toast.makeText(getApplicationContext(),
									"net not connected", 0).show();
						}
						return true;
					}

				});

		// runOnUiThread calls from runnable2 are queued behind this onCreate call, so classifyInfo
		// is assigned before they run.
		classifyInfo = (TextView) findViewById(R.id.classificationInfo);
	}

	/**
	 * Runs a blocking GET and returns the body decoded as UTF-8, or null when the request fails.
	 * The status code is only logged, so a non-200 body is still returned. It must run off the
	 * main thread, and each call makes its own client and shuts it down in finally.
	 */
	public String gethttp(String url) {
		String jsoncontent = null;
		HttpGet getMethod = new HttpGet(url);
		HttpClient httpClient = new DefaultHttpClient();
		try {

			HttpResponse response = httpClient.execute(getMethod);// 发起GET请求
			Log.i("1", "resCode = " + response.getStatusLine().getStatusCode()); // 获取响应码
			jsoncontent = EntityUtils.toString(response.getEntity(), "utf-8");// 获取服务器响应内容
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// The caller is a worker thread, so the toast goes through showToast, which posts it
			// to the UI thread.
			showToast("please check your net connection!", Toast.LENGTH_SHORT);
			jsoncontent = null;
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return jsoncontent;
	}

	private void showToast(final String text, final int duration) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(getApplicationContext(), text, duration).show();
			}
		});
	}

	/**
	 * Fetches one search page (page cur) for index and appends its courses to the parallel lists.
	 * It then posts what=2 so the handler can show them.
	 */
	public void getSearchData(String index) {

		String response;

		// 搜索内容需编码后再拼入URL
		String searchText;
		try {
			// Encoding keeps spaces and non-ASCII text valid in the URL, e.g. "java web" becomes
			// "java+web". A null index is encoded as the text "null".
			searchText = URLEncoder.encode(String.valueOf(index), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			searchText = index;
		}
		// Example request: SERVER_HOST + "initLong.action?searchText=java+web&cur=2".
		response = gethttp(ClientHelper.SERVER_HOST
				+ "initLong.action?searchText=" + searchText + "&cur=" + cur);

		Message msg = Message.obtain();
		Bundle data = new Bundle();
		data.putString("value", response);
		msg.setData(data);
		Log.v("\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014",
				String.valueOf(cur));
		// Past the last reported page, nothing is requested from the parsed data.
		if (cur <= EndNum)
			try {
				JSONArray arr;

				arr = new JSONArray(response);
				// The last two array elements are not courses. With 11 elements, courses sit at
				// 0..8, paramMap is read from element 9, and element 10 is not read.
				size = arr.length() - 2;
				Log.v("!!!!!!!!!!!", String.valueOf(arr.length()));
				for (int i = 0; i < size; i++) {
					JSONObject temp = (JSONObject) arr.get(i);// 转换成json对象
					String name;
					String info;
					String picurl;
					String fuzerenString;
					String beginTimeString;

					name = temp.getString("courseTitle");
					Log.v("1", name);
					// With an empty coursePrincipal, the principal line in info and fuzerenString
					// are left blank.
					if (temp.getString("coursePrincipal").equals("")) {
						info = "开课时间："
								+ temp.getString("beginCourseDate")
								+ "\n负责人："
								+ "\n课程编号："
								+ temp.getString("chooseCourseMode");
						fuzerenString = "";
						beginTimeString = temp.getString("beginCourseDate");
					} else {
						info = "开课时间："
								+ temp.getString("beginCourseDate")
								+ "\n负责人："
								+ temp.getString("coursePrincipalName")
								+ "\n课程编号："
								+ temp.getString("chooseCourseMode");
						fuzerenString = temp.getString("coursePrincipalName");
						beginTimeString = temp.getString("beginCourseDate");
					}
					// appPicUrl is a path relative to the server's ICourseFiles/ folder.
					picurl = ClientHelper.SERVER_HOST + "ICourseFiles/"
							+ temp.getString("appPicUrl");
					String content = temp.getString("descAttach");
					String courseInfoId = temp.getString("courseInfoId");

					synchronized (nameList) {
						nameList.add(name);
						infoList.add(info);
						begintimeList.add(beginTimeString);
						fuzerenList.add(fuzerenString);
						picList.add(picurl);
						contentList.add(content);
						courseInfoIdList.add(courseInfoId);
					}
					Log.e("sousuole", name);
				}

				// paramMap holds a JSON string, so it is parsed a second time; a non-numeric
				// endNum ends in the generic catch and leaves EndNum unchanged.
				JSONObject tempjson = (JSONObject) arr.get(size);
				String paramMap = tempjson.getString("paramMap");
				JSONObject dataJson = new JSONObject(paramMap);
				String ENDNUM = dataJson.getString("endNum");

				EndNum = Integer.parseInt(ENDNUM);

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		else {
			Looper.prepare();
			Toast.makeText(getApplicationContext(), "资料加载完了",
					Toast.LENGTH_SHORT).show();
			Looper.loop();
		}
		// The message is posted whether parsing succeeded or not, so the handler always runs after
		// a fetch.
		msg.what = 2;
		handler.sendMessage(msg);
	}

	/**
	 * Department version of getSearchData: it has the same parsing, list appends, EndNum update
	 * and what=2 post. departmentInfoId must be non-null because equals is called on it.
	 */
	public void getClassifyData(String departmentInfoId) {

		String response;
		// Example: departmentInfoId "12" on page 2 requests
		// "initLong.action?departmentInfoId=12&cur=2"; "0" requests "initLong.action?cur=2".
		if (departmentInfoId.equals("0"))
			response = gethttp(ClientHelper.SERVER_HOST
					+ "initLong.action?cur=" + cur);
		else
			response = gethttp(ClientHelper.SERVER_HOST
					+ "initLong.action?departmentInfoId=" + departmentInfoId
					+ "&cur=" + cur);
		Message msg = Message.obtain();
		Bundle data = new Bundle();
		data.putString("value", response);
		msg.setData(data);
		Log.v("\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014",
				String.valueOf(cur));
		if (cur <= EndNum)
			try {
				JSONArray arr;
				arr = new JSONArray(response);
				size = arr.length() - 2;
				Log.v("!!!!!!!!!!!", String.valueOf(arr.length()));
				for (int i = 0; i < size; i++) {
					JSONObject temp = (JSONObject) arr.get(i);// 转换成json对象
					String name;
					String info;
					String picurl;
					String fuzerenString;
					String beginTimeString;
					name = temp.getString("courseTitle");
					Log.v("1", name);
					if (temp.getString("coursePrincipal").equals("")) {
						info = "开课时间："
								+ temp.getString("beginCourseDate")
								+ "\n负责人："
								+ "\n课程编号："
								+ temp.getString("chooseCourseMode");
						fuzerenString = "";
						beginTimeString = temp.getString("beginCourseDate");
					} else {
						info = "开课时间："
								+ temp.getString("beginCourseDate")
								+ "\n负责人："
								+ temp.getString("coursePrincipalName")
								+ "\n课程编号："
								+ temp.getString("chooseCourseMode");
						fuzerenString = temp.getString("coursePrincipalName");
						beginTimeString = temp.getString("beginCourseDate");
					}
					picurl = ClientHelper.SERVER_HOST + "ICourseFiles/"
							+ temp.getString("appPicUrl");
					String content = temp.getString("descAttach");
					String courseInfoId = temp.getString("courseInfoId");

					synchronized (nameList) {
						nameList.add(name);
						infoList.add(info);
						begintimeList.add(beginTimeString);
						fuzerenList.add(fuzerenString);
						picList.add(picurl);
						contentList.add(content);
						courseInfoIdList.add(courseInfoId);
					}
				}

				// 反馈数据
				JSONObject tempjson = (JSONObject) arr.get(size);
				String paramMap = tempjson.getString("paramMap");
				JSONObject dataJson = new JSONObject(paramMap);
				String ENDNUM = dataJson.getString("endNum");

				EndNum = Integer.parseInt(ENDNUM);

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		else {
			Looper.prepare();
			Toast.makeText(getApplicationContext(), "资料加载完了",
					Toast.LENGTH_SHORT).show();
			Looper.loop();
		}
		msg.what = 2;
		handler.sendMessage(msg);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.classify, menu);
		return true;
	}

	/**
	 * Bottom-bar click handler: like bt2click, bt3click and fenlei, it starts the target activity
	 * and finishes this one, so these screens do not stack.
	 */
	public void bt1click(View v) {
		Intent intent = new Intent();
		intent.setClass(ClassifyFront.this, MainActivity.class);
		startActivity(intent);
		this.finish();
	}

	public void bt2click(View v) {
		Intent intent = new Intent();
		// Relaunches this screen with a fresh Intent that has no extras.
		intent.setClass(ClassifyFront.this, ClassifyFront.class);
		startActivity(intent);
		this.finish();
	}

	public void bt3click(View v) {
		String statuText = String.valueOf(statu);
		Log.v("debug", "dianjile");
		Log.v("debug", statuText);
		// statu was read in onCreate, or re-read by the last grid item click.
		if (statu == 0) {
			Intent intent = new Intent();
			intent.setClass(ClassifyFront.this, Login.class);
			startActivity(intent);
			this.finish();

		} else {
			Intent intent = new Intent();
			intent.setClass(ClassifyFront.this, Mine.class);
			startActivity(intent);
			this.finish();
		}
	}

	public void fenlei(View v) {
		Intent intent = new Intent();
		intent.setClass(ClassifyFront.this, Classify.class);
		startActivity(intent);
		this.finish();
	}

	/**
	 * Created during field initialisation on the main thread, so it handles messages on the main
	 * looper and may touch views.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Replaces the placeholder with the level-0 category names.
				directory1.clear();
				for (int i = 0; i < Directory1.size(); i++) {

					directory1.add(Directory1.get(i).get("name"));

				}
				break;
			case 2:
				// On page 1 with rows already present, a songsList of exactly 9 rows is dropped
				// before the new rows are copied in.
				if (nameList.size() != 0 && cur == 1
						& songsList.size() == 9)
					songsList.clear();

				synchronized (nameList) {
					// Copies rows starting at NUMBER, so each page continues where the last one
					// stopped. Example: page 1 with size 9 copies indices 0..8 and leaves NUMBER
					// at 9; page 2 then copies 9..17.
					for (int i = 0; i < size; i++) {
						HashMap<String, String> map = new HashMap<String, String>();

						// Running out of entries in nameList here means the request or the parse
						// produced nothing, and item clicks are then refused.
						if (NUMBER < nameList.size()) {
							map.put("ItemText", nameList.get(NUMBER));
							map.put("ItemImage", picList.get(NUMBER));
							map.put("ItemInfo", infoList.get(NUMBER));
							map.put("beginTime", begintimeList.get(NUMBER));
							map.put("fuzeren", fuzerenList.get(NUMBER));
							songsList.add(map);
							NUMBER++;
							isNetConnected = true;
						} else {
							Toast.makeText(ClassifyFront.this, "加载失败，请检查网络连接!", Toast.LENGTH_SHORT)
									.show();
							isNetConnected = false;
						}

					}
				}

				gridview = (PullToRefreshGridView) findViewById(R.id.pullToRefreshGridView1);
				// Page 1 builds a new adapter over songsList, and later pages only notify the
				// existing one.
				if (cur == 1) {
					adapter = new GridAdapter(ClassifyFront.this, songsList);
					gridview.setAdapter(adapter);

				} else {
					adapter.notifyDataSetChanged();
				}
				// Only pulling from the end is enabled, so the pull-down callback below only ends
				// the refresh indicator.
				gridview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
				// The listener is registered again on every what=2 message, and each call replaces
				// the one before.
				gridview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<GridView> refreshView) {
						// 下拉刷新

						new FinishRefresh().execute();

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<GridView> refreshView) {
						// 上拉刷新
						if (MobileSystemHelper
								.isConnect(getApplicationContext())) {
							// cur is raised before the thread starts, and the thread reads it to
							// request the next page. The notify and success toast below run at
							// once; the new rows appear only when the next what=2 arrives.
							cur++;
							refreshView.setPullLabel("正在加载");
							new Thread(Index == null ? runnable2 : runnable3).start();
						} else {
							Toast.makeText(getApplicationContext(),
									"net not connected", 0).show();
						}

						adapter.notifyDataSetChanged();
						Toast.makeText(ClassifyFront.this, "加载成功",
								Toast.LENGTH_SHORT).show();
						new FinishRefresh().execute();
					}

				});

				// 绑定监听器
				gridview.setOnItemClickListener(new ItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if (!isNetConnected) {
							Toast.makeText(ClassifyFront.this, "无网络", Toast.LENGTH_SHORT)
									.show();
						} else {
							SharedPreferences info = getSharedPreferences(
									"info", 0);
							// Re-read here so that a login made after onCreate still picks the
							// right course screen.
							statu = info.getInt("statu", 0);
							Log.e("/////////////", String.valueOf(statu));
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							Log.v("ddddd", String.valueOf(contentList.size()));
							// position indexes the parallel lists directly, which match the grid
							// because rows are copied in list order from index 0.
							bundle.putCharSequence("coursetitle",
									nameList.get(position));
							bundle.putCharSequence("courseinfo",
									infoList.get(position));
							bundle.putCharSequence("content",
									contentList.get(position));
							bundle.putCharSequence("appPicUrl",
									picList.get(position));
							bundle.putCharSequence("courseInfoId",
									courseInfoIdList.get(position));
							if (statu == 0) {
								intent.setClass(ClassifyFront.this,
										Course_nologin.class);
								intent.putExtras(bundle);
								startActivity(intent);
							} else {
								intent.setClass(ClassifyFront.this,
										Course.class);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						}
					}
				});

				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Has no background work; it serves only to call onRefreshComplete on the UI thread after the
	 * current pull callback has returned.
	 */
	private class FinishRefresh extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			gridview.onRefreshComplete();
		}
	}

	/**
	 * Opens Course with no extras, whatever item is clicked.
	 */
	public class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {

		public void onItemClick(AdapterView<?> parent, View _view, int _position,
				long id) {
			Intent intent = new Intent();
			intent.setClass(ClassifyFront.this, Course.class);
			startActivity(intent);
		}

	}

	/**
	 * Reads the Directory1 entry at d1_pos, not the position passed in. It rebuilds Directory2
	 * from finallist nodes whose parent id matches, rebuilds navs, resets paging and the lists,
	 * then restarts runnable2.
	 */
	private AdapterView.OnItemSelectedListener selectListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView parent, View v, int position,
				long id) {
			String d1_id = Directory1.get(d1_pos).get("id");
			departmentInfoId = d1_id;
			Directory2.clear();
			for (int i = 0; i < finallist.size(); i++) {
				// Parent ids are compared as strings, because Directory1 stores ids as text.
				if ((String.valueOf(finallist.get(i).getPID())).equals(d1_id)) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("name", finallist.get(i).getName());
					map.put("id", String.valueOf(finallist.get(i).getID()));

					Directory2.add(map);
				}
			}
			// clear empties the old list, and navs then points to a freshly built one;
			// NavigationAdapter reads the field on each call.
			navs.clear();
			navs = buildNavigation();

			cur = 1;
			NUMBER = 0;
			EndNum = 1;
			nameList.clear();
			infoList.clear();
			begintimeList.clear();
			fuzerenList.clear();
			picList.clear();
			contentList.clear();
			courseInfoIdList.clear();
			songsList.clear();
			lstImageItem.clear();

			new Thread(runnable2).start();
		}

		@Override
		public void onNothingSelected(AdapterView parent) {
		}

	};

	/**
	 * Exit dialog buttons: the positive one ends the whole process through System.exit(0) after
	 * finishing this activity; the negative one does nothing beyond the dialog's own dismissal.
	 */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				getApplication().onTerminate();
				ClassifyFront.this.finish();
				System.exit(0);
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Loads the category tree on a worker thread. It flattens the nodes under the first top course
	 * into ChapterList, and the level-0 nodes into Directory1. what=1 is posted even after a
	 * failure, so the handler then shows whatever Directory1 holds.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			Message msg = Message.obtain();
			try {

				jsonArray = ClientHelper.classifyLoad();
				try {
					directory = new Directory(jsonArray);
					Log.e("333333333333333333",
							String.valueOf(((CourseNode) directory
									.getTopCourse().get(0)).getID()));
					// print walks the tree from the id of the first top course; an empty top list
					// throws here and the inner catch skips the list building.
					finallist = directory.print(directory,
							((CourseNode) directory.getTopCourse().get(0))
									.getID());
					Log.e("333333333333333333", String.valueOf(finallist.size()));

					for (int i = 0; i < finallist.size(); i++) {
						HashMap<String, String> map = new HashMap<String, String>();// 小目录，中目录，大目录
						map.put("name", finallist.get(i).getName());
						map.put("id", String.valueOf(finallist.get(i).getID()));
						map.put("pId", String.valueOf(finallist.get(i).getPID()));
						map.put("level",
								String.valueOf(finallist.get(i).getLevel()));
						ChapterList.add(map);
						if (finallist.get(i).getLevel() == 0) {
							HashMap<String, String> map2 = new HashMap<String, String>();
							map2.put("name", finallist.get(i).getName());
							map2.put("id",
									String.valueOf(finallist.get(i).getID()));
							Directory1.add(map2);
						}
					}
					Log.e("-------", Directory1.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			msg.what = 1;

			handler.sendMessage(msg);

		}
	};
	/**
	 * Category label at the top; runnable2 sets it from the intent's classifyName extra.
	 */
	private TextView classifyInfo = null;
	Runnable runnable2 = new Runnable() {

		@Override
		public void run() {
			// Looper.prepare is needed before any Toast on this thread. The looper is quit before
			// Looper.loop, so the loop returns at once and the thread ends.
			Looper.prepare();

			// Past the last page, only the finished toast is shown.
			if (cur <= EndNum) {
				try {
					Intent intent = getIntent();
					// The intent's "extra" carries the department id and "classifyName" carries
					// the label to show.
					String StringE = intent.getStringExtra("extra");
					final String classifyName = intent.getStringExtra("classifyName");
					// 获取科目ID
					departmentInfoId = StringE;
					Log.e("ddddd", departmentInfoId);
					// View updates must happen on the UI thread, not on this worker.
					runOnUiThread(new Runnable() {

						public void run() {
							classifyInfo.setText(classifyName);
						}

					});

				} catch (Exception e) {

					// Any exception in this block falls back to "0", which lists every department.
					departmentInfoId = "0";
				}
				getClassifyData(departmentInfoId);
			} else {
				showToast("资料加载完了", Toast.LENGTH_SHORT);

			}

			Looper.myLooper().quit();
			Looper.loop();

		}
	};

	/**
	 * Search version of runnable2: it fetches page cur for Index through getSearchData, with the
	 * same end-of-pages guard and looper handling.
	 */
	Runnable runnable3 = new Runnable() {

		@Override
		public void run() {
			Looper.prepare();

			if (cur <= EndNum)
				getSearchData(Index);
			else {
				showToast("资料加载完了", Toast.LENGTH_SHORT);

			}

			Looper.myLooper().quit();
			Looper.loop();

		}
	};

	/**
	 * Shows the offline panel (LinearLayout4) and hides the grid. INVISIBLE keeps the grid's space
	 * in the layout.
	 */
	private void unconnectedlayout(Context context) {
		LinearLayout layout = new LinearLayout(context);
		layout = (LinearLayout) findViewById(R.id.LinearLayout4);
		layout.setVisibility(View.VISIBLE);
		PullToRefreshGridView grid = new PullToRefreshGridView(getApplicationContext());
		grid = (PullToRefreshGridView) findViewById(R.id.pullToRefreshGridView1);
		grid.setVisibility(View.INVISIBLE);
	}

	/**
	 * Reverse of unconnectedlayout: it hides the offline panel and shows the grid again.
	 */
	private void connectedlayout(Context context) {
		LinearLayout layout = new LinearLayout(context);
		layout = (LinearLayout) findViewById(R.id.LinearLayout4);
		layout.setVisibility(View.INVISIBLE);
		PullToRefreshGridView grid = new PullToRefreshGridView(getApplicationContext());
		grid = (PullToRefreshGridView) findViewById(R.id.pullToRefreshGridView1);
		grid.setVisibility(View.VISIBLE);
	}

	/**
	 * Retry handler for the offline panel. When connected, it restores the grid and reloads the
	 * category tree only; the course list is not fetched again here.
	 */
	public void Bt_exit(View view) {
		if (MobileSystemHelper.isConnect(getApplicationContext())) {
			connectedlayout(getApplicationContext());
			new Thread(runnable).start();
		} else {
			Toast.makeText(getApplicationContext(), "无网络，请检查网络", Toast.LENGTH_SHORT).show();

			unconnectedlayout(getApplicationContext());

		}

	}

	/**
	 * Builds one Navigation per Directory2 entry, using the index as id, the literal "url" and the
	 * entry's name; the result is empty while Directory2 is empty.
	 */
	private List<Navigation> buildNavigation() {
		List<Navigation> navigations = new ArrayList<Navigation>();
		for (int i = 0; i < Directory2.size(); i++) {

			navigations.add(new Navigation(i, "url", Directory2.get(i).get(
					"name")));

		}

		Log.e("dianjile", navigations.toString());

		return navigations;
	}

	/**
	 * Serves the current navs list. getView reuses convertView, and it casts the inflated
	 * navigation_item root to TextView, so that layout's root must be a TextView.
	 */
	class NavigationAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return navs.size();
		}

		@Override
		public Object getItem(int position) {
			return navs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.navigation_item, null);

			}
			((TextView) convertView).setText(navs.get(position).getTitle());
			return convertView;
		}

	}

	/**
	 * Sets the window title from the clicked row's ItemText, so the adapter's items must be maps
	 * with that key.
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {

			HashMap<String, Object> item = (HashMap<String, Object>) parent
					.getItemAtPosition(position);

			// 显示信息
			setTitle((String) (item.get("ItemText")));

		}
	}

	/**
	 * The back key opens a confirm dialog whose positive and negative buttons both go to listener.
	 * The method returns false for every key and never calls super.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			AlertDialog isExit = new AlertDialog.Builder(this).create();

			isExit.setTitle("系统提示");

			isExit.setMessage("确定要退出吗?");

			isExit.setButton("确定", listener);

			isExit.setButton2("取消", listener);

			isExit.show();

		}
		return false;
	}
}
