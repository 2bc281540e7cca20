/*
 * Shows a bare progress spinner as a dialog without a title bar, padded by 20dp on each side.
 */
package com.quavevan.Fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * 加载中对话框
 */
public class LoadingFragment extends DialogFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Theme 0 keeps the dialog's default theme.
		setStyle(STYLE_NO_TITLE, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 有界面时 isVisible() 才能为 true，调用方据此 dismiss
		ProgressBar pb = new ProgressBar(getActivity());
		// Converts 20dp to pixels, for example 20 × 2.0 = 40px on a density-2 screen.
		int p = (int) (20 * getResources().getDisplayMetrics().density);
		pb.setPadding(p, p, p, p);
		return pb;
	}
}
