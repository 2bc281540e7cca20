/*
 * Shows one message in detail from the launching intent's extras. "courseinfo" and "coursetitle"
 * go to the time and chapter text views, and "content" is rendered as HTML in the WebView. An
 * empty content string shows the fixed text "无简介" instead. Only initView does work; the other
 * base-class hooks are empty.
 */
package com.quavevan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavevan.HeadBaseActiity;
import com.quavevan.R;
import com.quavevan.util.ViewUtil;

public class MessageDital extends HeadBaseActiity
{

    public TextView textView = null;
    public TextView textView2 = null;
    public ImageView ImageView = null;
    public WebView WebView = null;
    int statu = 0;
    String newhtml;
    String newhtmlStyle;

    @Override
    public void requestSucess(String response) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.message_dital, menu);
        return true;
    }

    @Override
    public int setContentView() {
        return R.layout.activity_message_dital;
    }

    @Override
    public void initView() {
        textView = (TextView)findViewById(R.id.time);
        textView2 = (TextView)findViewById(R.id.chapter);
        WebView = (WebView)findViewById(R.id.content);
        ImageView = (ImageView)findViewById(R.id.imageView1);
        statu = getSharedPreferences("info", MODE_PRIVATE).getInt("statu", 0);
        // 获取传入的消息信息、标题和内容
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        textView.setText(bundle.getString("courseinfo"));
        textView2.setText(bundle.getString("coursetitle"));
        newhtml = bundle.getString("content");
        // The WebView is set up through ViewUtil before any content is loaded.
        ViewUtil.optimizeWebView(WebView,MessageDital.this);
        if (bundle.getString("content").equals("")){
            // With a null base URL the HTML is loaded as inline data with UTF-8 encoding.
            WebView.loadDataWithBaseURL(null,"无简介", "text/html", "utf-8", null);
        }else{
            WebView.loadDataWithBaseURL(null,newhtml, "text/html", "utf-8", null);
        }
        setTitle("消息详情");
    }

    @Override
    public void requestData() {

    }

    @Override
    public void releseSource() {

    }


}
