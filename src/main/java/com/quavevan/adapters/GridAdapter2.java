/*
 * Fills grid cells from string maps keyed title and thumb_url, showing the title and a thumbnail.
 * Recycled cells are reused and their children looked up on each call, and the image source is
 * chosen per cell through ResourceUtil.
 */
package com.quavevan.adapters;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavevan.R;
import com.quavevan.data.ImageLoader;
import com.quavevan.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * GridView的适配器：每项显示标题和图片，图片有默认资源时直接显示，否则在线加载。
 *
 */
public class GridAdapter2 extends BaseAdapter {

    private Activity activity;    //activity param
    /**
     * Each map is read only through the keys title and thumb_url.
     */
    private ArrayList<HashMap<String, String>> data;
    
    //ImageLoader class instance
    private ImageLoader imageLoader;
    Handler handler;
    public GridAdapter2(Activity a,  ArrayList<HashMap<String, String>> d) {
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
        // Gives back the position, not the map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	// Logs every bind with its position.
    	Log.d("lazyadapter-getview: position", Integer.toString(position));
        View vi=convertView;
        if(convertView==null)
        	vi = activity.getLayoutInflater().inflate(R.layout.classify2, null);
        
        TextView view = (TextView)vi.findViewById(R.id.ItemText);
        TextView fuzeren=(TextView)vi.findViewById(R.id.textView1);
        ImageView thumb_image=(ImageView)vi.findViewById(R.id.ItemImage);
        HashMap<String, String> song = new HashMap<String, String>();
        song=data.get(position);
        // Setting all values in listview
        fuzeren.setText(song.get("title"));
        
        String imageurl=song.get("thumb_url");
        
        //有默认图片资源时直接显示，否则在线加载
        int imageid=ResourceUtil.getDefaultImage(imageurl);
        // A result of 0 means ResourceUtil found no local resource for this URL.
        if(imageid==0)
        	imageLoader.displayImage(imageurl, thumb_image);
        else
        	thumb_image.setImageResource(imageid);
        
        return vi;
    }
}
