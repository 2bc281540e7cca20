/*
 * A View whose two constructors switch it to a software layer on API level 11 and later, so its
 * drawing bypasses hardware acceleration; older levels keep the default.
 */
package com.lanrobex.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

@SuppressLint("InlinedApi")
public class SoftwareLayerView extends View {
	
	public SoftwareLayerView(Context context)
	{
		super(context);
		if(Build.VERSION.SDK_INT >= 11)
			setLayerType(LAYER_TYPE_SOFTWARE, null);
	}
	
	public SoftwareLayerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		if(Build.VERSION.SDK_INT >= 11)
			setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

}
