/*
 * Fills grid cells from a list of string maps, each cell showing a title, two text lines and an
 * image handed to ImageLoader by URL. Recycled cells are reused, but their child views are looked
 * up again on every call.
 */
package com.quavevan.adapters;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavevan.R;
import com.quavevan.data.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class GridAdapter extends BaseAdapter {

    private Activity activity;    //activity param
    /**
     * Each map is read with the keys ItemText, fuzeren, beginTime and ItemImage; a missing key
     * yields null text.
     */
    private ArrayList<HashMap<String, String>> data;
    
    //ImageLoader class instance
    private ImageLoader imageLoader;
    Handler handler;
    public GridAdapter(Activity a,  ArrayList<HashMap<String, String>> d) {
    	activity = a;
        data=d;
        imageLoader=new ImageLoader();
        handler = new Handler();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the map, so callers read data by index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        if(convertView==null)
        	vi = activity.getLayoutInflater().inflate(R.layout.classify, null);
        
        TextView title = (TextView)vi.findViewById(R.id.ItemText);
        TextView fuzeren=(TextView)vi.findViewById(R.id.textView1);
        TextView kaikeshijian=(TextView)vi.findViewById(R.id.textView2);
        ImageView thumb_image=(ImageView)vi.findViewById(R.id.ItemImage);
        // The new map is replaced at once by the entry at this position.
        HashMap<String, String> song = new HashMap<String, String>(); 
        song=data.get(position);
        // Setting all values in listview
        title.setText(song.get("ItemText"));
        fuzeren.setText(song.get("fuzeren"));
        kaikeshijian.setText(song.get("beginTime"));
        String imageurl=song.get("ItemImage");
		// Each bind passes this row's URL and target view to the loader.
		imageLoader.displayImage(imageurl, thumb_image);
        
        return vi;
    }
}
