/*
 * Shows a web page on a titled screen: initView takes the title and the address from the launching
 * intent's extras and loads that address into the WebView.
 */
package com.quavevan.ui;

import android.webkit.WebView;

import com.quavevan.HeadBaseActiity;
import com.quavevan.R;

public class AdvertActivity extends HeadBaseActiity {
	private WebView advert_details;
	private String title = "";// 标题
	private String weburl = "";

	@Override
	public int setContentView() {
		return R.layout.advert_layout;
	}

	@Override
	public void initView() {
		// The launching intent must carry extras; otherwise getExtras() returns null and this line
		// throws.
		String title = (String) getIntent().getExtras().get("title");
		String weburl=(String) getIntent().getExtras().get("weburl");
		this.setTitle(title);
		advert_details = (WebView) findViewById(R.id.advert_details);
		
	
		
		//请求链接
		advert_details.loadUrl(weburl);
		
		
		
		
	}

	@Override
	public void requestData() {
	}

	@Override
	public void requestSucess(String content) {
	}

	@Override
	public void releseSource() {
	}

}
