/*
 * Loads the top-level sorts from the server and shows them in a left list, with the selected
 * sort's sub-sorts in a second list; the search button hands the typed text and the whole sort
 * list to TypeListActivity. onCreate starts requestData, and initView runs only after a parsed
 * response, so the adapters and the listeners of both lists and of the search button exist only
 * from then on. materialsLibSortMapSubList follows the selected sort, and initAdapter builds a new
 * sub-sort adapter on each selection.
 */
package com.quavevan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavevan.R;
import com.quavevan.adapters.ClassifyMainAdapter;
import com.quavevan.adapters.ClassifyMoreAdapter;
import com.quavevan.model.MaterialsLibSort;
import com.quavevan.model.MaterialsLibSortMapSub;
import com.quavevan.util.ClientHelper;
import com.quavevan.util.JsonUtil;
import com.quavevan.util.NetEngine;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资料库首页
 */
public class TypePageActivity extends Activity
{
	private TextView type_text_search;
	private ListView mainlist,morelist;
	private EditText type_edit;
	private ImageView iv_back1;
	public ArrayList<MaterialsLibSort> materialsLibsorts;
	public ArrayList<MaterialsLibSortMapSub> materialsLibSortMapSubList;
	ClassifyMoreAdapter moreAdapter;
	ClassifyMainAdapter mainAdapter;
	static TypePageActivity instance = null;
	public static TypePageActivity getInstance() { return instance; }

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.type_fragment);
		iv_back1 = (ImageView) findViewById(R.id.iv_back1);
		mainlist = (ListView) findViewById(R.id.classify_mainlist);
		morelist = (ListView) findViewById(R.id.classify_morelist);
		type_edit = (EditText) findViewById(R.id.type_edit);
		type_text_search = (TextView) findViewById(R.id.type_text_search);
		iv_back1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		requestData();
	}

	public void requestData() {
		NetEngine.get(this, ClientHelper.COURSE_HOME_PAGE,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  byte[] responseBody) {
						super.onSuccess(statusCode, headers, responseBody);
						// The body is decoded with the platform default charset.
						String valus = new String(responseBody);
						String list2;
						try {
							JSONArray array = new JSONArray(valus);
							// The response is a JSON array whose first object holds
							// "materialsLibSortList" as a JSON string.
							JSONObject object1 = (JSONObject) array.get(0);
							list2 = object1.getString("materialsLibSortList");

							materialsLibsorts = (ArrayList<MaterialsLibSort>) JsonUtil
									.jsonArrayStringToList(list2.toString(),
											MaterialsLibSort.class);
							// initView runs only after a successful parse; on a JSONException the
							// lists stay unset and the search button gets no listener.
							initView();
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  byte[] responseBody, Throwable error) {
						super.onFailure(statusCode, headers, responseBody,
								error);
						Toast.makeText(TypePageActivity.this, "失败",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void initView() {
		mainAdapter = new ClassifyMainAdapter(TypePageActivity.this,
				materialsLibsorts);
		// The first sort starts selected. The get(0) calls below run only when there is at least
		// one sort.
		mainAdapter.setSelectItem(0);
		mainlist.setAdapter(mainAdapter);
		mainlist.setOnItemClickListener((new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The position indexes materialsLibsorts, the same list the main adapter shows.
				materialsLibSortMapSubList = materialsLibsorts.get(position).getMaterialsSubs();
				initAdapter(materialsLibsorts.get(position).getSortName(),
				materialsLibsorts.get(position).getMaterialsSubs());
				
				mainAdapter.setSelectItem(position);
				mainAdapter.notifyDataSetChanged();
			}
		}));
		mainlist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
		if (!materialsLibsorts.isEmpty()) {
			materialsLibSortMapSubList = materialsLibsorts.get(0).getMaterialsSubs();
			initAdapter(materialsLibsorts.get(0).getSortName(),
					materialsLibsorts.get(0).getMaterialsSubs());
		}

		morelist.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id)
			{
				// A sub-sort click only moves the highlight; it opens nothing.
				moreAdapter.setSelectItem(position);
				moreAdapter.notifyDataSetChanged();
			}

		});
		type_text_search.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(TypePageActivity.this,
						TypeListActivity.class);
				// An empty sort id, type 1 and position -1 make TypeListActivity read the whole
				// materialsLibsorts list for its tags. The search text is sent even when it is
				// empty.
				intent.putExtra("materialsLibSortId","");
				intent.putExtra("type", 1);
				intent.putExtra("position", -1);
				intent.putExtra("materialNameSearch",type_edit.getText().toString());
				intent.putExtra("materialsLibsorts",materialsLibsorts);
				startActivity(intent);
			}
		});
	}
    /**
     * Each call replaces moreAdapter, and the sub-sort click listener reads the field, so it
     * always acts on the current adapter.
     */
    private void initAdapter(String sortName,ArrayList<MaterialsLibSortMapSub> materialsLibSortMapSubList){
    	moreAdapter = new ClassifyMoreAdapter(TypePageActivity.this,sortName,materialsLibSortMapSubList);
		morelist.setAdapter(moreAdapter);
		moreAdapter.notifyDataSetChanged();
    }

}
