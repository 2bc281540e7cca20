package com.quavevan.adapters;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The course list of MainActivity: the same row as messageLazyAdapter (keys title, artist,
 * thumb_url, layout mselist), under the name MainActivity uses.
 */
public class LazyAdapter extends messageLazyAdapter {

    public LazyAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
        super(a, d);
    }
}
