/*
 * Shows a course catalog screen. A background load builds a two-level category tree and shows it
 * as an expandable list and a spinner, and paged course results fill a pull-to-refresh grid.
 * Worker threads fetch over HTTP, append to the shared parallel course lists, then post to the
 * handler: what 1 builds the category views, and what 2 copies the new courses into the grid.
 * Picking a spinner entry, picking a navigation-bar entry, clearing the search text or submitting
 * a search each resets the paging fields and lists before starting a fetch. Pulling at the grid's
 * end raises cur and fetches the next page until cur passes the endNum the server reported.
 */
package com.quavevan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.quavevan.R;
import com.quavevan.adapters.GridAdapter;
import com.quavevan.data.dao.CourseNode;
import com.quavevan.data.dao.Directory;
import com.quavevan.util.ClientHelper;
import com.quavevan.util.MobileSystemHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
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

public class Classify extends Activity {


	/**
	 * Built in runnable from the JSON returned by ClientHelper.classifyLoad.
	 */
	Directory directory = null;
	private String jsonArray;
	/**
	 * Flat node list from directory.print; each node has a name, ID, PID and level, and the list
	 * is later searched both by name and by PID.
	 */
	ArrayList<CourseNode> finallist = new ArrayList<CourseNode>();
	ArrayList<HashMap<String, String>> ChapterList = new ArrayList<HashMap<String, String>>();
	/**
	 * Level-0 nodes as name/id maps. Its index order matches directory1, the expandable list's
	 * groups and the spinner's positions.
	 */
	ArrayList<HashMap<String, String>> Directory1 = new ArrayList<HashMap<String, String>>();
	/**
	 * Children of the spinner's current top-level entry, rebuilt on each selection; index t here
	 * matches navs and the navigation-bar position.
	 */
	ArrayList<HashMap<String, String>> Directory2 = new ArrayList<HashMap<String, String>>();
	/**
	 * Every node whose level is not 0, with name, id and pid; it feeds subcategory.
	 */
	ArrayList<HashMap<String, String>> Directory3 = new ArrayList<HashMap<String, String>>();
	
	/**
	 * Set in handler case 1: l is the number of top-level entries and h is the size of finallist.
	 */
	protected int l;
	protected int h;

	ArrayList<String> directory1 = new ArrayList<String>();
	ArrayList<String> directory2 = new ArrayList<String>();
	private SearchView sv;

	/**
	 * Login state from the "info" preferences; 0 routes clicks to the not-logged-in pages.
	 */
	int statu;

	/**
	 * cur is the page number asked for next, counting from 1. NUMBER is the nameList index of the
	 * next course to copy into songsList. EndNum is the last page number taken from the latest
	 * parsed response; it starts at 1, so page 1 is always fetched.
	 */
	int cur = 1;
	int NUMBER = 0;
	int EndNum = 1;

	/**
	 * Cleared when a handler pass runs out of courses; grid clicks then only show a toast.
	 */
	boolean isNetConnected = true;

	/**
	 * Parallel lists where index i in each belongs to the same course. Worker threads add to them
	 * and the UI thread clears them, so both sides lock on nameList.
	 */
	ArrayList<String> nameList = new ArrayList<String>();
	ArrayList<String> infoList = new ArrayList<String>();
	ArrayList<String> picList = new ArrayList<String>();
	ArrayList<String> contentList = new ArrayList<String>();
	ArrayList<String> courseInfoIdList = new ArrayList<String>();

	/**
	 * Number of course objects in the last parsed page (array length minus two), which is how many
	 * entries handler case 2 tries to copy.
	 */
	int size;

	/**
	 * Grid rows, each holding ItemText and ItemImage. They are copied from nameList and picList in
	 * order starting at index 0, so a grid position equals a nameList index.
	 */
	ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();

	ArrayList<HashMap<String, String>> searchList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();

	private PullToRefreshGridView gridview;
	private SimpleAdapter saImageItems;
	private BaseExpandableListAdapter adapter;
	private GridAdapter gridAdapter;

	/**
	 * Row i holds the child names of top-level entry i, with the quanbukecheng label at index 0.
	 */
	String[][] subcategory;
	String quanbukecheng = "全部";

	private Spinner sp1 = null;
	ArrayAdapter<String> adapter1 = null;
	ArrayAdapter<String> adapter2 = null;
	private int d1_pos;
	private int d2_pos;
	private Context context;

	/**
	 * Stays 1 until the first navigation adapter is set; after that, resetAadpter is used instead.
	 */
	int counter = 1;



	/**
	 * Field initializers run top to bottom, so Directory2 already exists (empty) here and navs
	 * starts empty.
	 */
	private List<Navigation> navs = buildNavigation();

	private NavigationHorizontalScrollView mHorizontalScrollView;
	private NavigationAdapter navigationAdapter;

