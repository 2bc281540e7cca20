/*
 * Base for title-less FragmentActivity pages that load data over HTTP. onCreate hides the title
 * bar, sets the layout returned by the subclass's setContentView(), then calls initView before
 * requestData; onStop calls releseSource. The shared responseHandler shows a loading dialog when a
 * request starts, hands a non-empty body to requestSucess, passes a poor-network message to
 * T.showShort on failure and closes the dialog when the request finishes.
 */
package com.quavevan;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.quavevan.Fragment.LoadingFragment;
import com.quavevan.it.ITActivity;
import com.quavevan.util.T;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public abstract class BaseActivity extends FragmentActivity implements
		ITActivity {
	private static final String DIALOG_TAG = "loading_Dialog";
	protected LoadingFragment dialog = null;
	protected AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			if (responseBody != null) {
				String content = new String(responseBody);
				if (!TextUtils.isEmpty(content)) {
					requestSucess(content);
				}
			}
		}

		@Override
		public void onStart() {
			super.onStart();
			if (dialog == null) {
				dialog = new LoadingFragment();
			}
			if (!dialog.isVisible()) {
				dialog.show(getSupportFragmentManager(), DIALOG_TAG);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			T.showShort(BaseActivity.this, "当前网络状态不佳， 请稍后再试");			
			
		}

		@Override
		public void onFinish() {
			super.onFinish();
			// Flushes a pending show so isAdded is current before dismissing; skipped once the
			// manager is destroyed, where running transactions fails.
			if (!getSupportFragmentManager().isDestroyed()) {
				getSupportFragmentManager().executePendingTransactions();
			}
			if (dialog.isAdded()) {
				dialog.dismiss();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(setContentView());
		
	
		initView();
		requestData();
	}

	@Override
	protected void onStop() {
		super.onStop();
		releseSource();
	}

	/**
	 * Unchecked cast: a view of another type fails with ClassCastException at the caller, and a
	 * missing id throws NullPointerException.
	 */
	public <T extends View> T getView(int resId) {
		T view = (T) findViewById(resId);
		if (view == null) {
			throw new NullPointerException("resId is error");
		}

		return view;

	}

	public abstract void requestSucess(String json);

}
