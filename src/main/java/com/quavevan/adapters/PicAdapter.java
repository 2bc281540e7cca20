/*
 * Shows a list of chapter entries, one row per map in the supplied list, reading the "name" and
 * "parentName" keys. getView reuses a recycled row when one is passed in, and draws entries with a
 * non-blank parent indented and in smaller text so they sit under their parent.
 */
package com.quavevan.adapters;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavevan.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PicAdapter extends BaseAdapter
{
    private Activity activity;
    /**
     * Each map gives one row; the list size sets the row count, and position indexes straight into
     * it.
     */
    private ArrayList<HashMap<String, String>> data;
    
    Handler handler;

    public PicAdapter(Activity a, ArrayList<HashMap<String, String>> d)
    {
        activity = a;
        data = d;
        handler = new Handler();
    }

    public int getCount()
    {
        return data.size();
    }

    public Object getItem(int position)
    {
        // Returns the index itself, not the map, so callers wanting the entry must look it up in
        // the data list.
        return position;
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        View vi = convertView;
        // Only a first-time row is inflated; a recycled convertView is rebound in place.
        if (convertView == null)
            vi = activity.getLayoutInflater().inflate(R.layout.chapter_list, null);

        TextView chapter = (TextView) vi.findViewById(R.id.chapter);

        HashMap<String, String> p = new HashMap<String, String>();
        p = data.get(position);

        String name = p.get("name");
        String pname = p.get("parentName");

        // Entries with a parent are shown indented and smaller
        if (pname == null || pname.trim().length() == 0)
        {
            chapter.setText(name);
            chapter.setTextSize(16);
        }
        else
        {
            chapter.setText("  " + name);
            chapter.setTextSize(14);
        }

        return vi;
    }

}
