/*
 * Shows teaching materials as rows with a cover image, the material name and the author, taken
 * from a list the caller replaces through setlist; the cover display options are fetched once in
 * the constructor and reused for every row.
 */
package com.quavevan.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavevan.R;
import com.quavevan.model.MaterialTeaching;
import com.quavevan.util.GlobalImageOptionSet;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class TypeListAdapter extends  BaseAdapter{

	private Context context;
	private DisplayImageOptions opt; 
	private ArrayList<MaterialTeaching> MaterialTeaching = new ArrayList<MaterialTeaching>();
	public TypeListAdapter(Context context){
		this.context = context;
		opt = GlobalImageOptionSet.getActDetailsOption();
	}
	/**
	 * A null list is replaced by a new empty one, so getCount returns 0 instead of failing; a
	 * non-null list is kept as given, and no change notification is sent, so callers refresh the
	 * view themselves.
	 */
	public void setlist(ArrayList<MaterialTeaching> MaterialTeaching){
		//确定后台没有返回 数据
		if(MaterialTeaching == null){
			this.MaterialTeaching = new ArrayList<MaterialTeaching>();
		}else{
			this.MaterialTeaching = MaterialTeaching;
		}
	}
	
	@Override
	public int getCount() {
		return MaterialTeaching.size();
	}

	@Override
	public Object getItem(int position) {
		return MaterialTeaching.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder hold;
		// Rows are recycled: the Holder kept in the tag stores the three child views, so
		// findViewById runs only when a row is first inflated.
		if(convertView == null){
			hold = new Holder();
			convertView = View.inflate(context, R.layout.activity_type_item, null);
			hold.type_img = (ImageView) convertView.findViewById(R.id.type_img);
			hold.typt_text_name = (TextView) convertView.findViewById(R.id.typt_text_name);
			hold.type_name = (TextView) convertView.findViewById(R.id.type_name);
			convertView.setTag(hold);
		}else{
			hold = (Holder) convertView.getTag();
		}
		//加载图片
		GlobalImageOptionSet.showOnlineLiveImageView(opt, hold.type_img, MaterialTeaching.get(position).getCover());
		//加载名字
		hold.typt_text_name.setText(MaterialTeaching.get(position).getMaterialName());
		//加载作者
		hold.type_name.setText(MaterialTeaching.get(position).getMaterialAuthor());
		return convertView;
	}
	private class Holder{
		ImageView type_img;
		TextView typt_text_name,type_name;
	}
	
}
