/*
 * Variant of HeadBaseActiity that loads main_content1, where the back control is an ImageView and
 * the header a LinearLayout. onCreate wires both the back image and the title to finish(), then
 * inflates the subclass's layout into the ViewStub before initView and requestData. Request
 * handling, including the loading dialog and netInfo logging, matches HeadBaseActiity. Extra
 * setters replace the back icon and its click listener.
 */
package com.quavevan;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavevan.Fragment.LoadingFragment;
import com.quavevan.it.ITActivity;
import com.quavevan.util.T;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public abstract class HeadBaseActiity1 extends FragmentActivity implements
		ITActivity {
	private static final String DIALOG_TAG = "loading_Dialog";
	protected LoadingFragment dialog = null;
	protected ViewStub viewStub = null;
	private TextView tvTitle = null;
	private ImageView ivBack = null;
	private ImageView ivMenu = null;
	private LinearLayout ll=null;
	protected AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			if (responseBody != null) {
				String content = new String(responseBody);
				if (!TextUtils.isEmpty(content)) {
					Log.i("netInfo", content);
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
			T.showShort(HeadBaseActiity1.this, "当前网络状态不佳,请稍后再试");			
			
		}

		@Override
		public void onFinish() {
			super.onFinish();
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
		setContentView(R.layout.main_content1);
		tvTitle=(TextView) getView(R.id.tv_title);
		ivBack=(ImageView)getView(R.id.iv_back);
		ivBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		ll=(LinearLayout) getView(R.id.ll_head);
		ivMenu=(ImageView) getView(R.id.iv_menu);
		
		// The title closes the page too; setBackListener does not change this listener.
		tvTitle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		viewStub = (ViewStub) getView(R.id.vs_main_content);
		// The layout must be set before inflate; the stub replaces itself in the view tree, so a
		// second inflate fails.
		viewStub.setLayoutResource(setContentView());
		viewStub.inflate();

	

		// initView runs after inflation, so the subclass's own views can be found.
		initView();
		requestData();
	}

	@Override
	protected void onStop() {
		super.onStop();
		releseSource();
	}

	public <T extends View> T getView(int resId) {
		T view = (T) findViewById(resId);
		if (view == null) {
			throw new NullPointerException("resId is error");
		}

		return view;

	}
	/**
	 * Replaces the finish() listener set in onCreate; the new listener must finish the page itself
	 * if that is still wanted.
	 */
	public void setBackListener(OnClickListener listener){
		ivBack.setOnClickListener(listener);
	}
	public void setMenuListener(OnClickListener listener){
	   ivMenu.setOnClickListener(listener);
	}
	/**
	 * textSize is read by TextView.setTextSize(float) as sp; textColor is a colour value, not a
	 * resource id.
	 */
	public void setTitle(String title,float textSize,int textColor){
		tvTitle.setText(title);
		tvTitle.setTextColor(textColor);
		tvTitle.setTextSize(textSize);
	}
	public void setTitle(String title){
		tvTitle.setText(title);
	}
	public TextView getTitleView(){
		return tvTitle;
	}
	/**
	 * 0 clears the image but leaves the back view visible and clickable.
	 */
	public void setBackIcon(int resid){
		ivBack.setImageResource(resid);
	}
	public void setMenuIcon(int resid){
		// 0 hides the menu; a later nonzero id sets the image but does not make it visible again.
		if(resid==0){
			ivMenu.setVisibility(View.GONE);
		}
		ivMenu.setImageResource(resid);
		
	}
	/**
	 * color is an ARGB value, e.g. 0xFFFFFFFF for opaque white.
	 */
	public void setHeadColor(int color){
		ll.setBackgroundColor(color);
	}

	public abstract void requestSucess(String json);

}
