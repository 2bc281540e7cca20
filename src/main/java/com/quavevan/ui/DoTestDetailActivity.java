/*
 * Shows a finished self-test for review: each question becomes an AnswerFragment page in a
 * ViewPager, and the score passed in the intent appears in the timer view. Questions come either
 * from the list DoTestActivity stored in the application object (type 0) or from a background
 * fetch by stuSelfExamInfoId. Both paths end in handler message 0, which marks the student's
 * chosen options through initSelectedAnswer and then builds the pages. The next button steps
 * through the pages and finishes on the last one.
 */
package com.quavevan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavevan.AgentApplication;
import com.quavevan.Fragment.AnswerFragment;
import com.quavevan.R;
import com.quavevan.model.Answer;
import com.quavevan.model.DoTestInfo;
import com.quavevan.model.QuestionModel;
import com.quavevan.util.ClientHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DoTestDetailActivity extends FragmentActivity implements
        View.OnClickListener {

    private ImageView iv_next;
    private String title;
    private ViewPager viewPager = null;
    private TextView tv_curent;
    private TextView tv_total;
    private String stuSelfExamInfoId;
    /**
     * Static, so the value is shared by all instances and is overwritten on each onCreate from the
     * intent.
     */
    private static int type = 0;
    private TextView tvScore;
    /**
     * Shown as-is in the tv_timer view; defaults to 0 when the intent has no score.
     */
    private int socre = 0;
    private int curIndex = 1;
    private List<DoTestInfo> srcList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dotest1);
        initSrcData();
        initView();
    }

    private void initSrcData() {
        Intent intent = getIntent();
        stuSelfExamInfoId = intent.getStringExtra("stuSelfExamInfoId");
        // Defaults to 0, which selects the application's stored question list instead of a network
        // fetch.
        type = intent.getIntExtra("type", 0);
        title = intent.getStringExtra("title");
        socre = intent.getIntExtra("score", 0);
        getData(stuSelfExamInfoId);
    }

    public void initView() {
        findViewById(R.id.back).setOnClickListener(this);

        iv_next = (ImageView) findViewById(R.id.next);
        iv_next.setOnClickListener(this);

        // This screen has no countdown, so the timer view is reused to show the score.
        tvScore = (TextView) findViewById(R.id.tv_timer);
        tvScore.setText(String.valueOf(socre));

        ((TextView) findViewById(R.id.tv_title)).setText(title);

        tv_total = (TextView) findViewById(R.id.totalCountId);
        tv_curent = (TextView) findViewById(R.id.curentposId);
        viewPager = (ViewPager) findViewById(R.id.question_pager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                curIndex = position + 1;
                tv_curent.setText("" + curIndex);

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

        });
    }

    /**
     * Message 0 builds the pages from srcList; message 1 closes the screen.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 0:
                // Must run before the fragments receive their data so that the isSelect flags are
                // already set when each page is built.
                initSelectedAnswer(srcList);
                for (DoTestInfo info : srcList) {
                    currentFragment = new AnswerFragment();
                    currentFragment.setData(info);
                    fragments.add(currentFragment);
                }
                tv_curent.setText(String.valueOf(1));
                viewPager.setAdapter(new PageAdapter(getSupportFragmentManager()));
                tv_total.setText("/" + srcList.size());
                break;
            case 1:
                // Loading the test detail failed, so there is nothing to review.
                finish();
                break;
            default:
                break;
            }
        };
    };

    public void getData(final String stuSelfExamInfoId) {

        // On the type 0 path, sendEmptyMessage still only queues the message, so it is handled
        // after onCreate has finished initView.
        if (type == 0) {
            srcList = AgentApplication.getmApplication().getQuestions();
            handler.sendEmptyMessage(0);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {

                        String jsonResult = ClientHelper.loadTestDetailInfo(
                                stuSelfExamInfoId, AgentApplication
                                        .getmApplication().sessionId);
                        JSONArray array = new JSONArray(jsonResult);

                        // Questions from every array element are concatenated into one list.
                        srcList = new ArrayList<DoTestInfo>();

                        for (int i = 0; i < array.length(); i++) {

                            JSONObject obj = array.getJSONObject(i);
                            srcList.addAll(JSON.parseArray(
                                    obj.getString("testQuestionsList"),
                                    DoTestInfo.class));

                        }
                        Message msg = Message.obtain();
                        msg.what = 0;
                        handler.sendMessage(msg);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(1);
                    } catch (IOException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(1);
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(1);
                    }
                }
            }).start();
        }
    }

    private ArrayList<AnswerFragment> fragments = new ArrayList<AnswerFragment>();
    AnswerFragment currentFragment = null;

    public void goToNextQuestion() {
        if (srcList == null) {
            return;
        }
        // curIndex is 1-based. With 5 questions, page 3 moves to page 4, while at page 5 curIndex
        // equals the size and the activity finishes.
        if (curIndex < srcList.size()) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        } else {
            finish();
        }
    }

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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
            finish();
            break;
        case R.id.next:
            goToNextQuestion();
            break;
        }
    }

    /**
     * Sets isSelect on every option whose testQuestionAnswerId appears in any of the student's
     * comma-separated answers. For example, stuAnswer "11,13" against option ids 11, 12 and 13
     * selects 11 and 13. Flags are only ever set, never cleared. Questions with no student
     * answers, and answers whose stuAnswer is null, are skipped.
     */
    private void initSelectedAnswer(List<DoTestInfo> srcList) {

        for (DoTestInfo info : srcList) {
            List<QuestionModel> quest = info.selectAnswerList;
            if (info.stuAnswerList != null && info.stuAnswerList.size() > 0) {

                for (int i = 0; i < quest.size(); i++) {
                    for (Answer studentAnswer : info.stuAnswerList) {
                        if (studentAnswer.stuAnswer != null) {
                            String[] answers = studentAnswer.stuAnswer
                                    .split(",");
                            for (String answer : answers) {
                                if (answer
                                        .equals(quest.get(i).testQuestionAnswerId)) {
                                    quest.get(i).isSelect = true;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
