/*
 * Android calls onCreateView before onActivityCreated, so eventDispose always finds the view that
 * layout built. Results of activities started from this fragment are passed down to every child
 * fragment. releaseMemory runs from onDestroy.
 */
package com.quavevan.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 标签页Fragment基类：layout() 返回界面，eventDispose() 在界面创建后绑定数据和事件，releaseMemory() 在销毁时调用
 */
public abstract class BaseFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// layout receives only the inflater, so the container and the saved state are not passed
		// to it.
		return layout(inflater);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		eventDispose();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 子Fragment从根Fragment发起的请求，结果转给子Fragment
		for (Fragment f : getChildFragmentManager().getFragments()) {
			// The support library's fragment list can hold null slots, and these are skipped.
			if (f != null) {
				f.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releaseMemory();
	}

	public abstract View layout(LayoutInflater inflater);

	/**
	 * The default does nothing, so overriding it is optional.
	 */
	public void eventDispose() {

	}

	public abstract void releaseMemory();
}
