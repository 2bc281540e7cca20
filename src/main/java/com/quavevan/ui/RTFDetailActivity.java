/*
 * Displays one page of a list of image-text pages held by the application object, rendered as HTML
 * in a `WebView`. A horizontal list of page titles sits under the content. The item matching
 * `selectPosition` is drawn in the darker colour, and tapping an item loads that page's HTML and
 * redraws the list to move the highlight. The starting page index comes from the intent's
 * `POSITION` extra.
 */
package com.quavevan.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavevan.AgentApplication;
import com.quavevan.R;
import com.quavevan.model.ImageTextList;

public class RTFDetailActivity extends Activity {
    public static final String POSITION = "position";
    public static final String DATA = "data";
    private ImageTextList mImageTextList;
    private WebView wvImageTextContent;
    private float density;
    private int selectPosition;
    private RVAdapter rvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i("info","tag");
        setContentView(R.layout.activity_rtfdetail);
        //获取屏幕像素密度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The screen density converts the 15-unit item padding into pixels. For example, a density
        // of 2.0 gives 30 px on each side.
        density = dm.density;

        ActionBar actionBar = getActionBar();
        if (actionBar != null)
            actionBar.hide();

        //获取数据
        mImageTextList = AgentApplication.getmApplication().text;
        if (mImageTextList == null) {
            Toast.makeText(this, "没有详细内容", Toast.LENGTH_LONG).show();
            // Returning here leaves the layout with no title, content or list. `rvAdapter` also
            // stays unset.
            return;
        }

        //获取下标
        Intent intent = getIntent();
        // With no `POSITION` extra, the first page is shown.
        selectPosition = intent.getIntExtra(POSITION, 0);
        
        //设置标题
        TextView tvTitle = (TextView) findViewById(R.id.tv_img_msg_title);
        // The header always takes the title of page 0, whichever page is selected.
        tvTitle.setText(mImageTextList.imageTextMessagePageList.get(0).imageTextMessageTitle);

        //加载网页
        wvImageTextContent = (WebView) findViewById(R.id.wv_image_text_content);
        //背景色
        wvImageTextContent.setBackgroundColor(Color.parseColor("#f7f7f7"));
        //加载内容
        wvImageTextContent.loadDataWithBaseURL(null, mImageTextList.imageTextMessagePageList.get(selectPosition).imageTextMessageContent, "text/html", "utf-8", null);
        Log.i("info","aaaaaaaaaaaaaaaaaaaaaaaaaaaaa");

        // The title list scrolls horizontally, and its adapter indexes the same page list as the
        // `WebView`.
        RecyclerView rvImageTexts = (RecyclerView) findViewById(R.id.hlv_image_texts);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImageTexts.setLayoutManager(layoutManager);
        rvAdapter = new RVAdapter();
        rvImageTexts.setAdapter(rvAdapter);
    }

    /**
     * `selectPosition` is updated before `notifyDataSetChanged` so that rebinding colours the
     * newly tapped item as selected. The content then switches to that page.
     */
    private void onRvItemClick(int position) {
        selectPosition = position;
        rvAdapter.notifyDataSetChanged();
        wvImageTextContent.loadDataWithBaseURL(null, mImageTextList.imageTextMessagePageList.get(position).imageTextMessageContent, "text/html", "utf-8", null);
    }

    /**
     * Runs the default back handling and then also calls `finish()` explicitly.
     */
    public void Bt_re(View view){
    	
    	super.onBackPressed();
    	finish();
    	return;
    }
    
    class RVAdapter extends RecyclerView.Adapter<RVAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tv = new TextView(RTFDetailActivity.this);
            // Each title cell is as wide as its text and fills the list's height, with the text
            // centred.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tv.setLayoutParams(lp);
            tv.setPadding((int) (15 * density), 0, (int) (15 * density), 0);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(16);
            return new MyViewHolder(tv);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The selected page's title gets the darker colour and all others the grey one.
            // Because of this, every rebind after a tap repaints the highlight.
            if (position == selectPosition)
                ((TextView) holder.itemView).setTextColor(Color.parseColor("#29404d"));
            else
                ((TextView) holder.itemView).setTextColor(Color.parseColor("#898989"));
            ((TextView) holder.itemView).setText(mImageTextList.imageTextMessagePageList.get(position).pageTitle);
        }

        @Override
        public int getItemCount() {
            // One item per page, so adapter positions map directly to indexes in
            // `imageTextMessagePageList`.
            return mImageTextList.imageTextMessagePageList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public MyViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // `getPosition()` returns this holder's adapter position, which is the page index
                // to load.
                onRvItemClick(getPosition());
            }
        }
    }
}
