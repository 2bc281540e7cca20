/*
 * Shows a paged list of courses fetched as JSON from the server, loads further pages when the user
 * pulls up, opens a course screen when a row is tapped, and opens other screens from footer views.
 * Worker threads run getData or getSearchData, which append each course's fields to five parallel
 * lists and update EndNum from the page's paramMap element. They then post a message to handler,
 * which copies the new entries into songsList and binds or refreshes a LazyAdapter on the UI
 * thread. The page counter cur is advanced before each further fetch and checked against EndNum,
 * while doneLoading keeps pull-ups from overlapping. The back key asks for confirmation before the
 * process exits.
 */
package com.quavevan.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavevan.R;
import com.quavevan.adapters.LazyAdapter;
import com.quavevan.util.ClientHelper;
import com.quavevan.util.MobileSystemHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//首页

public class MainActivity extends Activity implements View.OnClickListener{
	/**
	 * Keys of each row map in songsList, which is handed to LazyAdapter; KEY_ID and KEY_TITLE are
	 * both filled with the course title.
	 */
	public static final String KEY_THUMB_URL = "thumb_url";    public static final String KEY_ARTIST = "artist";    public static final String KEY_TITLE = "title";
	static final String KEY_SONG = "song";
	static final String KEY_ID = "id";
	static final String KEY_DURATION = "duration";

	public PullToRefreshListView mPullRefreshListView;
	private LazyAdapter adapter;
	ArrayList<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();  
	/**
	 * Last page number, taken from paramMap.endNum; it starts at 1 so the first page is always
	 * requested, and every later fetch runs only while cur <= EndNum.
	 */
	int EndNum=1;
	/**
	 * Page number sent as the cur query parameter; it starts at 1 and is incremented before each
	 * pull-up fetch, and handler treats cur == 1 as "build a new adapter".
	 */
	int cur=1;
    boolean isRefreshing=false; 
    /**
     * Parallel lists: index i in each describes the same course, and pages are appended in order,
     * so list row position p reads index p - 1 of every list.
     */
    ArrayList<String>nameList=new ArrayList<String>();
	ArrayList<String>infoList=new ArrayList<String>();
	ArrayList<String>picList=new ArrayList<String>();
	ArrayList<String>contentList=new ArrayList<String>();

	ArrayList<String>courseInfoIdList=new ArrayList<String>();
	private TextView view2;
	private TextView view3;
	private ImageView view4;
	private TextView view5;
	private int width;
	private int height;

	private SearchView sv;
	private Button firstPageButton ;
	/**
	 * Index of the next parallel-list entry not yet copied into songsList; with 10 courses per
	 * page it is 10 after page 1, so page 2 copies indices 10 to 19.
	 */
	int NUMBER=0;
	ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> searchList = new ArrayList<HashMap<String, String>>();

	/**
	 * Login state read from the "info" preferences; 0 opens Course_nologin for a tapped row, any
	 * other value opens Course.
	 */
	int statu;
	/**
	 * Number of course objects in the latest page: the JSON array length minus 2, so a 12-element
	 * array yields 10 courses and index 10 holds paramMap.
	 */
	private int size;
	private String Index;
	boolean isMobileConnected;
	boolean isWifiConnected;
	/**
	 * Cleared by handler when a page arrives with no courses; item taps then only show a "no
	 * network" toast.
	 */
	boolean isNetConnected=true;
	/**
	 * True once the last page has been bound; onPullUpToRefresh starts a new fetch only while it
	 * is true, and clears it first so a second pull waits.
	 */
	boolean doneLoading=false;

