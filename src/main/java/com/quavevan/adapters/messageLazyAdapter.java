/*
 * Binds rows from a list of string maps into the mselist layout, reading the keys "title",
 * "artist" and "thumb_url" from each map, and hands the thumbnail URL to an ImageLoader created
 * along with the adapter.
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

import java.util.ArrayList;
import java.util.HashMap;

public class messageLazyAdapter extends BaseAdapter {
        
    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    private ImageLoader imageLoader; 
    Handler handler;
    
    public messageLazyAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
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
        // Returns the index itself rather than the map stored at that index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }       
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	Log.d("lazyadapter-getview: position",Integer.toString(position));
    	
    	View vi=convertView;
        // A recycled row is reused as it is, but its three child views are still looked up again
        // on every call.
        if (convertView==null)
            vi = activity.getLayoutInflater().inflate(R.layout.mselist, null);

        //initialize the views in the layout
        TextView title = (TextView)vi.findViewById(R.id.chapter);
        TextView artist = (TextView)vi.findViewById(R.id.textView2);
        ImageView thumb_image=(ImageView)vi.findViewById(R.id.imageView1);
        
    	HashMap<String, String> song  = new HashMap<String, String>();

        song=data.get(position);

        
        //set text fields
        title.setText(song.get("title"));        
        // A key missing from the map gives null, which setText shows as empty text.
        artist.setText(song.get("artist")); 
       
        // A map without this key gives null here, and that null is passed to both displayImage and
        // the log call below.
        String imageurl=song.get("thumb_url");
        

        
        //set image
        imageLoader.displayImage(imageurl, thumb_image);
        Log.v("YYYYYYYSSSSSSSSS", imageurl);
        
        
        
        return vi;
    }
   
    
}
