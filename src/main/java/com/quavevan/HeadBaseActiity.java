/*
 * Base for pages drawn under a shared header bar, with the same request handling as BaseActivity
 * plus logging each body under the tag netInfo. onCreate loads main_content, finds the title,
 * back, header and menu views, makes the back view call finish(), then inflates the subclass's
 * layout into the ViewStub before calling initView and requestData. The public setters change the
 * header's title, menu icon and listener, and background colour.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavevan.Fragment.LoadingFragment;
import com.quavevan.it.ITActivity;
import com.quavevan.util.T;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public abstract class HeadBaseActiity extends FragmentActivity implements
		ITActivity {
	private static final String DIALOG_TAG = "loading_Dialog";
	protected LoadingFragment dialog = null;
	protected ViewStub viewStub = null;
	private TextView tvTitle = null;
	private ImageView ivMenu = null;

	private TextView tvBack=null;
	private RelativeLayout ll=null;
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
			T.showShort(HeadBaseActiity.this, "当前网络状态不佳,请稍后再试");			
			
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
		setContentView(R.layout.main_content);
		tvTitle=(TextView) getView(R.id.tv_title);
		tvBack=(TextView)getView(R.id.iv_back);
		tvBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		ll=(RelativeLayout) getView(R.id.ll_head);
		ivMenu=(ImageView) getView(R.id.iv_menu);
		viewStub = (ViewStub) getView(R.id.vs_main_content);
		// The layout must be set before inflate; the stub then replaces itself in the view tree,
		// so it can be inflated only once.
		viewStub.setLayoutResource(setContentView());
		viewStub.inflate();

	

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
	 * Like the other header setters, this uses a view found in onCreate, so it is null and throws
	 * if called before that.
	 */
	public void setMenuListener(OnClickListener listener){
	   ivMenu.setOnClickListener(listener);
	}
	/**
	 * textSize goes to TextView.setTextSize(float), which reads it as sp; textColor is a colour
	 * value, not a resource id.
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
	public void setMenuIcon(int resid){
		// 0 hides the menu and clears its image; a later nonzero id sets the image but leaves the
		// menu hidden.
		if(resid==0){
			ivMenu.setVisibility(View.GONE);
		}
		ivMenu.setImageResource(resid);
		
	}
	/**
	 * color is an ARGB value such as 0xFF000000 for opaque black, not a resource id.
	 */
	public void setHeadColor(int color){
		ll.setBackgroundColor(color);
	}

	public abstract void requestSucess(String json);

}