	/**
	 * Category id sent by getClassifyData, taken from the spinner or the navigation bar.
	 */
	private String departmentInfoId;
	/**
	 * Search text. Null means category browsing, which makes the pull handler start runnable2
	 * rather than runnable3.
	 */
	private String Index;

	private int height;

	/**
	 * Created on the UI thread during construction, so messages posted by worker threads run on
	 * that thread and may touch views.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			case 1:
				directory1.clear();
				for (int k1 = 0; k1 < Directory1.size(); k1++) {
					directory1.add(Directory1.get(k1).get("name"));
				}

				// From here on, the directory lists are expected to be filled by runnable; if its
				// load failed, l and h are 0 and the views come out empty.
				l = Directory1.size();
				h = finallist.size();
				subcategory = new String[h][];

				// 为第二层（子目录赋值）：
				for (int i = 0; i < l; i++) {
					int p = 0;// 计算每个父目录下的子目录个数
					// h-l is the number of non-level-0 nodes, which is what Directory3 holds after
					// one load. A first pass counts matching non-empty names to size the row.
					// Example: top ids 1 and 2, with Directory3 holding (pid 1,"A"), (pid 1,""),
					// (pid 2,"B"), gives rows [label,"A"] and [label,"B"].
					for (int j = 0; j < h-l; j++) {
						if (Directory1.get(i).get("id").equals(Directory3.get(j).get("pid")) && (!Directory3.get(j).get("name").equals(""))) {
							p++;
						}
					}
					// One slot more than the count, to hold the label at index 0.
					subcategory[i] = new String[p + 1];
					int m = 1;
					subcategory[i][0] = quanbukecheng;
					for (int j = 0; j < h-l; j++) {
						if (Directory1.get(i).get("id").equals(Directory3.get(j).get("pid")) && (!Directory3.get(j).get("name").equals(""))) {
							subcategory[i][m++] = Directory3.get(j).get("name");
						}
					}
				}
				
				// Group views read directory1 and child views read subcategory; group and child
				// ids are simply their positions.
				adapter = new BaseExpandableListAdapter() {

					TextView getTextView() {
						AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT, 100);
						TextView textView = new TextView(Classify.this);
						textView.setLayoutParams(lp);
						textView.setGravity(Gravity.CENTER_VERTICAL);
						textView.setPadding(36, 0, 0, 0);
						textView.setTextColor(Color.BLACK);
						return textView;
					}

					@Override
					public boolean isChildSelectable(int groupPosition,
							int childPosition) {
						return true;
					}

					@Override
					public boolean hasStableIds() {
						return true;
					}

					@Override
					public View getGroupView(int groupPosition, boolean isExpanded,
							View convertView, ViewGroup parent) {

						LinearLayout ll = new LinearLayout(Classify.this);
						// Width comes from getWallpaperDesiredMinimumWidth; group rows are 120
						// high and child rows 100.
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
								getWallpaperDesiredMinimumWidth(), 120);
						lp.gravity = Gravity.CENTER_HORIZONTAL;
						ll.setLayoutParams(lp);
						ll.setOrientation(LinearLayout.HORIZONTAL);

						TextView textView = new TextView(Classify.this);
						textView.setHeight(lp.height);
						textView.setPadding(80, 0, 0, 0);
						textView.setTextSize(18);
						textView.setTextColor(Color.BLACK);
						textView.setGravity(Gravity.CENTER_VERTICAL);
						textView.setText(directory1.get(groupPosition));
						ll.addView(textView);

						return ll;
					}

					public long getGroupId(int groupPosition) {
						return groupPosition;
					}

					public int getGroupCount() {
						return directory1.size();
					}

					public Object getGroup(int groupPosition) {
						return directory1.get(groupPosition);
					}

					public int getChildrenCount(int groupPosition) {
						return subcategory[groupPosition].length;
					}

					@Override
					public View getChildView(int groupPosition, int childPosition,
							boolean isLastChild, View convertView, ViewGroup parent) {
						LinearLayout ll = new LinearLayout(Classify.this);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
								getWallpaperDesiredMinimumWidth(), 100);
						lp.gravity = Gravity.CENTER_HORIZONTAL;
						ll.setLayoutParams(lp);
						ll.setOrientation(LinearLayout.HORIZONTAL);

						TextView textView = new TextView(Classify.this);
						textView.setHeight(lp.height);
						textView.setGravity(Gravity.CENTER_VERTICAL);
						textView.setTextSize(15);
						textView.setPadding(80, 0, 0, 0);
						textView.setText(subcategory[groupPosition][childPosition]);
						ll.addView(textView);

						return ll;
					}

					/**
					 * 成员视图为二级目录指向的信息
					 */
					@Override
					public long getChildId(int groupPosition, int childPosition) {
						return childPosition;
					}

