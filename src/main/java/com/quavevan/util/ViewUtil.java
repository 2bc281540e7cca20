/*
 * Applies display tweaks to a SearchView and a WebView, catching and logging any exception, which
 * leaves the remaining steps of that method unapplied.
 */
package com.quavevan.util;

import android.app.Activity;
import android.view.Gravity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.SearchView;

import java.lang.reflect.Field;

/**
 * View工具类
 * 
 */
public class ViewUtil {


	public static void optimizeSearchView(SearchView sv) {
		try {
			// Reaches the SearchView's private query text field by reflection, then climbs three
			// superclasses of that field's runtime class to find mGravity; if either name or the
			// class hierarchy differs, the lookup throws and is only logged.
			Field mQueryTextView = sv.getClass().getDeclaredField(
					"mQueryTextView");
			mQueryTextView.setAccessible(true);
			Field mGravity = mQueryTextView.get(sv).getClass().getSuperclass()
					.getSuperclass().getSuperclass()
					.getDeclaredField("mGravity");
			mGravity.setAccessible(true);
			mGravity.setInt(mQueryTextView.get(sv), Gravity.BOTTOM
					| Gravity.START);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public static void optimizeWebView(WebView wv, Activity context) {
		try {
			// 0 is a fully transparent color, letting the parent background show through.
			wv.setBackgroundColor(0);
			WebSettings webSettings = wv.getSettings();
			webSettings.setUseWideViewPort(true);

			webSettings.setLoadWithOverviewMode(true);
			webSettings.setJavaScriptEnabled(true);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webSettings
					.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

			webSettings.setSupportZoom(true);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setDisplayZoomControls(false);


			webSettings.setAllowFileAccess(true);

			// This encoding applies only to pages that declare no charset of their own.
			webSettings.setDefaultTextEncodingName("gbk");

			webSettings.setDefaultFontSize(40);
			webSettings.setDefaultFixedFontSize(45);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	
}
