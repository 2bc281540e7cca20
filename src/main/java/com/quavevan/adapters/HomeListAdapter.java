/*
 * Lists Advertisement entries as rows with a cover image, a material name and an author, using one
 * option set from GlobalImageOptionSet for every cover. The list starts empty, so the view shows
 * no rows until setlist supplies data.
 */
package com.quavevan.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavevan.R;
import com.quavevan.model.Advertisement;
import com.quavevan.util.GlobalImageOptionSet;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class HomeListAdapter extends BaseAdapter{
	/**
	 * Starts empty so getCount is 0 before setlist.
	 */
	private ArrayList<Advertisement> advertisements=new ArrayList<>();
	private Context context;
	private DisplayImageOptions opt;
	public HomeListAdapter(Context context) {
		this.context=context;
		opt=GlobalImageOptionSet.getActDetailsOption();
	}

	/**
	 * Replaces the reference without notifying; call notifyDataSetChanged afterwards to redraw.
	 */
	public void setlist(ArrayList<Advertisement> advertisements){
		this.advertisements=advertisements;
	}

	@Override
	public int getCount() {
		return advertisements.size();
	}

	@Override
	public Object getItem(int position) {
		return advertisements.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder hold;
		// Inflates only when no recycled row is given; the Holder in the tag avoids repeated view
		// lookups.
		if (convertView==null) {
			convertView=View.inflate(context, R.layout.activity_type_item, null);
			hold=new Holder();
			hold.type_img=(ImageView)convertView.findViewById(R.id.type_img);
			hold.typt_text_name=(TextView)convertView.findViewById(R.id.typt_text_name);
			hold.type_name=(TextView)convertView.findViewById(R.id.type_name);
			convertView.setTag(hold);
		}else{
			hold=(Holder)convertView.getTag();
		}
		// The cover URL comes from the entry's getCover and is shown with the shared options.
		GlobalImageOptionSet.showOnlineLiveImageView(opt,hold.type_img, advertisements.get(position).getCover());
		hold.typt_text_name.setText(advertisements.get(position).getMaterialName());
		hold.type_name.setText(advertisements.get(position).getMaterialAuthor());
		return convertView;
	}

	private class Holder{
		ImageView type_img;
		TextView typt_text_name;
		TextView type_name;
	}
}
