/*
 * Lists the teaching materials of one sort, fetched page by page from a server, with a search box,
 * pull-to-refresh and a tag strip of sibling sorts. onCreate reads the starting sort id, search
 * text, names, mode and sort list from the intent, fills the tag strip from the list the mode
 * selects, and requests page 1. Every fetch goes through getDate, which records its sort id and
 * search so the pull handlers repeat the same query. The isUpload flag, set by each caller before
 * the fetch, decides whether the response replaces or extends the shared MaterialTeaching list.
 * pageNum and allPage come from the server's page object.
 */
package com.quavevan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavevan.Fragment.LoadingFragment;
import com.quavevan.R;
import com.quavevan.adapters.TagAdapter;
import com.quavevan.adapters.TypeListAdapter;
import com.quavevan.model.MaterialTeaching;
import com.quavevan.model.MaterialsLibSort;
import com.quavevan.model.MaterialsLibSortMapSub;
import com.quavevan.util.ClientHelper;
import com.quavevan.widget.FlowTagLayout;
import com.quavevan.widget.MyGridView;
import com.quavevan.widget.OnTagClickListener;
import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TypeListActivity extends FragmentActivity implements View.OnClickListener {
	private MyGridView type_grid;
	private EditText type_list_edit;
	private TextView type_list_seach, tv_title1, sortName_name, sortName_down, sortName_up ,type_gone;
	private RelativeLayout sortName_rela, sortName_rela1;
	private ArrayList<String> typelist = new ArrayList<String>();
	private ArrayList<MaterialTeaching> MaterialTeaching = new ArrayList<MaterialTeaching>();
	private TypeListAdapter typeListAdapter;
	private PullToRefreshScrollView type_fresh;
	private FlowTagLayout sortName_name1;
	private String materialNameSearch = "", materialsLibSortId = "", sortName = "" ,sortName1 = "";
	// Sort id and search term of the last request, reused by the pull directions.
	private String curSortId = "", curSearch = "";
	private TagAdapter<ArrayList> mSizeTagAdapter;
	private LoadingFragment lf = null;
	/**
	 * Both hold the "cur" and "endNum" values from the last non-empty response; pull-up loads more
	 * only while pageNum is below allPage.
	 */
	private int pageNum = 1,allPage;
	/**
	 * When true, the next successful response clears MaterialTeaching before adding; when false it
	 * appends. Every caller sets it before calling getDate.
	 */
	private boolean isUpload = false;
	/**
	 * type 1 takes tags from materialsLibsorts and any other value from
	 * materialsLibSortMapSubList; position is the tag marked at start.
	 */
	private int type, position;
	private ArrayList<MaterialsLibSortMapSub> materialsLibSortMapSubList;
	private ArrayList<MaterialsLibSort> materialsLibsorts;
	private Handler mHandler;
	private ImageView iv_back1;
	/**
	 * Set in onCreate and cleared in onDestroy, so getInstance returns null while no instance is
	 * alive.
	 */
	static TypeListActivity instance = null;

	public static TypeListActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.typelist_activity);
		instance = this;
		materialNameSearch = (String) this.getIntent().getExtras()
				.get("materialNameSearch");
		materialsLibSortId = (String) this.getIntent().getExtras()
				.get("materialsLibSortId");
		sortName = (String) this.getIntent().getExtras().get("sortName");
		sortName1 = (String) this.getIntent().getExtras().get("sortName1");
		type = this.getIntent().getIntExtra("type", 0);
		// The launcher must put an Integer "position" extra, because unboxing a missing one throws
		// NullPointerException.
		position = (Integer) this.getIntent().getExtras().get("position");
		// Only the list matching type is read; the other stays null, so the tag handler and the
		// init methods index only the matching one.
		if(type==1){
			materialsLibsorts = (ArrayList<MaterialsLibSort>) this.getIntent()
					.getSerializableExtra("materialsLibsorts");			
		}else {
			materialsLibSortMapSubList = (ArrayList<MaterialsLibSortMapSub>) this
					.getIntent().getSerializableExtra("materialsLibSortMapSubList");			
		}

		iv_back1 = (ImageView) findViewById(R.id.iv_back1);
		type_grid = (MyGridView) findViewById(R.id.type_grid);
		type_list_edit = (EditText) findViewById(R.id.type_list_edit);
		type_list_seach = (TextView) findViewById(R.id.type_list_seach);
		tv_title1 = (TextView) findViewById(R.id.tv_title1);
		sortName_rela = (RelativeLayout) findViewById(R.id.sortName_rela);
		sortName_rela1 = (RelativeLayout) findViewById(R.id.sortName_rela1);
		sortName_name = (TextView) findViewById(R.id.sortName_name);//上部分
		sortName_name1 = (FlowTagLayout) findViewById(R.id.sortName_name1);
		sortName_down = (TextView) findViewById(R.id.sortName_down);
		sortName_up = (TextView) findViewById(R.id.sortName_up);
		type_fresh = (PullToRefreshScrollView) findViewById(R.id.type_fresh);
		type_gone = (TextView) findViewById(R.id.type_gone);
		mHandler = new Handler();
		iv_back1.setOnClickListener(this);
		type_list_seach.setOnClickListener(this);
		sortName_down.setOnClickListener(this);
		sortName_up.setOnClickListener(this);
		tv_title1.setOnClickListener(this);
		sortName_rela.setOnClickListener(this);
		typeListAdapter = new TypeListAdapter(this);
		type_grid.setAdapter(typeListAdapter);
		// A null or empty name falls back to the fixed labels.
		if(!TextUtils.isEmpty(sortName)){
			tv_title1.setText(sortName);
		}else{
			tv_title1.setText("分类");
		}
		if(!TextUtils.isEmpty(sortName1)){
			sortName_name.setText("▪ "+sortName1);
		}else{
			sortName_name.setText("全部");
		}
		// The first fetch runs with isUpload false, but the list is still empty then, so appending
		// gives the same result as replacing.
		getDate(materialsLibSortId,materialNameSearch,1);
		type_fresh.setMode(PullToRefreshBase.Mode.BOTH);
		type_fresh.setOnRefreshListener(onRefreshListener2);
		type_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent(TypeListActivity.this,CourseDetailActivity.class);
				intent.putExtra("typedata", 2);
				// The position indexes MaterialTeaching, the same list handed to the adapter
				// through setlist, so grid cells line up with list entries.
				intent.putExtra("materialsLibTeachingId",MaterialTeaching.get(position).getMaterialsLibTeachingId());
				startActivity(intent);
			}
		});
		
		mSizeTagAdapter = new TagAdapter<ArrayList>(this,type,materialsLibSortId);
		
		mSizeTagAdapter.setPosition1(position);
		sortName_name1.setAdapter(mSizeTagAdapter);
		sortName_name1.setOnTagClickListener(new OnTagClickListener() {
			@Override
			public void onItemClick(FlowTagLayout parent, View view,
					int position) {
				// Both branches do the same steps on the list that matches type: mark the tag,
				// collapse the tag panel back to the header row, show the chosen name, and reload
				// page 1 of that sort with no search text, replacing the list.
				if (type == 1) {
					isUpload = true;
					
					mSizeTagAdapter.setPosition1(position);
					sortName_rela.setVisibility(View.VISIBLE);
					sortName_rela1.setVisibility(View.GONE);
					sortName_name.setText("▪ " + materialsLibsorts.get(position).getSortName());
					mSizeTagAdapter.notifyDataSetChanged();
					getDate(materialsLibsorts.get(position).getMaterialsLibSortId(), "", 1);
				} else {
					isUpload = true;
					
					mSizeTagAdapter.setPosition1(position);
					sortName_rela.setVisibility(View.VISIBLE);
					sortName_rela1.setVisibility(View.GONE);
					sortName_name.setText("▪ " + materialsLibSortMapSubList.get(position).getSortName());
					mSizeTagAdapter.notifyDataSetChanged();
					getDate(materialsLibSortMapSubList.get(position).getMaterialsLibSortId(), "", 1);
				}
			}
		});
		// The tags are loaded after the adapter is attached; each mode has its own add method on
		// TagAdapter.
		if(type==1){
			initColorData(); 
		}else {
			initmaterData();
		}
	}

	private void initColorData() {
		mSizeTagAdapter.onlyAddAll(materialsLibsorts);
		
	}

	/**
	 * Switches to the collapsed header showing "全部" and marks the next fetch as a replacement; it
	 * sends no request itself, so getDate must follow.
	 */
	public void getbort(){
		isUpload = true;
		sortName_rela.setVisibility(View.VISIBLE);
		sortName_rela1.setVisibility(View.GONE);
		sortName_name.setText("全部");
		
	}

	private void initmaterData() {
		mSizeTagAdapter.subAddAll(materialsLibSortMapSubList);
	}

	/**
	 * Sends a GET with the sort id, the search text and the page number as "cur". The response is
	 * a JSON array whose first object holds "materialsLibTeachingList" and a "page" object with
	 * "cur" and "endNum".
	 */
	public void getDate(String materialsLibSortId, String materialNameSearch, int cur) {
		curSortId = materialsLibSortId;
		curSearch = materialNameSearch;
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("materialsLibSortId", materialsLibSortId);
		params.addQueryStringParameter("materialNameSearch", materialNameSearch);
		params.addQueryStringParameter("cur", cur + "");
		HttpUtils http = new HttpUtils();
		// xUtils takes this expiry in milliseconds, so the same GET repeated within 10 seconds may
		// be answered from its cache.
		http.configCurrentHttpCacheExpiry(10000);
		http.send(HttpRequest.HttpMethod.GET, ClientHelper.COURSE_HOME_PAGE1, params,	new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					String result = responseInfo.result.toString();
					try {
						JSONArray jsonArray = new JSONArray(result);
						JSONObject jsonobj = (JSONObject) jsonArray.get(0);
						String list = jsonobj.getString("materialsLibTeachingList");
						// An empty list leaves pageNum and allPage unchanged and swaps the grid
						// for the "type_gone" view.
						if (!list.equals("[]")) {
							allPage = jsonobj.getJSONObject("page").getInt("endNum");
							pageNum = jsonobj.getJSONObject("page").getInt("cur");
							ArrayList<MaterialTeaching> MaterialTeaching1 = (ArrayList<MaterialTeaching>) JSON
									.parseArray(list, MaterialTeaching.class);
							// On a replace the old items are dropped first; on a pull-up they are
							// kept and the new page is appended.
							if (isUpload) {
								if (MaterialTeaching != null) {
									MaterialTeaching.clear();
								}
							}
							MaterialTeaching.addAll(MaterialTeaching1);
							type_gone.setVisibility(View.GONE);
							type_fresh.setVisibility(View.VISIBLE);
							typeListAdapter.setlist(MaterialTeaching);
							typeListAdapter.notifyDataSetChanged();
							// Every outcome path, including parse errors and failures, calls
							// onRefreshComplete so the pull indicator stops.
							type_fresh.onRefreshComplete();
						} else {
							if (isUpload) {
								if (MaterialTeaching != null) {
									MaterialTeaching.clear();
								}
								}
							type_gone.setVisibility(View.VISIBLE);
							type_fresh.setVisibility(View.GONE);
							typeListAdapter.setlist(MaterialTeaching);
							typeListAdapter.notifyDataSetChanged();
							type_fresh.onRefreshComplete();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						type_fresh.onRefreshComplete();
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					type_fresh.onRefreshComplete();
					Toast.makeText(TypeListActivity.this, msg, Toast.LENGTH_LONG).show();
				}
			});
	}

	/**
	 * Both directions wait 1500 ms on the main-thread handler and set isUpload inside the
	 * runnable, just before they fetch.
	 */
	PullToRefreshBase.OnRefreshListener2<ScrollView> onRefreshListener2 = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
		@Override
		public void onPullDownToRefresh(final PullToRefreshBase<ScrollView> refreshView) {
			// delay 刷新
			mHandler.postDelayed(new Runnable() {
				public void run() {
					isUpload = true;

					// Pull-down reloads page 1 of the last requested sort id and search term,
					// replacing the list.
					getDate(curSortId, curSearch, 1);

				}
			}, 1500);

		}

		@Override
		public void onPullUpToRefresh(final PullToRefreshBase<ScrollView> refreshView) {

			mHandler.postDelayed(new Runnable() {
				public void run() {
					isUpload = false;
					
					// Example: pageNum 1 and allPage 3 request cur 2; once cur 3 arrives, pageNum
					// equals allPage and the next pull-up only shows the toast.
					if (pageNum < allPage) {
						// The next page is requested without changing pageNum. A successful response
						// then overwrites it with the server's cur.
						getDate(curSortId, curSearch, pageNum + 1);

					} else {

						// On the last page no request is sent, so the refresh has to be completed
						// here.
						type_fresh.onRefreshComplete();
						Toast.makeText(TypeListActivity.this, "已全部加载完成",Toast.LENGTH_SHORT).show();

					}
				}
			}, 1500);

		}

	};


	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.iv_back1 :
				finish();
				break;
			// Tapping the title closes the screen just like the back icon.
			case  R.id.tv_title1:
				finish();
				break;
			case  R.id.type_list_seach:
				// TextUtils.isEmpty does not trim, so text made only of spaces still starts a
				// search.
				if (!TextUtils.isEmpty(type_list_edit.getText().toString().toString())) {
					// a new search replaces the current list
					isUpload = true;
					// The search sends an empty sort id together with the typed text.
					getDate("",type_list_edit.getText().toString(), 1);
					
				} else {
					Toast.makeText(TypeListActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
					
				}
				break;
			// sortName_rela is the collapsed header row and sortName_rela1 the expanded tag panel;
			// the header and the down arrow expand it, and the up arrow collapses it.
			case R.id.sortName_rela:
				sortName_rela.setVisibility(View.GONE);
				sortName_rela1.setVisibility(View.VISIBLE);
				break;
			case R.id.sortName_down:
				sortName_rela.setVisibility(View.GONE);
				sortName_rela1.setVisibility(View.VISIBLE);
				break;
			case R.id.sortName_up:
				sortName_rela1.setVisibility(View.GONE);
				sortName_rela.setVisibility(View.VISIBLE);
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 在此清空activity应用
		instance = null;
	}
}
