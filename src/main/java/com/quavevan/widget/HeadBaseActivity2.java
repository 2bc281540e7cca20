/*
 * Gives FragmentActivity subclasses no-op ITActivity callbacks to override as needed.
 */
package com.quavevan.widget;

import android.support.v4.app.FragmentActivity;

import com.quavevan.it.ITActivity;

/**
 * 没有标题的基类
 */
public class HeadBaseActivity2 extends FragmentActivity implements ITActivity {


	/**
	 * Returns 0, which is not a valid layout id, unless a subclass overrides it.
	 */
	@Override
	public int setContentView() {
		return 0;
	}


	@Override
	public void initView() {
		
	}


	@Override
	public void requestData() {
		
	}

	@Override
	public void releseSource() {
		
	}
}
