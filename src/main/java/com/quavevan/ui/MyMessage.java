/*
 * Lists system announcements in a pull-up list and opens one in MessageDital when tapped.
 * requestData asks NetEngine for the messages using the stored session id. requestSucess parses a
 * JSON array into parallel lists and always sends message 1. The handler then copies entries it
 * has not shown yet into songsList and either binds LazyAdapter3 or shows the "no messages" text.
 * Pull gestures change only the page counter and end the refresh spinner through FinishRefresh.
 * gethttp is a separate blocking GET that sends the session as a cookie.
 */
package com.quavevan.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavevan.HeadBaseActiity1;
import com.quavevan.R;
import com.quavevan.adapters.LazyAdapter3;
import com.quavevan.util.MobileSystemHelper;
import com.quavevan.util.NetEngine;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMessage extends HeadBaseActiity1 {
    int statu = 0;
    private String jsessionID;
    /**
     * requestSucess parses a reply only while cur <= EndNum. EndNum stays 1, so once a pull-up
     * raises cur to 2, later replies are not parsed and a "no more data" toast is shown instead.
     */
    int EndNum = 1;
    int cur = 1;
    private LazyAdapter3 adapter;
    boolean isRefreshing = false;
    public PullToRefreshListView mPullRefreshListView;
    /**
     * Parallel lists: index i in each refers to the same announcement, and only requestSucess
     * appends to them.
     */
    ArrayList<String> nameList = new ArrayList<String>();
    ArrayList<String> infoList = new ArrayList<String>();
    ArrayList<String> picList = new ArrayList<String>();
    ArrayList<String> contentList = new ArrayList<String>();
    ArrayList<String> idList = new ArrayList<String>();
    ArrayList<String> categoryList = new ArrayList<String>();
    /**
     * Counts how many entries of nameList have already been turned into rows, so a repeated
     * message 1 never adds the same announcement twice.
     */
    int NUMBER = 0;
    /**
     * Rows backing the adapter; each map holds the title under both KEY_ID and KEY_TITLE, the date
     * under KEY_ARTIST, and a fixed category.
     */
    ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
    ArrayList<HashMap<String, String>> searchList = new ArrayList<HashMap<String, String>>();
    static final String KEY_ID = "id";
    static final String KEY_DURATION = "duration";
    static final String KEY_SONG = "song";
    public static final String KEY_TITLE = "title";
    public static final String KEY_ARTIST = "artist";
    public static final String KEY_THUMB_URL = "thumb_url";


    public void initView() {
        SharedPreferences settings = getSharedPreferences("info", 0);
        statu = settings.getInt("statu", 0);
        jsessionID = settings.getString("jsessionID", null);
        setBackIcon(R.drawable.ic_single_back);
        setBackListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setMenuIcon(0);
        setTitle("我的课程");

        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.list);

        // Only the pull-from-the-end gesture is enabled on this list.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        mPullRefreshListView.getRefreshableView().setFooterDividersEnabled(true);

        ViewStub viewStub = new ViewStub(this);

        // An empty footer view, so that with footer dividers on, a divider is drawn under the last
        // row.
        mPullRefreshListView.getRefreshableView().addFooterView(viewStub);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                new FinishRefresh().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Only the page counter changes here; no new request is made, and the "加载成功" toast
                // shows even when offline.
                cur = cur + 1;
                if (MobileSystemHelper.isConnect(getApplicationContext())) {
                    refreshView.setPullLabel("正在加载");
                } else {
                    Toast.makeText(getApplicationContext(), "net not connected",
                            Toast.LENGTH_SHORT).show();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                Toast.makeText(MyMessage.this, "加载成功", Toast.LENGTH_SHORT).show();
                // The spinner is stopped from the task's onPostExecute, a later main-thread
                // callback, not inside this listener.
                new FinishRefresh().execute();
            }
        });
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> l, View v, int index, long id) {
                Intent i;
                i = new Intent();
                Bundle bd = new Bundle();
                // The tap position is shifted by one, so tapping index 1 reads entry 0 of each
                // list; index 0 must not be a data row.
                bd.putCharSequence("coursetitle", nameList.get(index - 1));
                bd.putCharSequence("courseinfo", infoList.get(index - 1));
                bd.putCharSequence("content", contentList.get(index - 1));
                i.setClass(MyMessage.this, MessageDital.class);
                i.putExtras(bd);
                startActivity(i);
            }
        });
        ListView actualListView = mPullRefreshListView.getRefreshableView();
    }

    @Override
    public void requestData() {
        RequestParams params = new RequestParams();

        // The reply goes to responseHandler; no data is loaded until it arrives.
        NetEngine.getSysMessage(MyMessage.this, responseHandler, jsessionID);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Blocking GET that must run on a worker thread. It returns the body decoded as UTF-8, or null
     * on failure. Only an IOException shows a toast, through runOnUiThread because this thread has
     * no UI access.
     */
    public String gethttp(String url) {
        String jsoncontent = null;
        HttpGet getMethod = new HttpGet(url);
        // The session id is sent as the icourse_SESSION cookie; a null jsessionID is sent as the
        // text "null".
        getMethod.addHeader("Cookie",
                "icourse_SESSION=" + jsessionID);

        HttpClient httpClient = new DefaultHttpClient();
        try {
            HttpResponse response = httpClient.execute(getMethod);
            HttpEntity he = response.getEntity();
            Log.i("1", "resCode = " + response.getStatusLine().getStatusCode()); // 获取响应码

            jsoncontent = EntityUtils.toString(he, "utf-8");
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(getApplicationContext(), "please check your net connection!",
                            Toast.LENGTH_SHORT).show();
                }
            });
            jsoncontent = null;
        }

        return jsoncontent;
    }

    /**
     * Element count of the last array that parsed. If a parse fails before it is set, the old
     * value remains, and the NUMBER guard in the handler stops any duplicate rows.
     */
    private int size;

    @Override
    public void requestSucess(String content1) {
        Log.i("info", content1);
        Message msg = Message.obtain();
        Bundle data = new Bundle();
        data.putString("value", content1);
        msg.setData(data);
        if (cur <= EndNum) {
            try {
                // A reply that is not a JSON array throws here, before any list changes.
                JSONArray arr = new JSONArray(content1);
                size = arr.length();

                Log.v("2", String.valueOf(size));
                for (int i = 0; i < size; i++) {
                    // The four appends happen only after every getString succeeds, so a missing
                    // key stops the loop but keeps the lists aligned; earlier elements stay added.
                    JSONObject temp = (JSONObject) arr.get(i);
                    String name = temp.getString("announcementTitle");
                    String info = temp.getString("announcementDate");
                    String picurl = "";
                    String content = temp.getString("announcementContent");
                    String id = temp.getString("systemAnnouncementId");
                    nameList.add(name);
                    infoList.add(info);
                    picList.add(picurl);
                    contentList.add(content);
                    idList.add(id);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Replies come on the main thread, whose looper shows the toast.
            Toast.makeText(getApplicationContext(), "资料加载完了", Toast.LENGTH_SHORT).show();
        }
        msg.what = 1;
        // Sent even when nothing was parsed, so the empty-view check still runs.
        handler.sendMessage(msg);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Adds up to size new rows, starting at NUMBER. For example, a first reply of
                    // 3 items moves NUMBER from 0 to 3, and a repeat of the same message adds
                    // nothing.
                    for (int i = 0; i < size; i++) {
                        // 把数据放到hashmap中
                        HashMap<String, String> map = new HashMap<String, String>();
                        if (NUMBER < nameList.size()) {
                            map.put(KEY_ID, nameList.get(NUMBER));
                            map.put(KEY_TITLE, nameList.get(NUMBER));
                            map.put(KEY_ARTIST, infoList.get(NUMBER));
                            map.put(KEY_THUMB_URL, picList.get(NUMBER));
                            map.put("category", "系统消息");
                            songsList.add(map);
                            NUMBER++;
                        }
                    }
                    // An empty songsList shows this text instead of the list.
                    TextView iv = (TextView) findViewById(R.id.nullview);
                    if (songsList.isEmpty()) {
                        iv.setText("暂无系统消息");
                        iv.setVisibility(View.VISIBLE);
                    } else {
                        iv.setVisibility(View.GONE);
                        adapter = new LazyAdapter3(MyMessage.this,
                                songsList);

                        // The adapter is attached to the list only while cur is 1; other messages
                        // do not call setAdapter.
                        if (cur == 1) {
                            mPullRefreshListView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    break;

            }
            super.handleMessage(msg);
        }
    };

    /**
     * Does no background work; it only defers onRefreshComplete to onPostExecute on the main
     * thread.
     */
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mPullRefreshListView.onRefreshComplete();
        }
    }

    @Override
    public int setContentView() {
        return R.layout.activity_my_message;
    }

    @Override
    public void releseSource() {

    }

}
