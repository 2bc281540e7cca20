/*
 * Adapts the platform ScaleGestureDetector to a ScaleCallback, forwarding begin, end and scale
 * events. onScale2 receives this handler rather than the platform detector.
 */
package com.lanrobex.chart;

import android.content.Context;
import android.os.Build;
import android.view.ScaleGestureDetector;

public final class ScaleGestureHandler
{
	public interface ScaleCallback
	{
		boolean onScaleBegin2();

		void onScaleEnd2();

		boolean onScale2(ScaleGestureHandler detector);
	}

	/**
	 * Stays null below API level 8, where no detector is created, so callers must check it before
	 * passing touch events on.
	 */
	public ScaleGestureDetector detector;

	public ScaleGestureHandler(Context context, final ScaleCallback callback)
	{
		if (Build.VERSION.SDK_INT >= 8)
		{
			detector = new ScaleGestureDetector(context,
					new ScaleGestureDetector.OnScaleGestureListener()
					{
						@Override
						public void onScaleEnd(ScaleGestureDetector detector)
						{
							callback.onScaleEnd2();
						}

						@Override
						public boolean onScaleBegin(ScaleGestureDetector detector)
						{
							return callback.onScaleBegin2();
						}

						@Override
						public boolean onScale(ScaleGestureDetector detector)
						{
							return callback.onScale2(ScaleGestureHandler.this);
						}
					});
		}

	}
}