	/**
	 * Created in a field initializer, so it is bound to the looper of the thread building the
	 * activity, the main thread; what == 1 comes from getData and what == 2 from getSearchData.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// On the first page, the rows already in songsList are dropped before copying.
				if (nameList.size() != 0 & cur==1) {
					songsList.clear();
				}
				// Copies size entries starting at NUMBER; if no course was ever parsed, each pass
				// instead shows the load-failure toast and marks the network as down.
				for (int i = 0; i < size; i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					Log.e( "========", String.valueOf(NUMBER)); 
					if (nameList.size() != 0) {
										Log.e( "========", String.valueOf(NUMBER));
						try {
						map.put(KEY_ID, nameList.get(NUMBER));
						map.put(KEY_TITLE, nameList.get(NUMBER));
						map.put(KEY_ARTIST, infoList.get(NUMBER));
						map.put(KEY_THUMB_URL,picList.get(NUMBER));
						songsList.add(map);
						NUMBER++;}
		    			catch(Exception e){}
					} else {
						Toast.makeText(MainActivity.this, "加载失败，请检查网络连接!",
								Toast.LENGTH_SHORT).show();
						isNetConnected=false;
					}

				}

				 // Page 1 attaches a fresh adapter; later pages only notify the existing one,
				 // since songsList is the same object it holds. Both paths reopen pull-up loading.
				 if (cur==1){
					adapter = new LazyAdapter(MainActivity.this ,songsList);
					mPullRefreshListView.setAdapter(adapter);
				    doneLoading=true;}
				else {
					adapter.notifyDataSetChanged();
				    doneLoading=true;
					}
				break;
			case 2:
				// Same copying as case 1 for search results, without clearing songsList and
				// without catching a bad index.
				for (int i = 0; i < size; i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					if (nameList.size() != 0) {
						map.put(KEY_ID, nameList.get(NUMBER));
						map.put(KEY_TITLE, nameList.get(NUMBER));
						map.put(KEY_ARTIST, infoList.get(NUMBER));
						map.put(KEY_THUMB_URL, picList.get(NUMBER));
						songsList.add(map);
						NUMBER++;
					} else {
						Toast.makeText(MainActivity.this, "加载失败，请检查网络连接!",
								Toast.LENGTH_SHORT).show();
						isNetConnected = false;
					}

				}
				// 搜索结果显示列表

				mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.list);

				// A new adapter over songsList is built every time, but it is attached only for
				// page 1.
				adapter = new LazyAdapter(MainActivity.this, songsList);
				if (cur == 1)
					mPullRefreshListView.setAdapter(adapter);
				else
					adapter.notifyDataSetChanged();
				// Replaces the listeners set in onCreate, so once search results are shown,
				// pull-up fetches further search pages through runnable3.
				mPullRefreshListView
						.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
							@Override
							public void onPullDownToRefresh(
									PullToRefreshBase<ListView> refreshView) {
								Toast.makeText(MainActivity.this,
										"Pulling Down  !", Toast.LENGTH_SHORT)
										.show();
								new FinishRefresh().execute();
							}

							@Override
							public void onPullUpToRefresh(
									PullToRefreshBase<ListView> refreshView) {
								Toast.makeText(MainActivity.this, "正在加载... ",
										Toast.LENGTH_SHORT).show();
								// cur is advanced before the thread starts so runnable3 requests
								// the next page.
								cur++;

								if (MobileSystemHelper
										.isConnect(getApplicationContext())) {
									refreshView.setPullLabel("正在加载");
									Thread thread = new Thread(runnable3);
									thread.start();
								} else {
									Toast.makeText(getApplicationContext(),
											"net not connected",
											Toast.LENGTH_SHORT).show();
								}

								adapter.notifyDataSetChanged();
								Toast.makeText(MainActivity.this, "加载成功",
										Toast.LENGTH_SHORT).show();
								new FinishRefresh().execute();
							}
						});

				mPullRefreshListView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// Same as the item listener in onCreate; position - 1 indexes the
								// parallel lists.
								if (!isNetConnected) {
									Toast.makeText(MainActivity.this, "无网络",
											Toast.LENGTH_SHORT).show();
								} else {
									SharedPreferences info = getSharedPreferences(
											"info", Context.MODE_PRIVATE);
									statu = info.getInt("statu", 0);
									Log.e("/////////////",
											String.valueOf(statu));
									Intent intent = new Intent();
									Bundle bundle = new Bundle();
                                    Log.e("dfkdjfkjdkfj11111111", String.valueOf(contentList.size()));
									bundle.putCharSequence("coursetitle",
											nameList.get(position - 1));
									Log.e("ddddddddddddd",
											nameList.get(position - 1));
									bundle.putCharSequence("courseinfo",
											infoList.get(position - 1));
									bundle.putCharSequence("content",
											contentList.get(position - 1));
									if (contentList.get(position - 1).equals("")){
									    Log.e("ddddddddddddd", "bugeilidafjdkfjlkfja");}
								    
									bundle.putCharSequence("appPicUrl",
											picList.get(position - 1));
									bundle.putCharSequence("courseInfoId",
											courseInfoIdList.get(position - 1));
									if (statu == 0) {

										intent.setClass(MainActivity.this,
												Course_nologin.class);
										intent.putExtras(bundle);
										startActivity(intent);

									} else {
										intent.setClass(MainActivity.this,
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
	 * Fetches the current page, used for the first load in onCreate and for the retry in Bt_exit.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// gethttp and getData show their failure toasts through showToast on the UI thread, so
			// this worker thread needs no looper and ends after the page.
			getData(cur);
		}
	};

	Runnable runnable2 = new Runnable() {
		@Override
		public void run() {
			Log.v("ys", String.valueOf(songsList.size()));
			    
			    // cur was already advanced by the pull-up; with EndNum = 3 and cur = 4 no request
			    // is sent, and doneLoading is reset here because handler is not reached.
			    if (cur<=EndNum)
				getData(cur);
				else {
			    showToast("暂无新资源了", Toast.LENGTH_SHORT);
			    doneLoading=true;
				}
		}
	};
	Runnable runnable3 = new Runnable() {
		@Override
		public void run() {
			    // Search counterpart of runnable2; it leaves doneLoading unchanged.
			    if (cur<=EndNum)
				getSearchData(Index);
				else
			    showToast("暂无新资源了", Toast.LENGTH_SHORT);
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
	    firstPageButton=(Button) findViewById(R.id.button1);
	    //添加按下的效果
	    firstPageButton.setBackground(getResources().getDrawable(R.drawable.b1_2));

		view2=(TextView)findViewById(R.id.imageView2);
	    view3=(TextView)findViewById(R.id.imageView3);
	    view5=(TextView)findViewById(R.id.imageView5);
	    view4=(ImageView)findViewById(R.id.imageView4);
      //设置监听器
	    view2.setOnClickListener(this);
	    view3.setOnClickListener(this);
	    view4.setOnClickListener(this);
	    view5.setOnClickListener(this);
	    //获取窗体尺寸
	    getApplication();
		WindowManager wm = this.getWindowManager();
		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();
	    
		// statu is read here and read again on every tap, so a login in another screen takes
		// effect without recreating this activity.
		SharedPreferences info = getSharedPreferences("info",
				Context.MODE_PRIVATE);
		statu = info.getInt("statu", 0); // 获取状态值，是否登陆
		songsList.clear();
		SharedPreferences customSharedPreference = PreferenceManager
				.getDefaultSharedPreferences(this);

		boolean isWifi = customSharedPreference.getBoolean("wifi", false); // 获取设置信息
		isMobileConnected = MobileSystemHelper
				.isMobileConnected(getApplicationContext());
		isWifiConnected = MobileSystemHelper
				.isWifiConnected(getApplicationContext());

		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.list); // 取得控件

		// Only pull-up is enabled, so the pull-down callback below only closes the indicator.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH); // 设置刷新模式
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						new FinishRefresh().execute();

					}
					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						    // A new page is requested only after the previous one was bound.
						    if(doneLoading){
							if (MobileSystemHelper.isConnect(getApplicationContext())) 
							{
							cur++;
							doneLoading=false;
							refreshView.setPullLabel("正在加载");
							new Thread(runnable2).start();
							// Holds the UI thread for 500 ms after starting the worker and before
							// the notify and toast below.
							try {
							    Thread.sleep(500);
							} catch (InterruptedException e) {
							    e.printStackTrace();
							}
							} else {
												Toast.makeText(getApplicationContext(), "net not connected", Toast.LENGTH_SHORT).show();
												doneLoading=true;
						    }
							    
							
					
							adapter.notifyDataSetChanged();
							Toast.makeText(MainActivity.this, "加载成功",Toast.LENGTH_SHORT).show();
						    }
							// Runs on every pull, including when no fetch started, so the refresh
							// indicator always closes.
							new FinishRefresh().execute();
					}
				});
		mPullRefreshListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if (!isNetConnected) {
							Toast.makeText(MainActivity.this, "无网络",
									Toast.LENGTH_SHORT).show();
						} else {
							SharedPreferences info = getSharedPreferences(
									"info", Context.MODE_PRIVATE);
							statu = info.getInt("statu", 0);
							Log.e("/////////////", String.valueOf(statu));
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putCharSequence("coursetitle",
									nameList.get(position - 1));
							bundle.putCharSequence("courseinfo",
									infoList.get(position - 1));
							bundle.putCharSequence("content",
									contentList.get(position - 1));
							bundle.putCharSequence("appPicUrl",
									picList.get(position - 1));
							bundle.putCharSequence("courseInfoId",
									courseInfoIdList.get(position - 1));
							if (statu == 0) {

								intent.setClass(MainActivity.this,
										Course_nologin.class);
								intent.putExtras(bundle);
								startActivity(intent);

							} else {
								intent.setClass(MainActivity.this,
										Course.class);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						}
					}
				});
		// The first page is loaded only when a connection exists; otherwise the LinearLayout4
		// footer is shown instead.
		if (MobileSystemHelper.isConnect(getApplicationContext())) {
	 
			new Thread(runnable).start();

		} else {

				Toast.makeText(getApplicationContext(),
						"net not connected", Toast.LENGTH_SHORT)
						.show();
				unconnectedlayout(getApplicationContext());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
	
		return true;
	}
	/*
	 * 实现OnClickListener接口
	 */
	@Override
	public void onClick(View v) {
		// Each footer view opens one screen; FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing
		// instance of that activity forward instead of stacking a new one.
		switch(v.getId()){
		case R.id.imageView2:
			Intent intent1 = new Intent();
			intent1.setClass(this, Recharge.class);
			intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT); 
			startActivity(intent1);
			break;
		case R.id.imageView4:
			Intent intent2 = new Intent();
			intent2.setClass(this, Option.class);
			intent2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT); 
			startActivity(intent2);
			break;
		case R.id.imageView3:
				Intent intent3 = new Intent();
				intent3.setClass(this, CourseMessage.class);
				intent3.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT); 
				startActivity(intent3);
			break;
		case R.id.imageView5:
			Intent intent4 = new Intent();
			intent4.setClass(this, MyMessage.class);
			intent4.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT); 
			startActivity(intent4);
			break;
		}
	}

	/**
	 * Opens a blocking HTTP connection and decodes the stream into a Drawable;
	 * Drawable.createFromStream returns null when the bytes cannot be decoded.
	 */
	public Drawable down(String urlName) throws IOException {

		URL url = new URL(urlName);
		HttpURLConnection connection = (HttpURLConnection) url
				.openConnection();
		connection.setDoInput(true);
		connection.connect();
		InputStream inputStream = connection.getInputStream();
		Drawable d = Drawable.createFromStream(inputStream, "src");
		inputStream.close();
		return d;

	}

	/**
	 * Blocking GET returning the body decoded as UTF-8 whatever the status code; it returns null
	 * on an IOException, after a toast, and on a ClientProtocolException, which is caught first
	 * without a toast.
	 */
	public String gethttp(String url) {
		HttpGet getMethod = new HttpGet(url);

		HttpClient httpClient = new DefaultHttpClient();
		// 返回的状态码
		int resCode;
		String jsoncontent = null;
		try {
			// 获得服务器发回的状态码
			HttpResponse response = httpClient.execute(getMethod);
			resCode = response.getStatusLine().getStatusCode();
			Log.i("1", "resCode = " + resCode);
			// 获得服务器发回的信息
			jsoncontent = EntityUtils.toString(response.getEntity(), "utf-8");
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			showToast("please check your net connection!", Toast.LENGTH_SHORT);
			jsoncontent = null;
		}

		return jsoncontent;
	}

	/**
	 * Posts the toast to the UI thread so worker threads can call it.
	 */
	private void showToast(final String text, final int duration) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(getApplicationContext(), text, duration).show();
			}
		});
	}

	/**
	 * Same parsing as getData, but the request also carries the search text and the result is
	 * posted as message 2.
	 */
	public void getSearchData(String Index) {
		String result = gethttp(ClientHelper.SERVER_HOST + "initLong.action?searchText=" + Index
				+ "&cur=" + cur);
		Message msg = Message.obtain();
		Bundle data = new Bundle();
		data.putString("value", result);
		msg.setData(data);
		if (cur <= EndNum) {

			try {

				JSONArray arr = new JSONArray(result);
				// The last two array elements are not courses; the one at index size carries
				// paramMap.
				size = arr.length() - 2;
				Log.v("!!!!!!!!!!!", String.valueOf(arr.length()));

				for (int i = 0; i < size; i++) {

					JSONObject temp = (JSONObject) arr.get(i);
					String name = temp.getString("courseTitle");
					Log.v("1", name);
					String info;
					// With a blank principal the label is kept with an empty value, so every row
					// shows two lines.
					if (temp.getString("coursePrincipalName").equals("")) {
						// 负责人为空时只显示标签
						info = "负责人：" + "\n课程日期："
								+ temp.getString("beginCourseDate");
					} else {
						info = "负责人：" + temp.getString("coursePrincipalName")
								+ "\n课程日期：" + temp.getString("beginCourseDate");
					}

					// The picture path from the server is relative to the ICourseFiles folder on
					// SERVER_HOST.
					String picurl = ClientHelper.SERVER_HOST+"ICourseFiles/"
							+ temp.getString("appPicUrl");
					String content = temp.getString("descAttach");
					String courseInfoId = temp.getString("courseInfoId");
					Log.e("dfkdjfkjdkfj11111111", content);
					nameList.add(name);
					infoList.add(info);
					picList.add(picurl);
					contentList.add(content);
					courseInfoIdList.add(courseInfoId);

				}
				// paramMap arrives as a string, so it is parsed again as its own JSON object; a
				// bad endNum is caught below and EndNum keeps its old value.
				String paramMap = ((JSONObject) arr.get(size))
						.getString("paramMap"); // "paramMap":{"endNum":"..."}
				JSONObject dataJson = new JSONObject(paramMap);
				String ENDNUM = dataJson.getString("endNum");
				EndNum = Integer.parseInt(ENDNUM);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			Looper.prepare();
			Toast.makeText(getApplicationContext(), "资料加载完了",
					Toast.LENGTH_SHORT).show();
			Looper.loop();
		}
		// The message is posted even after a parse failure; handler then copies only entries that
		// were appended.
		msg.what = 2;
		handler.sendMessageDelayed(msg, 10);
	}

	/**
	 * The cur parameter builds the URL while the this.cur field gates parsing; the shown callers
	 * pass the field, so both hold the same page.
	 */
	public void getData(int cur) {
		String result = gethttp(ClientHelper.SERVER_HOST + "initLong.action?cur=" + cur);
		Message msg = Message.obtain();
		Bundle data = new Bundle();
		data.putString("value", result);
		msg.setData(data);
		Log.e("1", String.valueOf(result));
		Log.v("——————————————————", String.valueOf(this.cur));
		if (this.cur <= EndNum) {
			// A null body means gethttp failed; no list changes, but the message below is still
			// sent so handler can report the failure.
			if (result != null) {
				try {
					JSONArray arr = new JSONArray(result);
					size = arr.length() - 2;
					Log.v("2", String.valueOf(size));

					for (int i = 0; i < size; i++) {

						JSONObject temp = (JSONObject) arr.get(i);
						String name = temp.getString("courseTitle");
						Log.v("1", name);
						String info;
						if (temp.getString("coursePrincipalName").equals("")) {
							// 负责人为空时只显示标签
							info = "负责人：" + "\n课程日期："
									+ temp.getString("beginCourseDate");
						} else {
							info = "负责人："
									+ temp.getString("coursePrincipalName")
									+ "\n课程日期："
									+ temp.getString("beginCourseDate");
						}

						String picurl = ClientHelper.SERVER_HOST+"ICourseFiles/" + temp
								.getString("appPicUrl");
						String content = temp.getString("descAttach");
						String courseInfoId = temp.getString("courseInfoId");
						nameList.add(name);
						infoList.add(info);
						picList.add(picurl);
						contentList.add(content);
						courseInfoIdList.add(courseInfoId);

					}
					// paramMap arrives as a string, so it is parsed again as its own JSON object;
					// a bad endNum is caught below and EndNum keeps its old value.
					String paramMap = ((JSONObject) arr.get(size))
							.getString("paramMap"); // "paramMap":{"endNum":"..."}
					JSONObject dataJson = new JSONObject(paramMap);
					String ENDNUM = dataJson.getString("endNum");
					Log.v("@@@@@@@", ENDNUM);
					EndNum = Integer.parseInt(ENDNUM);
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e("SUFSDJGAG", "ag");
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("SUFSDJGAG", "ag");
				}
			} else {
				showToast("请检查你的网络环境", Toast.LENGTH_SHORT);
			}
		}
		// Sent after a 10 ms delay; handler runs on the UI thread and reads the parallel lists and
		// size set above.
		msg.what = 1;
		handler.sendMessageDelayed(msg, 10);
	}
	 /**
	  * Does no work in the background, so onPostExecute calls onRefreshComplete on the UI thread
	  * after the listener callback has returned.
	  */
	 private class FinishRefresh extends AsyncTask<Void, Void, Void> {
		    @Override
		    protected Void doInBackground(Void... params) {
		        return null;
		    }
		 
		    @Override
		    protected void onPostExecute(Void result) {
		        mPullRefreshListView.onRefreshComplete();
		    }
		}

	/**
	 * Opens the course screen matching statu without passing any course data and finishes this
	 * activity.
	 */
	public class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			if (statu == 0) {
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, Course_nologin.class);
				startActivity(intent);
				finish();
			} else {
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, Course.class);
				startActivity(intent);
				finish();
			}
		}
	}
	
	/**
	 * Shows the LinearLayout4 footer that is displayed while offline.
	 */
	private void unconnectedlayout(Context context) {
		LinearLayout middlelayout = new LinearLayout(context);
		LinearLayout footlayout = new LinearLayout(context);
		LinearLayout linearLayout_middle = (LinearLayout) findViewById(R.id.LinearLayout1);
		LinearLayout footlayout2 = (LinearLayout) findViewById(R.id.LinearLayout4);
		footlayout2.setVisibility(View.VISIBLE);
	}
	/**
	 * Hides the offline footer again once a connection is found.
	 */
	private void connectedlayout(Context context) {
		LinearLayout middlelayout = new LinearLayout(context);
		LinearLayout footlayout = new LinearLayout(context);

		LinearLayout linearLayout_middle = (LinearLayout) findViewById(R.id.LinearLayout1);
		LinearLayout footlayout2 = (LinearLayout) findViewById(R.id.LinearLayout4);
		footlayout2.setVisibility(View.INVISIBLE);
	}
	/**
	 * Retries loading: with a connection it hides the offline footer and refetches page cur,
	 * otherwise it toasts and keeps the footer shown.
	 */
	public void Bt_exit(View v){
		if (MobileSystemHelper.isConnect(getApplicationContext())){
			connectedlayout(getApplicationContext());
			new Thread(runnable).start();
		}
		else{
			Toast.makeText(getApplicationContext(), "无网络，请检查网络",
					Toast.LENGTH_SHORT).show();
		   unconnectedlayout(getApplicationContext());
			}
	}
	
	//重新定义返回键的处理方法 
		@Override
		public boolean onKeyDown(int keyCode,KeyEvent event){
			// The back key only opens the confirmation dialog; super is not called and false is
			// returned for every key.
			if(keyCode==KeyEvent.KEYCODE_BACK){
				AlertDialog isExit=new AlertDialog.Builder(MainActivity.this).create();
				//设置标题
				isExit.setTitle("系统提示");
				//设置对话消息
				isExit.setMessage("确定要退出吗?");
				//添加选择按钮 并注册监听
				isExit.setButton("确定", listener);
				// setButton and setButton2 register as BUTTON_POSITIVE and BUTTON_NEGATIVE, which
				// the shared listener tells apart by which.
				isExit.setButton2("取消", listener);
				//显示对话框
				isExit.show();
				
			}
			return false;
			
		}
			/**监听对话框的消息**/
			
			DialogInterface.OnClickListener listener=new DialogInterface.OnClickListener(){

				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					// Confirming finishes the activity and then ends the whole process with
					// System.exit(0); cancelling just dismisses the dialog.
					case AlertDialog.BUTTON_POSITIVE://“确定”按钮退出程序
						//退出程序
						MainActivity.this.getApplication().onTerminate();
						finish();
						System.exit(0);
						break;
				    default://取消
					break;
					}
				}
			    
		    	
}; 

}
