/*
 * Shows a course's chapter tree in an expandable list and opens the resource screen for a tapped
 * node. onCreate reads the course id and title from the intent and the session from the "info"
 * preferences, then starts a background thread. That thread downloads the tree as a JSON array of
 * id/pId/name nodes into the static list and posts message 1. The handler then splits the list
 * into root groups, each group's children (srcMap) and each non-root node's children
 * (thirdClassList) before binding the adapter. Group and child taps pass the node's id to Resource
 * as treeId.
 */
package com.quavevan.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavevan.R;
import com.quavevan.adapters.MyExpandableListAdapter;
import com.quavevan.model.CourseBean;
import com.quavevan.util.ClientHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Chapter extends Activity {
	int statu = 0;
	public ExpandableListView mPullRefreshListView;
	TextView title;
	/**
	 * Static, so the listeners and the background runnable read the same value; each new launching
	 * intent overwrites it.
	 */
	public static String courseInfoId;
	private String jsonArray;
	/**
	 * Flat node list filled by the background thread; the handler reads it only after message 1.
	 */
	public static List<CourseBean> list;
	/**
	 * Maps a root node's id to the nodes whose pId is that id; the child click listener looks
	 * children up here by group id.
	 */
	public static Map<String, List<CourseBean>> srcMap = new HashMap<String, List<CourseBean>>();
	//存储三级分类列表，如2--》3--》34  key:34 value:四级列表
	//最终Map，String是3id,List是三级列表
	public static Map<String, List<CourseBean>> thirdClassList = new HashMap<String, List<CourseBean>>();
	public static Map<String, List<CourseBean>> allData = new HashMap<String, List<CourseBean>>();
	private MyExpandableListAdapter adapter;
	ArrayList<HashMap<String, String>> ChapterList = new ArrayList<HashMap<String, String>>();
	/**
	 * Root nodes, those with pId "0", in response order; a group position from the list is an
	 * index into it.
	 */
	private List<CourseBean> groupList = new ArrayList<CourseBean>();
	private String jsessionID;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_chapter);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		courseInfoId = bundle.getString("courseInfoId");
		// title
		title = (TextView) findViewById(R.id.text_title);
		title.setText(bundle.getString("title"));
		SharedPreferences preferences = this.getSharedPreferences("info",
				MODE_PRIVATE);
		statu = preferences.getInt("statu", 0);
		// Null when no session was stored; it is passed as-is to chapterLoad.
		jsessionID = preferences.getString("jsessionID", null);
		mPullRefreshListView = (ExpandableListView) findViewById(R.id.list);
		mPullRefreshListView.setGroupIndicator(null);
		mPullRefreshListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				Intent intent =new Intent ();
				Bundle bundle = new Bundle();
				// A group tap opens Resource scoped to that root node.
				bundle.putCharSequence("treeId",groupList.get(groupPosition)
						.getId());
				bundle.putCharSequence("name",groupList.get(groupPosition)
						.getName());
				bundle.putCharSequence("courseInfoId", courseInfoId);
				intent.setClass(Chapter.this, Resource.class);
				intent.putExtras(bundle);
				startActivity(intent);
				// Returning true marks the tap as handled, so the list does not expand or collapse
				// the group itself; the adapter's image listener does that instead.
				return true;
			}
		});
		mPullRefreshListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				Intent intent =new Intent ();
				Bundle bundle = new Bundle();
				// The child is found in srcMap under its group's id at childPosition; appending an
				// empty string turns the id into a String.
				bundle.putCharSequence("treeId",srcMap.get(groupList.get(groupPosition)
						.getId()).get(childPosition).getId()+"");
				bundle.putCharSequence("name",srcMap.get(groupList.get(groupPosition)
						.getId()).get(childPosition).getName());
				bundle.putCharSequence("courseInfoId", courseInfoId);
				intent.setClass(Chapter.this, Resource.class);
				intent.putExtras(bundle);
				startActivity(intent);
				return false;
			}
		});
		// The network call runs off the UI thread, and its result comes back through handler.
		new Thread(runnable).start();

	}

	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The handler was created on the UI thread, so the views can be touched here. The
			// message is not sent after a load exception, so list is only read once fully parsed.
			case 1:
				// Example: nodes {2, pId 0}, {3, pId 2} and {34, pId 3} give groupList [2], srcMap
				// {2:[3]} and thirdClassList {3:[34], 34:[]}; every non-root node gets an entry,
				// even one with no children.
				List<CourseBean> secondList=new ArrayList<CourseBean>();
				for(CourseBean course:list)
				{
					if("0".equals(course.getpId()))
					{
					  groupList.add(course);
					}
					else
					{
						secondList.add(course);
					}
				}
				for(CourseBean second:secondList)
				{
					List<CourseBean> thirdClassTempList=new ArrayList<CourseBean>();
					for(CourseBean third:list)
					{
						if(third.getpId().equals(second.getId()))
						{
							thirdClassTempList.add(third);
						}
					}
					thirdClassList.put(second.getId(), thirdClassTempList);
				}
				for(CourseBean one:groupList){
					List<CourseBean> temp=new ArrayList<CourseBean>();
					for(CourseBean two:list)
					{
						if(two.getpId().equals(one.getId()))
						{
							temp.add(two);
						}
					}
					srcMap.put(one.getId(), temp);
				}
				adapter=new MyExpandableListAdapter(Chapter.this, groupList, srcMap,thirdClassList);
				adapter.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						ImageView image=(ImageView)v;
						// The clicked view's tag holds its group position as text; parseInt throws
						// if the tag is not a number.
						int position=Integer.parseInt(v.getTag().toString());
						if(mPullRefreshListView.isGroupExpanded(position))
						{
							mPullRefreshListView.collapseGroup(position);
							image.setImageResource(R.drawable.todown);
						}
						else
						{
							mPullRefreshListView.expandGroup(position, true);
							image.setImageResource(R.drawable.toright);
						}
					}
				});
				mPullRefreshListView.setAdapter(adapter);
				
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
		
	};
	
	

	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			Message msg = Message.obtain();
			try {
				jsonArray = ClientHelper.chapterLoad(courseInfoId,jsessionID);
				// An empty or null response ends the thread without a message, so no adapter is
				// set and the list stays empty.
				if (TextUtils.isEmpty(jsonArray)) {
					return;
				} else {
					Log.e("jsonarray", jsonArray);
					JSONArray array = new JSONArray(jsonArray);
					// A new list replaces the old one before parsing; optString yields "" for a
					// missing field, so no bean holds a null id, pId or name.
					list=new ArrayList<CourseBean>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						CourseBean bean = new CourseBean();
						bean.setId(object.optString("id"));
						bean.setpId(object.optString("pId"));
						bean.setName(object.optString("name"));
						list.add(bean);
					}

				}
			} catch (IOException e) {
				// I/O and JSON failures are only printed and end the thread without message 1.
				e.printStackTrace();
				return;
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			// This line is reached only after a full parse, so the handler sees a complete list.
			msg.what = 1;
			handler.sendMessage(msg);

		}
	};

	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.chapter, menu);
		return true;
	}

	public void Bt_re(View view) {
		finish();
	}

	public void chapter_click(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putCharSequence("courseInfoId", courseInfoId);
		// treeId "0" is the same value that marks a root node's pId in this class.
		bundle.putCharSequence("treeId", "0");
		intent.putExtras(bundle);
		
		// REORDER_TO_FRONT brings an existing Resource instance forward instead of stacking a new
		// one, and finish then removes this screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		
		intent.setClass(this, Resource.class);
		startActivity(intent);
		finish();
			
	}
	
	
	@Override
		public void onBackPressed() {
		this.finish();
	};
}