					@Override
					public Object getChild(int groupPosition, int childPosition) {
						return subcategory[groupPosition][childPosition];
					}

				};

				// The message is handled only after onCreate has returned, so list is already
				// assigned even though the load thread starts before that assignment.
				list.setAdapter(adapter);

				// Spinner positions follow directory1 order, which is Directory1 order;
				// selectListener depends on this.
				setSpinner(directory1);
				break;

			case 2:
				// The non-short-circuit & evaluates all three tests. songsList is emptied only on
				// page 1, with courses present, when it holds exactly 9 rows.
				if (nameList.size() != 0 & cur == 1
						& songsList.size() == 9) {
					songsList.clear();
				}
				synchronized (nameList) {
					for (int k = 0; k < size; k++) {
						HashMap<String, String> itemMap = new HashMap<String, String>();

						// If nameList has no entry at NUMBER, for example because the fetch added
						// fewer courses than size, that slot shows the toast and clears
						// isNetConnected instead of adding a row.
						if (NUMBER >= nameList.size()) {
							Toast.makeText(
									Classify.this,
									"\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\ufffd??\u67e5\u7f51\u7edc\u8fde\ufffd??!",
									Toast.LENGTH_SHORT).show();
							isNetConnected = false;
						} else {
							itemMap.put("ItemText", nameList.get(NUMBER));
							itemMap.put("ItemImage", picList.get(NUMBER));
							songsList.add(itemMap);
							NUMBER++;
							isNetConnected = true;
						}
					}
				}

				gridview = (PullToRefreshGridView) findViewById(R.id.pullToRefreshGridView1);

				// Page 1 gets a new adapter over songsList. Later pages only notify, because the
				// adapter reads that same list, which now has extra rows.
				if (cur != 1) {
					gridAdapter.notifyDataSetChanged();
				} else {
					gridAdapter = new GridAdapter(Classify.this, songsList);
					gridview.setAdapter(gridAdapter);
				}

				// Only pulling from the bottom is enabled, so the pull-down callback just ends the
				// refresh.
				gridview.setMode(Mode.PULL_FROM_END);
				gridview.setOnRefreshListener(new OnRefreshListener2<GridView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<GridView> refreshView) {
						FinishRefresh finishrefresh = new FinishRefresh();
						finishrefresh.execute();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<GridView> refreshView) {

						// cur is raised before the thread starts so the fetch asks for the next
						// page; Index being null or not chooses a category fetch or a search
						// fetch.
						if (MobileSystemHelper.isConnect(getApplicationContext())) {
							cur++;
							refreshView.setPullLabel("正在加载");
							new Thread(Index == null ? runnable2 : runnable3).start();
						} else {
							Toast.makeText(getApplicationContext(), "net not connected",
									Toast.LENGTH_SHORT).show();
						}
						adapter.notifyDataSetChanged();
						Toast.makeText(Classify.this, "加载成功",
								Toast.LENGTH_SHORT).show();

						// Ends the refresh indicator through FinishRefresh's onPostExecute on the
						// UI thread; the fetch thread is still running at this point.
						new FinishRefresh().execute();

					}

				});

				// Overrides the title-setting click. position indexes the parallel lists directly,
				// which is valid because songsList was copied from them starting at index 0.
				gridview.setOnItemClickListener(new ItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if (!isNetConnected) {
							Toast.makeText(Classify.this, "\u65e0\u7f51\ufffd??",
									Toast.LENGTH_SHORT).show();
						} else {
							// statu is read again at click time, so a login made after onCreate
							// takes effect.
							SharedPreferences info = getSharedPreferences("info",
									Context.MODE_PRIVATE);
							statu = info.getInt("statu", 0);
							Log.e("/////////////", String.valueOf(statu));

							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							Log.v("ddddd", String.valueOf(contentList.size()));
							bundle.putCharSequence("coursetitle", nameList.get(position));
							bundle.putCharSequence("courseinfo", infoList.get(position));
							bundle.putCharSequence("content", contentList.get(position));
							bundle.putCharSequence("appPicUrl", picList.get(position));
							bundle.putCharSequence("courseInfoId", courseInfoIdList.get(position));

							// 未登录时进入未登录的课程页面
							if (statu == 0) {
								intent.setClass(Classify.this, Course_nologin.class);
								intent.putExtras(bundle);
								startActivity(intent);
							} else {
								intent.setClass(Classify.this, Course.class);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						}
					}
				});

				break;
			}

			super.handleMessage(msg);
		};

	};

	/**
	 * Does nothing in the background; it exists so that onRefreshComplete runs on the UI thread
	 * once the task finishes, after the current callback has returned.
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
	 * Opens Course without putting any extras on the intent.
	 */
	public class OnItemClickListenerImpl implements OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
				Intent intent = new Intent();
				intent.setClass(Classify.this, Course.class);
				startActivity(intent);
		}
	}

	/**
	 * Expects the item at the clicked position to be a map with an ItemText entry, which it uses
	 * as the window title.
	 */
	class ItemClickListener implements OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0,// The AdapterView where the
													// click happened
				View arg1,// The view within the AdapterView that was clicked
				int arg2,// The position of the view in the adapter
				long arg3// The row id of the item that was clicked
		) {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> item = (HashMap<String, Object>) arg0
					.getItemAtPosition(arg2);
			// 把点击的图片的文字作为新窗口的标题
			setTitle((String) item.get("ItemText"));
		}
	}

	/**
	 * Loads the category tree on a worker thread, then fills ChapterList, Directory1 and
	 * Directory3 from the flattened nodes.
	 */
	Runnable runnable = new Runnable() {
		public void run() {
			Message msg = Message.obtain();
			try {
					jsonArray = ClientHelper.classifyLoad();
					try {
						directory = new Directory(jsonArray);

						Log.e("333333333333333333", String.valueOf(((CourseNode) directory.getTopCourse().get(0)).getID()));

						// Flattens from the ID of the first top course; an empty top list throws
						// here and is caught by the inner catch.
						finallist = directory.print(directory,((CourseNode) directory.getTopCourse().get(0)).getID());
						Log.e("333333333333333333", String.valueOf(finallist.size()));

						for (int i = 0; i < finallist.size(); i++) {

							HashMap<String, String> item = new HashMap<String, String>();
							item.put("name", finallist.get(i).getName());
							item.put("id", String.valueOf(finallist.get(i).getID()));
							item.put("pId", String.valueOf(finallist.get(i).getPID()));
							item.put("level",
									String.valueOf(finallist.get(i).getLevel()));
							ChapterList.add(item);
							// Level-0 nodes become spinner/group entries, and every other node
							// goes to Directory3 with its parent id.
							if (finallist.get(i).getLevel()==0) {
								HashMap<String, String> item2 = new HashMap<String, String>();
								item2.put("name", finallist.get(i).getName());
								item2.put("id", String.valueOf(finallist.get(i).getID()));
								Directory1.add(item2);
							}else{
								HashMap<String, String> item3 = new HashMap<String, String>();
								item3.put("name", finallist.get(i).getName());
								item3.put("id", String.valueOf(finallist.get(i).getID()));
								item3.put("pid", String.valueOf(finallist.get(i).getPID()));
								Directory3.add(item3);
							}
						}

						Log.e("-------",Directory1.toString());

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

			// what 1 is sent even when the load failed, so the handler always builds the category
			// views.
			msg.what = 1;
			handler.sendMessage(msg);
		}
	};

	Runnable runnable2 = new Runnable() {
		public void run() {
			// The looper is quit before Looper.loop, so the loop returns at once and the thread
			// ends after the fetch; toasts are shown on the UI thread.
			Looper.prepare();

			if (cur <= EndNum) {
				getClassifyData(departmentInfoId);
			} else {
				showToast("资料加载完了", Toast.LENGTH_SHORT);
			}
			Looper.myLooper().quit();
			Looper.loop();
		}
	};

	/**
	 * Same as runnable2, but it pages through search results for Index with getSearchData.
	 */
	Runnable runnable3 = new Runnable() {
		public void run() {
			Looper.prepare();

			if (cur <= EndNum) {
				getSearchData(Index);
			} else {
				showToast("资料加载完了", Toast.LENGTH_SHORT);
			}
			Looper.myLooper().quit();
			Looper.loop();
		}
	};

	/**
	 * Assigned near the end of onCreate; handler case 1 sets its adapter.
	 */
	ExpandableListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_classify);

		// Without a connection, no category load starts; the offline layout is shown, and Bt_exit
		// can retry later.
		if (MobileSystemHelper.isConnect(getApplicationContext())) {
			new Thread(runnable).start();
		} else {
			Toast.makeText(getApplicationContext(), "net not connected",
					Toast.LENGTH_SHORT).show();
			unconnectedlayout(getApplicationContext());
		}

		SharedPreferences info = this.getSharedPreferences("info",
				Context.MODE_PRIVATE);
		statu = info.getInt("statu", 0);

		// Placeholder entry; handler case 1 clears directory1 before filling it.
		directory1.add("\u8bf7\ufffd?\ufffd\u62e9");
		mHorizontalScrollView = (NavigationHorizontalScrollView) findViewById(R.id.horizontal_scrollview);
		mHorizontalScrollView.setImageView((ImageView) findViewById(R.id.iv_pre),
				(ImageView) findViewById(R.id.iv_next));
		mHorizontalScrollView.setOnItemClickListener(new NavigationHorizontalScrollView.OnItemClickListener() {
			public void click(int position) {
				Toast.makeText(
						getApplicationContext(),
						"\u70b9\u51fb\ufffd??", Toast.LENGTH_SHORT).show();
			}
		});

		// navs is still empty here, so the bar has no items until a spinner selection rebuilds it.
		navigationAdapter = new NavigationAdapter();

		mHorizontalScrollView.setAdapter(navigationAdapter);

		sv = (SearchView) findViewById(R.id.sv);
		sv.setIconifiedByDefault(false);
		sv.setQueryHint("课程名称/教师");

		sv.setOnCloseListener(new SearchView.OnCloseListener() {

			@Override
			public boolean onClose() {
				return true;
			}
		});

		sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String query) {

				Toast.makeText(getApplicationContext(), "\u60a8\u641c\u7d22\u7684\ufffd??:" + query,
						Toast.LENGTH_SHORT).show();

				// A new search resets paging to page 1 and NUMBER 0, so runnable3 asks for page 1
				// and handler case 2 creates a new grid adapter.
				Index = query;
				cur = 1;
				NUMBER = 0;
				EndNum = 1;
				synchronized (nameList) {
					nameList.clear();
					infoList.clear();
					picList.clear();
					contentList.clear();
					courseInfoIdList.clear();
					songsList.clear();
					lstImageItem.clear();
				}

				if (MobileSystemHelper.isConnect(getApplicationContext())) {

					new Thread(runnable3).start();

				} else {
					Toast.makeText(getApplicationContext(), "net not connected",
							Toast.LENGTH_SHORT).show();
				}

				return true;
			}

			@Override
			public boolean onQueryTextChange(String newText) {

				// Only clearing the text triggers a fetch. That fetch returns to browsing the last
				// departmentInfoId; typing non-empty text does nothing until it is submitted.
				if (TextUtils.isEmpty(newText)) {

					synchronized (nameList) {
						nameList.clear();
						infoList.clear();
						picList.clear();
						contentList.clear();
						courseInfoIdList.clear();
						songsList.clear();
						lstImageItem.clear();
					}

					if (MobileSystemHelper.isConnect(getApplicationContext())) {
						cur = 1;
						EndNum = 1;
						NUMBER = 0;
						Index = null;
						new Thread(runnable2).start();
					} else {
						Toast.makeText(getApplicationContext(), "net not connected",
								Toast.LENGTH_SHORT).show();
					}
				}
				return true;
			}
		});

		list = (ExpandableListView) findViewById(R.id.list);
		list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, final int childPosition, long id) {
				
				// Builds the id and path for ClassifyFront. Example: group "X" with id 1 and child
				// "A" with ID 7 gives extra "7" and classifyName "X/A"; the label child gives "1"
				// and "X".
				String idString = "";
				StringBuilder classifyinfo =new StringBuilder(Directory1.get(groupPosition).get("name"));
				
				if (adapter.getChild(groupPosition, childPosition).equals(quanbukecheng)) {
					idString=String.valueOf(Directory1.get(groupPosition).get("id"));
					Log.e("2015\ufffd??12\ufffd??17\ufffd??", idString);
					
				}
				
				// Every node whose name equals the child overrides idString and adds to the path,
				// so with duplicate names the last match wins and the path gets several parts.
				for (int i = 0; i < finallist.size(); i++) {
					if (adapter.getChild(groupPosition, childPosition).equals(finallist.get(i).getName())) {
						idString=String.valueOf(finallist.get(i).getID());	
						classifyinfo.append("/"+finallist.get(i).getName());
						
					}
				}
				
				Log.e("2015\ufffd??12\ufffd??17\ufffd??", idString);
				
				Intent intent =new Intent();
				intent.putExtra("extra", idString);
				intent.putExtra("classifyName", classifyinfo.toString());
				intent.setClass(Classify.this, ClassifyFront.class);
				startActivity(intent);
				// This activity closes after handing the choice to ClassifyFront.
				finish();

				return true;
			}
		});

	}

	/**
	 * The body is returned regardless of status code. It returns null after an IOException.
	 * Its Toast is shown on the UI thread, so callers' worker threads need no looper for it.
	 */
	public String gethttp(String p) {

		// Creates a new client for each call and shuts it down in finally. The status code is only
		// logged, and a protocol error leaves the result null without a toast.
		HttpResponse hr = null;
		HttpClient hp = null;
		String jsoncontent = null;
		int resCode = 0;

		HttpGet g = new HttpGet(p);

		hp = new DefaultHttpClient();

		try {

			hr = hp.execute(g);

			resCode = hr.getStatusLine().getStatusCode();
			Log.i("1", "resCode = " + resCode);

			jsoncontent = EntityUtils.toString(hr.getEntity(), "utf-8");

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			showToast("please check your net connection!", Toast.LENGTH_SHORT);
			jsoncontent = null;
		} finally {
			hp.getConnectionManager().shutdown();
		}

		return jsoncontent;

	}

	/**
	 * Posts to the UI thread, so worker threads can call it.
	 */
	private void showToast(final String text, final int duration) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(getApplicationContext(), text, duration).show();
			}
		});
	}

	/**
	 * Fetches page cur of search results for index, appends its courses to the parallel lists,
	 * updates EndNum, then posts what 2.
	 */
	public void getSearchData(String index) {
		// 搜索词需编码后放入地址
		String searchText = String.valueOf(index);
		try {
			searchText = URLEncoder.encode(searchText, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String response = gethttp(ClientHelper.SERVER_HOST+"initLong.action?searchText="
				+ searchText + "&cur=" + cur);

		// The raw response travels under "value", but handler case 2 works from the shared lists.
		Message msg = Message.obtain();
		Bundle b = new Bundle();
		b.putString("value", response);
		msg.setData(b);

		Log.v("\u2014\ufffd?\ufffd\ufffd?\ufffd\ufffd?\ufffd\ufffd?\ufffd\ufffd?\ufffd\ufffd?\ufffd\ufffd?\ufffd\ufffd?\ufffd\ufffd?\ufffd\ufffd?\ufffd\ufffd?\ufffd\ufffd?\ufffd\ufffd?\ufffd\ufffd?\ufffd\ufffd?\ufffd\ufffd?\ufffd\ufffd??", String.valueOf(cur));

		if (cur <= EndNum) {
			try {
				// A null or malformed response is caught below; nothing is added, and size keeps
				// its previous value.
				JSONArray arr = new JSONArray(response);
				// The last two array elements are not courses. Example: 11 elements give 9 courses
				// at indexes 0 to 8, and paramMap is read from index 9.
				size = arr.length() - 2;

				Log.v("!!!!!!!!!!!", String.valueOf(arr.length()));

				for (int i = 0; i < size; i++) {
					JSONObject temp = (JSONObject) arr.get(i);
					String name = temp.getString("courseTitle");
					Log.v("1", name);

					String info;

					// An empty coursePrincipal leaves the principal name out of info; otherwise
					// coursePrincipalName is inserted between the date and chooseCourseMode.
					if (temp.getString("coursePrincipal").equals("")) {

						info = "\ufffd??\u8bfe\u65f6\u95f4\uff1a"
								+ temp.getString("beginCourseDate")
								+ "\n负责人："
								+ "\n\u8bfe\u7a0b\u7f16\u53f7\ufffd??"
								+ temp.getString("chooseCourseMode");
					} else {
						info = "\ufffd??\u8bfe\u65f6\u95f4\uff1a"
								+ temp.getString("beginCourseDate")
								+ "\n负责人："
								+ temp.getString("coursePrincipalName")
								+ "\n\u8bfe\u7a0b\u7f16\u53f7\ufffd??"
								+ temp.getString("chooseCourseMode");
					}

					// appPicUrl is relative and is resolved under the server's ICourseFiles path.
					String picurl = ClientHelper.SERVER_HOST+"ICourseFiles/"
							+ temp.getString("appPicUrl");

					String content = temp.getString("descAttach");

					String courseInfoId = temp.getString("courseInfoId");

					// All five adds happen under one lock, so the lists stay the same length at
					// every point.
					synchronized (nameList) {
						nameList.add(name);
						infoList.add(info);
						picList.add(picurl);
						contentList.add(content);
						courseInfoIdList.add(courseInfoId);
					}

				}

				// The element right after the courses holds paramMap as a JSON string whose endNum
				// bounds later page requests.
				JSONObject temp2 = (JSONObject) arr.get(size);
				String paramMap = temp2.getString("paramMap");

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
			Toast.makeText(getApplicationContext(), "资料加载完了", Toast.LENGTH_SHORT).show();
			Looper.loop();
		}

		// Posted after parsing, whether it succeeded or not, so the grid is always refreshed.
		msg.what = 2;

		handler.sendMessage(msg);
	}

	/**
	 * Same flow as getSearchData, but it filters by category id, which is put into the URL without
	 * encoding.
	 */
	public void getClassifyData(String departmentInfoId) {
		String response = gethttp(ClientHelper.SERVER_HOST+"initLong.action?departmentInfoId="
				+ departmentInfoId + "&cur=" + cur);

		Message msg = Message.obtain();
		Bundle b = new Bundle();
		b.putString("value", response);
		msg.setData(b);

		Log.v("\u2014\ufffd?\ufffd\ufffd?\ufffd\ufffd?\ufffd\ufffd?\ufffd\ufffd?\ufffd\ufffd?\ufffd\ufffd?\ufffd\ufffd?\ufffd\ufffd?\ufffd\ufffd?\ufffd\ufffd?\ufffd\ufffd?\ufffd\ufffd?\ufffd\ufffd?\ufffd\ufffd?\ufffd\ufffd?\ufffd\ufffd??", String.valueOf(cur));

		if (cur <= EndNum) {
			try {
				JSONArray arr = new JSONArray(response);
				size = arr.length() - 2;

				Log.v("!!!!!!!!!!!", String.valueOf(arr.length()));

				for (int i = 0; i < size; i++) {
					JSONObject temp = (JSONObject) arr.get(i);
					String name = temp.getString("courseTitle");
					Log.v("1", name);

					String info;

					if (temp.getString("coursePrincipal").equals("")) {

						info = "\ufffd??\u8bfe\u65f6\u95f4\uff1a"
								+ temp.getString("beginCourseDate")
								+ "\n负责人："
								+ "\n\u8bfe\u7a0b\u7f16\u53f7\ufffd??"
								+ temp.getString("chooseCourseMode");

						Log.e("sousuole", info);

					} else {
						info = "\ufffd??\u8bfe\u65f6\u95f4\uff1a"
								+ temp.getString("beginCourseDate")
								+ "\n负责人："
								+ temp.getString("coursePrincipalName")
								+ "\n\u8bfe\u7a0b\u7f16\u53f7\ufffd??"
								+ temp.getString("chooseCourseMode");
						Log.e("sousuole", info);
					}

					String picurl = ClientHelper.SERVER_HOST + "ICourseFiles/"
							+ temp.getString("appPicUrl");

					String content = temp.getString("descAttach");

					String courseInfoId = temp.getString("courseInfoId");

					synchronized (nameList) {
						nameList.add(name);
						infoList.add(info);
						picList.add(picurl);
						contentList.add(content);
						courseInfoIdList.add(courseInfoId);
					}

				}

				JSONObject temp2 = (JSONObject) arr.get(size);
				String paramMap = temp2.getString("paramMap");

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
			Toast.makeText(getApplicationContext(), "资料加载完了", Toast.LENGTH_SHORT).show();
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
	 * On a spinner selection, makes that top-level entry the current category, rebuilds its
	 * children into the navigation bar, and loads page 1 of its courses.
	 */
	private OnItemSelectedListener selectListener = new OnItemSelectedListener() {
		public void onItemSelected(AdapterView parent, View v, int position, long id)
		{
			String d1_id;
			d1_pos = sp1.getSelectedItemPosition();
			// The spinner was built from directory1, so its position indexes Directory1 directly.
			d1_id = Directory1.get(d1_pos).get("id");
			departmentInfoId = d1_id;

			Directory2.clear();
			// Direct children are the nodes whose PID equals the selected top-level id.
			for (int i = 0; i < finallist.size(); i++) {
				if (String.valueOf(finallist.get(i).getPID()).equals(d1_id)) {
					HashMap<String, String> item = new HashMap<String, String>();
					item.put("name", finallist.get(i).getName());
					item.put("id", String.valueOf(finallist.get(i).getID()));
					Directory2.add(item);
				}
			}

			// navs is replaced by a new list, and NavigationAdapter reads the field on each call,
			// so it sees the new entries.
			navs.clear();
			navs = buildNavigation();
			mHorizontalScrollView = (NavigationHorizontalScrollView) findViewById(R.id.horizontal_scrollview);
			mHorizontalScrollView.setImageView((ImageView) findViewById(R.id.iv_pre),
					(ImageView) findViewById(R.id.iv_next));
			mHorizontalScrollView.setOnItemClickListener(new NavigationHorizontalScrollView.OnItemClickListener() {
				public void click(int position) {
					Toast.makeText(getApplicationContext(),
							"\u70b9\u51fb\ufffd??" + navs.get(position).getTitle(), Toast.LENGTH_SHORT)
							.show();
					// A navigation position indexes Directory2, because buildNavigation made navs
					// from it in the same order.
					departmentInfoId = Directory2.get(position).get("id");
					cur = 1;
					NUMBER = 0;
					EndNum = 1;
					synchronized (nameList) {
						nameList.clear();
						infoList.clear();
						picList.clear();
						contentList.clear();
						courseInfoIdList.clear();
						songsList.clear();
						lstImageItem.clear();
					}
					Index = null;
					new Thread(runnable2).start();
				}
			});

			navigationAdapter = new NavigationAdapter();

			// The first time, the bar gets its adapter set; on later selections it is reset with
			// the new one.
			if (counter == 1) {
				mHorizontalScrollView.setAdapter(navigationAdapter);
				counter++;
			} else {
				mHorizontalScrollView.resetAadpter(navigationAdapter);
			}
			// Resets paging and clears the lists so that page 1 of the new category replaces the
			// old grid.
			cur = 1;
			NUMBER = 0;
			EndNum = 1;
			synchronized (nameList) {
				nameList.clear();
				infoList.clear();
				picList.clear();
				contentList.clear();
				courseInfoIdList.clear();
				songsList.clear();
				lstImageItem.clear();
			}
			Index = null;
			new Thread(runnable2).start();
		}

		public void onNothingSelected(AdapterView arg0)
		{
		}
	};
	
	/**
	 * Binds the spinner to d and registers selectListener before choosing the default entry.
	 */
	private void setSpinner(ArrayList<String> d) {
		sp1 = (Spinner) findViewById(R.id.spinner1);

		adapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, d);
		sp1.setAdapter(adapter1);
		// 添加事件Spinner事件监听
		sp1.setOnItemSelectedListener(selectListener);

		sp1.setSelection(0, true); // 设置默认选中项

		// NavigationAdapter.getView inflates with context, which is set here before selectListener
		// gives navs any entries.
		context = this;
	}


	/**
	 * 第一个菜单按钮点击事件
	 */

	public void bt1click(View view) {
		// Bottom-bar buttons each start a screen and then finish this one.
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		startActivity(intent);
		finish();

	}

	/**
	 * 第二个菜单按钮点击事件
	 */
	public void bt2click(View view) {
		Intent intent = new Intent();
		// Restarts this screen from scratch, which reloads the categories.
		intent.setClass(this, Classify.class);
		startActivity(intent);
		finish();
	}

	/**
	 * 第三个菜单按钮点击事件
	 */
	public void bt3click(View view) {
		// Uses statu as last read, either in onCreate or by a grid click; 0 leads to Login and
		// anything else to Mine.
		String k = String.valueOf(statu);
		Log.v("debug", "dianjile");
		Log.v("debug", k);
		if (statu == 0) {
			Intent intent = new Intent();
			intent.setClass(this, Login.class);
			startActivity(intent);
			finish();
		} else {
			Intent intent = new Intent();
			intent.setClass(this, Mine.class);
			startActivity(intent);
			finish();
		}

	}

	// 无网络时显示提示布局，隐藏列表
	private void unconnectedlayout(Context context) {
		// Shows the offline notice (LinearLayout4) and hides the grid; connectedlayout does the
		// reverse.
		LinearLayout ll1 = new LinearLayout(context);
		ll1 = (LinearLayout) findViewById(R.id.LinearLayout4);
		ll1.setVisibility(View.VISIBLE);
		PullToRefreshGridView ptrgv = new PullToRefreshGridView(
				getApplicationContext());
		ptrgv = (PullToRefreshGridView) findViewById(R.id.pullToRefreshGridView1);
		ptrgv.setVisibility(View.INVISIBLE);
	}

	private void connectedlayout(Context context) {
		LinearLayout ll1 = new LinearLayout(context);
		ll1 = (LinearLayout) findViewById(R.id.LinearLayout4);
		ll1.setVisibility(View.INVISIBLE);
		PullToRefreshGridView ptrgv = new PullToRefreshGridView(
				getApplicationContext());
		ptrgv = (PullToRefreshGridView) findViewById(R.id.pullToRefreshGridView1);
		ptrgv.setVisibility(View.VISIBLE);
	}

	/**
	 * Retry action: with a connection it restores the grid and runs the category load again;
	 * otherwise it keeps the offline notice.
	 */
	public void Bt_exit(View view) {
		if (MobileSystemHelper.isConnect(getApplicationContext())) {
			connectedlayout(getApplicationContext());
			new Thread(runnable).start();
		} else {
			Toast.makeText(getApplicationContext(), "\u65e0\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\ufffd??", Toast.LENGTH_SHORT)
					.show();
			unconnectedlayout(getApplicationContext());
		}

	}

	/**
	 * Makes one Navigation per Directory2 entry, with its index, a fixed "url" text and its name,
	 * keeping Directory2 order.
	 */
	private List<Navigation> buildNavigation() {
		List<Navigation> navigations = new ArrayList<Navigation>();

		for (int t = 0; t < Directory2.size(); t++) {

			navigations.add(new Navigation(t, "url", Directory2.get(t).get("name")));
		}
		Log.e("dianjile", navigations.toString());
		return navigations;
	}

	/**
	 * Serves navs to the horizontal bar, using positions as ids.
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

		public View getView(int position, View convertView, ViewGroup parent) {

			// Reuses convertView when one is given; the navigation_item root must be a TextView
			// for the cast below.
			if (null == convertView) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.navigation_item, null);
			}
			TextView tv = (TextView) convertView;
			tv.setText(navs.get(position).getTitle());
			return convertView;
		}
	}


	/**
	 * 返回上一级
	 * */
	public void Bt_re(View v){
		 
		 // REORDER_TO_FRONT brings an existing ClassifyFront in the task to the front instead of
		 // stacking a new one; this activity is not finished.
		 Intent intent=new Intent();
		 intent.setClass(Classify.this, ClassifyFront.class);  
		 intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		 startActivity(intent);  
	}
	

}
