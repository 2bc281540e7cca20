/*
 * Loads a self-test's questions on a background thread, turns each into a QuestionFragment page of
 * a ViewPager, optionally runs a countdown, and hands the collected answers to
 * SubmitAnsweActivity. onCreate calls initSrcData, which picks the endpoint and starts getData.
 * The worker thread fills srcList, id1, id2 and answerTime, then posts to mHandler, which reads
 * them on the main thread to build pages and the timer. Submitting, from the next button or when
 * time runs out, calls formatResult, which rebuilds ids and isDone as a side effect before they
 * are packed into the intent. The activity also finishes on a "close doTest" broadcast; the
 * receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.quavevan.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quavevan.AgentApplication;
import com.quavevan.Fragment.QuestionFragment;
import com.quavevan.R;
import com.quavevan.adapters.DoTestAdapter;
import com.quavevan.model.DoTestInfo;
import com.quavevan.util.ClientHelper;
import com.quavevan.util.DateUtil;
import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoTestActivity extends FragmentActivity implements
        View.OnClickListener {

    private ViewPager viewPager = null;
    private TextView tv_curent;
    private TextView tv_total;
    private String id1;
    private String id2;
    private TextView enpty;
    /**
     * One entry per fragment, in page order: 1 for unanswered and 2 for answered. formatResult
     * clears and refills it on each call.
     */
    private ArrayList<Integer> isDone = new ArrayList<Integer>();
    private TextView iv_next;
    private TextView iv_back;
    /**
     * Page number shown to the user, 1-based, so page index 0 displays as 1.
     */
    private int curIndex = 1;
    private DoTestAdapter mAdapter;
    private String selfExamId;
    private boolean getDataByTestId;
    private String postUrl;
    private String title;
    /**
     * Question ids in fragment order, rebuilt by each formatResult call and sent with the
     * submission.
     */
    private ArrayList<String> ids = new ArrayList<String>();
    QuestionFragment currentFragment = null;
    private MyCount countTimer;
    // 考试时间
    private int answerTime;
    // 剩余答题时间
    private long leftMills;
    /**
     * Finishes this activity whenever a broadcast with the "close doTest" action arrives.
     */
    BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dotest);

        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };

        // Paired with unregisterReceiver in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(receiver, new IntentFilter("close doTest"));

        // Loading can start before initView because getData reports through mHandler on the main
        // thread, and that message cannot be handled until onCreate has returned and the views
        // exist.
        initSrcData();
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read by MyCount.onTick so the countdown text is only redrawn while the activity is
        // visible.
        isActivityShow = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityShow = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked by mHandler so that a load that finishes after destruction does not start a new
        // timer.
        destroyed = true;
        if (countTimer != null) {
            countTimer.cancel();
        }
        unregisterReceiver(receiver);
    }

    private void initSrcData() {
        Intent intent = getIntent();
        treeId = intent.getStringExtra("treeId");
        courseInfoId = intent.getStringExtra("courseIdInfo");
        selfExamId = intent.getStringExtra("selfExamId");
        title = intent.getStringExtra("title");
        // Defaults to true, so the test-paper endpoint is used unless the caller asks for the
        // tactics endpoint.
        getDataByTestId = intent.getBooleanExtra("getDataByTestId", true);
        if (getDataByTestId) {
            postUrl = "stuSelfExamTestPaperStartApp.action?";
        } else {
            postUrl = "stuSelfExamTacticsStartApp.action?";
        }

        // postUrl is passed as the style argument, which selects which server action loads the
        // questions.
        getData(courseInfoId, treeId, selfExamId, postUrl);
    }

    /**
     * Written by the worker thread in getData and read on the main thread after message 0. It
     * stays null until loading starts, which submitTest uses to refuse to submit.
     */
    ArrayList<DoTestInfo> srcList;

    public void initView() {
        enpty = (TextView) findViewById(R.id.enpty);
        iv_back = (TextView) findViewById(R.id.back);
        iv_next = (TextView) findViewById(R.id.next);
        iv_next.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_title)).setText(title);

        tv_total = (TextView) findViewById(R.id.totalCountId);
        tv_curent = (TextView) findViewById(R.id.curentposId);
        viewPager = (ViewPager) findViewById(R.id.question_pager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // position is zero-based, so page 0 becomes "1" next to the "/total" label.
                curIndex = position + 1;
                tv_curent.setText(String.valueOf(curIndex));

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

        });

    }

    private String treeId;
    private String courseInfoId;
    private boolean isActivityShow;
    private boolean destroyed;

    public void getData(final String courseInfoId, final String treeId,
            final String selfExamId, final String style) {

        // The network call runs off the main thread. All results reach the UI only through
        // mHandler messages.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    String jsonResult = ClientHelper.loadTestInfo(courseInfoId,
                            treeId, selfExamId, AgentApplication.getmApplication().sessionId,style);
                    JSONArray array = new JSONArray(jsonResult);

                    srcList = new ArrayList<DoTestInfo>();

                    // Every element must carry the start message. The unsupported-question message
                    // posts 2, which shows the empty view, and any other message posts 3 with that message. Either
                    // one stops parsing, and no pages are built. Questions from all elements are
                    // concatenated, while the ids and answerTime keep the last element's values.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        if ("该自测包含填空题，移动端暂不支持。".equals(obj
                                .optString("message"))) {
                            mHandler.sendEmptyMessage(2);
                            return;
                        } else if (!"自测开始。".equals(obj.optString("message"))) {
                            mHandler.obtainMessage(3, obj.optString("message")).sendToTarget();
                            return;
                        }

                        id1 = obj.optString("stuSelfExamInfoId");
                        id2 = obj.optString("tacticsStuSelfExamInfoId");
                        answerTime = obj.optInt("answerTime");
                        srcList.addAll(JSON.parseArray(
                                obj.getString("testQuestionsList"),
                                DoTestInfo.class));
                    }

                    // Sent only after every element passed the message checks, so the handler sees
                    // the complete srcList.
                    mHandler.sendEmptyMessage(0);

                    // Stores the same list in the application object, where DoTestDetailActivity
                    // reads it when opened with type 0 instead of fetching it again.
                    AgentApplication.getmApplication().setQuestions(srcList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Message 3 with no obj, so the handler falls back to its network-failure
                    // text.
                    mHandler.sendEmptyMessage(3);
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(3);
                }
            }
        }).start();
    }

    /**
     * Message 0 builds the pages and starts the timer. Messages 2 and 3 show the empty view and
     * hide the next button; 3 shows in it the server's message, or a failure.
     */
    public Handler mHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 0:
                // One fragment per question, in list order, so fragments.get(i) is page i for
                // PageAdapter.
                for (DoTestInfo info : srcList) {
                    currentFragment = new QuestionFragment();
                    currentFragment.setData(info);
                    fragments.add(currentFragment);
                }

                tv_curent.setText("1");
                viewPager.setAdapter(new PageAdapter(getSupportFragmentManager()));
                tv_total.setText("/" + srcList.size());

                // An answerTime of 0 means no time limit: a fixed label is shown and no timer is
                // created, so leftMills stays 0.
                if (answerTime == 0) {
                    ((TextView) findViewById(R.id.tv_timer)).setText("不限时");
                } else if (!destroyed) {
                    // answerTime is in seconds. For example, 600 becomes MyCount(600000, 1000),
                    // which ticks once a second for ten minutes.
                    countTimer = new MyCount(answerTime * 1000, 1000);
                    countTimer.start();
                }
                break;

            // No break: case 3 sets the text and then falls through into case 2 to share the
            // visibility changes.
            case 3:
                enpty.setText(msg.obj != null ? (String) msg.obj : "加载失败，请检查网络连接!");
            case 2:
                enpty.setVisibility(View.VISIBLE);
                iv_next.setVisibility(View.GONE);
                break;
            }
        }
    };

    private ArrayList<QuestionFragment> fragments = new ArrayList<QuestionFragment>();

    /**
     * Serves the prebuilt fragments by index instead of creating new ones, so the page count
     * always equals fragments.size().
     */
    private class PageAdapter extends FragmentPagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    /**
     * The next button does not move between pages; it always opens the submission screen.
     */
    public void goToNextQuestion() {
        submitTest();
    }

    private void submitTest() {
        // Before loading has begun there is nothing to submit, so the call does nothing.
        if (srcList == null) {
            return;
        }

        String id;
        // Uses stuSelfExamInfoId unless it is empty or "0", in which case the tactics id from the
        // same response is used.
        if (TextUtils.isEmpty(id1) || id1.equals("0")) {
            id = id2;
        } else {
            id = id1;
        }
        // For example, id "42" with one answered single-choice question gives
        // "...saveStuAnswerApp.action?stuSelfExamInfoId=42&singleTopicSelection=" followed by that
        // answer.
        String url = ClientHelper.SERVER_HOST + "saveStuAnswerApp.action?stuSelfExamInfoId="
                + id + "&" + formatResult();

        Intent intent = new Intent(DoTestActivity.this,
                SubmitAnsweActivity.class);
        intent.putExtra("url", url);
        // formatResult runs again here. It rebuilds ids and isDone, so both extras below match the
        // fragments as they are at this moment.
        intent.putExtra("examAnswer", formatResult());
        intent.putStringArrayListExtra("ids", ids);
        intent.putIntegerArrayListExtra("answer", isDone);
        intent.putExtra("questioncount", srcList.size());
        intent.putExtra("title", title);
        // The remaining time from the last tick, or 0 after the countdown has finished or when
        // there is no limit.
        intent.putExtra("leftMills", leftMills);
        intent.putExtra("answerTime", answerTime);
        startActivity(intent);

    }

    /**
     * Countdown that mirrors the remaining time into leftMills and the tv_timer view, then forces
     * submission when it ends.
     */
    private class MyCount extends CountDownTimer {
        private final TextView tvTimer;

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            tvTimer = (TextView) findViewById(R.id.tv_timer);
        }

        @Override
        public void onFinish() {
            // Zeroing leftMills makes the submission report no time left. Because the dialog
            // cannot be cancelled, its button is the only way out: it opens the submission screen
            // and closes this one.
            leftMills = 0;
            tvTimer.setText("时间到！");
            new AlertDialog.Builder(DoTestActivity.this)
                    .setMessage("答题时间到，请点击确定跳转到交卷界面")
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    dialog.dismiss();
                                    submitTest();
                                    finish();
                                }
                            }).setCancelable(false).create().show();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // leftMills is updated even while the activity is hidden, so a submission always
            // carries the latest remaining time; only the redraw is skipped.
            leftMills = millisUntilFinished;
            if (isActivityShow) {
                tvTimer.setText(DateUtil.getmmss(millisUntilFinished));
            }
        }
    }

    /**
     * Builds the answer part of the query string, grouping answers by fragment.type into one
     * parameter per kind. For example, two answered single-choice questions "a" and "b" plus
     * nothing else give "singleTopicSelection=a,b". Empty groups are omitted, so with no answers
     * the result is "".
     */
    public String formatResult() {
        ids.clear();
        StringBuilder result = new StringBuilder();
        // 判断题
        StringBuilder judeBuilder = new StringBuilder("trueOrFalseItems=");
        // 多选题
        StringBuilder checkedBoxBuilder = new StringBuilder("checkedBox=");
        // 单选题
        StringBuilder singleBuilder = new StringBuilder("singleTopicSelection=");
        // 不定项选择题
        StringBuilder uncertainSelection = new StringBuilder(
                "uncertainSelection=");
        // 已完成
        isDone.clear();
        for (QuestionFragment fragment : fragments) {
            if (fragment == null) {
                continue;
            }
            ids.add(fragment.getQuestionId());
            String answer = fragment.getAnswerString();

            // 记录是否已完成
            if (TextUtils.isEmpty(answer)) {
                isDone.add(1);
            } else {
                isDone.add(2);
                // Types other than 1, 2, 5 and 6 are still recorded as done in isDone but add
                // nothing to the query.
                switch (fragment.type) {
                case 1:
                    singleBuilder.append(answer).append(",");
                    break;
                case 2:
                    checkedBoxBuilder.append(answer).append(",");
                    break;
                case 5:
                    judeBuilder.append(answer).append(",");
                    break;
                case 6:
                    uncertainSelection.append(answer).append(",");
                    break;
                default:
                    break;
                }
            }
        }
        // 移除最后可能存在的逗号
        if (judeBuilder.lastIndexOf(",") == judeBuilder.length() - 1) {
            // For example, "checkedBox=x,y," becomes "checkedBox=x,y". A builder with nothing
            // appended ends in "=", so it is left unchanged.
            judeBuilder.delete(judeBuilder.length() - 1, judeBuilder.length());
        }

        if (checkedBoxBuilder.lastIndexOf(",") == checkedBoxBuilder.length() - 1) {
            checkedBoxBuilder.delete(checkedBoxBuilder.length() - 1,
                    checkedBoxBuilder.length());
        }
        if (singleBuilder.lastIndexOf(",") == singleBuilder.length() - 1) {
            singleBuilder.delete(singleBuilder.length() - 1,
                    singleBuilder.length());
        }
        if (uncertainSelection.lastIndexOf(",") == uncertainSelection.length() - 1) {
            uncertainSelection.delete(uncertainSelection.length() - 1,
                    uncertainSelection.length());
        }

        // 没有选择结果不显示
        if (judeBuilder.lastIndexOf("=") != judeBuilder.length() - 1) {
            append(result, judeBuilder);
        }

        if (checkedBoxBuilder.lastIndexOf("=") != checkedBoxBuilder.length() - 1) {
            append(result, checkedBoxBuilder);
        }
        if (singleBuilder.lastIndexOf("=") != singleBuilder.length() - 1) {
            append(result, singleBuilder);
        }

        if (uncertainSelection.lastIndexOf("=") != uncertainSelection.length() - 1) {
            append(result, uncertainSelection);
        }

        return result.toString();
    }

    /**
     * Adds "&" only between groups, so the result never starts with a separator.
     */
    private void append(StringBuilder result, StringBuilder subresult) {
        if (result.length() == 0) {
            result.append(subresult);
        } else {
            result.append("&").append(subresult);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
            // Becomes true as soon as one question has an empty answer string. If there are no
            // fragments it stays false and the activity finishes without asking.
            boolean f = false;
            // 判断是否存在空题
            for (QuestionFragment fragmrnt : fragments) {
                if (TextUtils.isEmpty(fragmrnt.getAnswerString())) {
                    f = true;
                    break;
                }
            }
            // Confirmation is needed only when some question is unanswered; cancelling keeps the
            // test open.
            if (f) {
                new AlertDialog.Builder(this).setMessage("当前自测未提交，是否确定退出？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                return;
            }

            finish();
            break;
        case R.id.next:
            goToNextQuestion();
            break;

        default:
            break;
        }
    }
}
