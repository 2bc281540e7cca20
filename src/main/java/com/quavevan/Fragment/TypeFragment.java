/*
 * Loads the material category tree from the course home page endpoint and shows it as two linked
 * lists: top-level categories on the left and the chosen category's subcategories on the right.
 * eventDispose starts the request; a loading dialog stays up until the response is parsed or the
 * request fails, and a successful parse calls initView to bind views, adapters and click handlers.
 * Picking a left row swaps the right list's adapter, and the search box opens TypeListActivity
 * with the typed name and the full category list.
 */
package com.quavevan.Fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavevan.R;
import com.quavevan.adapters.ClassifyMainAdapter;
import com.quavevan.adapters.ClassifyMoreAdapter;
import com.quavevan.model.MaterialsLibSort;
import com.quavevan.model.MaterialsLibSortMapSub;
import com.quavevan.ui.TypeListActivity;
import com.quavevan.util.ClientHelper;
import com.quavevan.util.JsonUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TypeFragment extends BaseFragment{
	
	private ListView mainlist,morelist;
	private View view ;
	ClassifyMainAdapter mainAdapter;
	ClassifyMoreAdapter moreAdapter;
	/**
	 * Filled from the response and null until the first successful request, so initView only runs
	 * after parsing.
	 */
	public ArrayList<MaterialsLibSort> materialsLibsorts;
	/**
	 * Subcategories of the category currently shown in the right list.
	 */
	public ArrayList<MaterialsLibSortMapSub> materialsLibSortMapSubList;
	/**
	 * One loading dialog reused across requests; it is shown only when not already visible, so
	 * repeated calls do not stack dialogs.
	 */
	private LoadingFragment lf = null;
	
	private EditText type_edit;
	private TextView type_text_search;
	
	private TextView tv_title1;
	
	@Override
	public View layout(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.type_fragment, null, true);
		return view;
		
	}
	
	
	@Override
	public void eventDispose() {
		super.eventDispose();
		 
		 // Every call to eventDispose issues a fresh request.
		 requestData();
	}
	
	public void requestData()
	{
		if (lf == null)
		{
			lf = new LoadingFragment();
		}
		
		if (!lf.isVisible())
		{
			lf.show(getActivity().getSupportFragmentManager(), "qq");
		}
		
		final HttpUtils http = new HttpUtils();
		//设置当前请求的缓存时间
		http.configCurrentHttpCacheExpiry(10000);

		HttpRequest.HttpMethod method = HttpRequest.HttpMethod.GET;
		String url=ClientHelper.COURSE_HOME_PAGE;
		http.send(method, url, null,new RequestCallBack<String>(){

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String valus = responseInfo.result.toString();
				try {
					// The response must be a JSON array whose first object holds the
					// "materialsLibSortList" string. A parse failure is logged and the loading dialog is closed.
					JSONArray jsonArray = new JSONArray(valus);
					JSONObject obj = (JSONObject) jsonArray.get(0);
					
					String list2=obj.getString("materialsLibSortList");
					
					 // The key holds a JSON array encoded as a string, which JsonUtil turns into
					 // MaterialsLibSort objects.
					 materialsLibsorts = (ArrayList<MaterialsLibSort>) JsonUtil.jsonArrayStringToList(list2.toString(),MaterialsLibSort.class);
					
					// Views are bound only once the list exists, since initView reads it at once.
					initView();
					
					if (lf.isVisible())
					{
						lf.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (lf.isVisible())
					{
						lf.dismiss();
					}
				}
				 
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				// A failed request shows a short toast and closes the dialog; the lists keep
				// whatever the last successful load bound.
				Toast.makeText(getActivity(), "失败", Toast.LENGTH_SHORT).show();
				if (lf.isVisible())
				{
					lf.dismiss();
				}
			}
			
		 });
	}
	
	 /**
	  * This runs after each successful request, so views, adapters and listeners are rebound every
	  * time. If materialsLibsorts holds at least one entry, the first category is
	  * preselected and its subcategories fill the right-hand list.
	  */
	 private void initView(){
		 // Views are looked up again on each call, from the root kept by layout.
		 mainlist=(ListView)view.findViewById(R.id.classify_mainlist);
		 morelist=(ListView)view.findViewById(R.id.classify_morelist);
		 type_edit= (EditText) view.findViewById(R.id.type_edit);
		 type_text_search= (TextView) view.findViewById(R.id.type_text_search);
		 tv_title1= (TextView) view.findViewById(R.id.tv_title1);
		 mainAdapter=new ClassifyMainAdapter(getActivity(), materialsLibsorts);
		 mainAdapter.setSelectItem(0);
		 mainlist.setAdapter(mainAdapter);
		
		 mainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Keeps the clicked category's subcategories, rebuilds the right list for them and
				// moves the left highlight to the clicked row.
				materialsLibSortMapSubList=materialsLibsorts.get(position).getMaterialsSubs();
				initAdapter(materialsLibsorts.get(position).getSortName(),materialsLibsorts.get(position).getMaterialsSubs());
				mainAdapter.setSelectItem(position);
				mainAdapter.notifyDataSetChanged();
			}
		});
		 mainlist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
		 // An empty category list leaves the right list without an adapter.
		 if (!materialsLibsorts.isEmpty()) {
		 materialsLibSortMapSubList=materialsLibsorts.get(0).getMaterialsSubs();
		 initAdapter(materialsLibsorts.get(0).getSortName(),materialsLibsorts.get(0).getMaterialsSubs());
		 }
		 
		 morelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					// Picking a subcategory only moves its highlight.
					moreAdapter.setSelectItem(position);
					moreAdapter.notifyDataSetChanged();
					
				}
			});
		 
		 type_text_search.setOnClickListener(new View.OnClickListener() {
			 
			 
			
			@Override
			public void onClick(View v) {
				// Empty input shows a toast instead of opening the list screen.
				if(!TextUtils.isEmpty(type_edit.getText().toString())){
					Intent i=new Intent(getContext(),TypeListActivity.class);
					// Search mode: type 1, position -1 and an empty category id, with the typed
					// name as the filter; the category list travels as a Serializable extra.
					i.putExtra("materialsLibSortId","");
					i.putExtra("type",1);
					i.putExtra("position", -1);
					i.putExtra("materialNameSearch",type_edit.getText().toString());
					i.putExtra("materialsLibsorts",materialsLibsorts);
					startActivity(i);
				}else{
					Toast.makeText(getActivity(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
				}
			}
		});
		 
		 tv_title1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Posts the integer 3 on the default EventBus to any subscriber of Integer events.
				EventBus.getDefault().post(3);
			}
		});
		 
	}

	/**
	 * A new adapter is built on each call, so the highlight inside the right list resets whenever
	 * the left selection changes.
	 */
	private void initAdapter(String name,ArrayList<MaterialsLibSortMapSub> listSubs){
		moreAdapter=new ClassifyMoreAdapter(getActivity(),name, listSubs);
		morelist.setAdapter(moreAdapter);
		 moreAdapter.notifyDataSetChanged();
	}


	/**
	 * Nothing is released here.
	 */
	@Override
	public void releaseMemory() {
		
	}
	

}
