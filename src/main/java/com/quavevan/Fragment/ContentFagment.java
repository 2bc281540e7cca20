/*
 * Shows the user's courses as a paged list: pulling down reloads it, and pulling up loads the next
 * page. curPager is the page being requested and endPager is the page count from the last reply.
 * requestData appends each fetched page to datas and binds a new adapter over all rows. Tapping a
 * row opens Course_mine with that course's details, and refresh lets callers restart from page
 * one. datas outlives the view, so a recreated view shows rows that were already loaded straight
 * away.
 */
package com.quavevan.Fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavevan.R;
import com.quavevan.adapters.LazyAdapter1;
import com.quavevan.model.CursorModel;
import com.quavevan.ui.Course_mine;
import com.quavevan.util.NetEngine;
import com.quavevan.util.T;
import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentFagment extends Fragment {

	private View view;
	private PullToRefreshListView listView = null;
	private TextView tvEmpty = null;
	private ArrayList<CursorModel> datas = new ArrayList<CursorModel>();
	private LazyAdapter1 adapter = null;
	/**
	 * Page numbers start at 1; this value steps forward on each pull-up request and back when a
	 * request fails.
	 */
	private int curPager = 1;
	/**
	 * Total pages from the last successful reply. It starts at 1, so no pull-up asks for a second
	 * page before the first reply arrives.
	 */
	private int endPager = 1;
	private String jsessionID = "";
	/**
	 * Starts true and is cleared by requestData once any rows have loaded.
	 */
	public boolean ishasFresh = true;

	/**
	 * Must be called after onCreateView, because both views are null before it.
	 */
	public void showEmptyView() {
		tvEmpty.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	/**
	 * Same reset as a pull-down: the page goes back to 1 and the old rows are dropped before the
	 * request, so rows are not duplicated.
	 */
	public void refresh() {
		curPager = 1;
		datas.clear();
		requestData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_content, null, true);
		SharedPreferences preferences = getActivity().getSharedPreferences("info", 0);
		jsessionID = preferences.getString("jsessionID", null);

		listView = (PullToRefreshListView) view.findViewById(R.id.list);
		// 设置支持上拉下拉
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				curPager = 1;
				datas.clear();
				requestData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// With endPager 3, pulls starting from page 1 request pages 2 and 3; once curPager
				// is 3, no request is made.
				if (curPager < endPager) {
					curPager++;
					requestData();
				} else {
					Toast.makeText(getActivity(), "已全部加载完成", Toast.LENGTH_SHORT).show();
					// No request is running in this branch to close the pull indicator, so it is
					// closed after one second.
					listView.postDelayed(new Runnable() {
						@Override
						public void run() {
							listView.onRefreshComplete();
						}
					}, 1000);
				}
			}
		});
		float scale = getResources().getDisplayMetrics().density;

		// A divider of 10 dp converted to pixels; at density 2.0 that is 20 px.
		int height = (int) (10 * scale);

		listView.getRefreshableView().setDividerHeight(height);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 点击去往课程详情
				// 实体类当中携带了 courseInfoId 课程id .跳转参数
				CursorModel cModel = (CursorModel) parent.getItemAtPosition(position);
				Intent intent = new Intent();

				Bundle bundle = new Bundle();
				bundle.putCharSequence("coursetitle", cModel.courseTitle);
				bundle.putCharSequence("courseinfo", "");
				bundle.putCharSequence("content", cModel.descAttach);
				bundle.putCharSequence("appPicUrl", cModel.getPicUrl());
				bundle.putCharSequence("courseInfoId", cModel.courseInfoId);
				intent.setClass(getActivity(), Course_mine.class);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});
		tvEmpty = (TextView) view.findViewById(R.id.tvEmpty);

		// Rows kept from an earlier view are bound at once; otherwise the list waits for
		// requestData to fill it.
		if (datas != null && !datas.isEmpty()) {
			listView.setVisibility(View.VISIBLE);
			tvEmpty.setVisibility(View.GONE);
			adapter = new LazyAdapter1(getActivity(), datas);
			listView.setAdapter(adapter);
		}
		return view;
	}

	public void requestData() {
		NetEngine.getCursorList(getActivity(), curPager, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] paramArrayOfHeader, byte[] paramArrayOfByte) {
				// A null body shows the empty text instead of the list, and so does an empty
				// string below.
				if (paramArrayOfByte == null) {
					listView.setVisibility(View.GONE);
					tvEmpty.setVisibility(View.VISIBLE);
				} else {

					String valus = new String(paramArrayOfByte);
					if (!TextUtils.isEmpty(valus)) {
						try {
							JSONArray array = new JSONArray(valus);
							JSONObject jsObj = (JSONObject) array.get(0);
							// The course list is read as a string and parsed by fastjson into
							// CursorModel objects, and the page count comes from the nested "page"
							// object.
							String jsonArray = jsObj.getString("myMobileCourseList");
							endPager = jsObj.getJSONObject("page").getInt("pageCount");
							// A pull-up page is added to the pages shown; pull-down cleared them first.
							datas.addAll(JSON.parseArray(jsonArray, CursorModel.class));
							listView.onRefreshComplete();
							if (datas != null && !datas.isEmpty()) {
								// 已加载到数据，标记为无需再刷新
								ishasFresh = false;
								listView.setVisibility(View.VISIBLE);
								tvEmpty.setVisibility(View.GONE);
								// A new adapter over the whole accumulated list is set on each
								// reply, so rows from earlier pages stay in it.
								adapter = new LazyAdapter1(getActivity(), datas);
								listView.setAdapter(adapter);
							} else {
								listView.setVisibility(View.GONE);
								tvEmpty.setVisibility(View.VISIBLE);
							}
							listView.onRefreshComplete();

						} catch (JSONException e) {
							// A reply that fails to parse is only logged, and datas keeps the rows
							// it held before.
							e.printStackTrace();
						}
					} else {
						listView.setVisibility(View.GONE);
						tvEmpty.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] paramArrayOfHeader, byte[] paramArrayOfByte, Throwable paramThrowable) {
				// On failure a pull-up's page is counted back, so the next pull-up asks for it again.
				if (curPager > 1) {
					curPager--;
				}
				listView.onRefreshComplete();
				T.showShort(getActivity(), "加载数据失败，稍后再试");
			}
		});
	}
}
