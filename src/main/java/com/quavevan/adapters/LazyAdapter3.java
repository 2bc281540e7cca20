package com.quavevan.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavevan.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The message list: messageLazyAdapter's row (title, artist, thumb_url) plus the key category,
 * shown in the row's category text (the course of a notice, or "系统消息").
 */
public class LazyAdapter3 extends messageLazyAdapter {

    private ArrayList<HashMap<String, String>> rows;

    public LazyAdapter3(Activity a, ArrayList<HashMap<String, String>> d) {
        super(a, d);
        rows = d;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = super.getView(position, convertView, parent);
        ((TextView) vi.findViewById(R.id.category)).setText(rows.get(position).get("category"));
        return vi;
    }
}
