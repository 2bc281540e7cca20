/*
 * Shows the details of one self-test, passed in as a serialized TestInfo under DATA, and decides
 * whether the student may start it. onCreate reads the info and tree id; checkTest then shows
 * either the start button or a status message, and initView fills in the title, dates, duration,
 * attempt limit, description and past answer records. Start opens the test screen with course,
 * exam, tree and title extras, and each record's detail link opens the detail screen for that
 * attempt.
 */
package com.quavevan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavevan.R;
import com.quavevan.model.PersonTestInfo;
import com.quavevan.model.TestInfo;
import com.quavevan.util.DateUtil;

public class TestInfoActivity extends Activity {

        /**
         * Intent extra key under which callers put the TestInfo; onCreate reads it with
         * getSerializableExtra.
         */
        public static final String DATA = "data";

        private TestInfo mInfo;

        /**
         * Passed through unchanged to the test screen.
         */
        private String treeId;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                setContentView(R.layout.activity_test_info);
                // Both checkTest and initView read mInfo, so the DATA extra has to be present.
                mInfo = (TestInfo) getIntent().getSerializableExtra(DATA);
                treeId = getIntent().getStringExtra("treeId");
                checkTest();
                initView();
        }

        /**
         * This method only makes views visible and never hides them. For the attempt limit:
         * repeatNumber 3 with stuSelfExamCount 3 shows the limit message, while repeatNumber 0
         * with a count of 10 still shows the start button.
         */
        private void checkTest() {
                Button btnBeginTest = (Button) findViewById(R.id.btn_begin_test);
                TextView tvStatus = (TextView) findViewById(R.id.tv_test_status);
                // beginDiffTime>0 开始时间还没到
                // endDiffTime<0 结束时间已经过时
                // beginDiffTime<=0&&endDiffTime>=0 允许自测
                if (mInfo.beginDiffTime <= 0 && mInfo.endDiffTime >= 0) {
                        // (stuSelfExamCount>=repeatNumber)&&(repeatNumber!=0)
                        // stuSelfExamCount：已答题次数，
                        // repeatNumber：允许答题次数，
                        // repeatNumber=0，表示不限制答题次数，否则限制为repeatNumber次
                        // 符合条件为达到最高答题次数，否则可继续答题
                        if ((mInfo.stuSelfExamCount >= mInfo.repeatNumber)
                                        && (mInfo.repeatNumber != 0)) {
                                tvStatus.setVisibility(View.VISIBLE);
                                tvStatus.setText(getResources().getString(
                                                R.string.test_has_reached_the_highest_frequency));
                        } else {
                                btnBeginTest.setVisibility(View.VISIBLE);
                                btnBeginTest.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                                Intent intent = new Intent(TestInfoActivity.this,
                                                                DoTestActivity.class);
                                                intent.putExtra("courseIdInfo", mInfo.courseInfoId);
                                                intent.putExtra("selfExamId", mInfo.selfExamId);
                                                intent.putExtra("treeId", treeId);
                                                intent.putExtra("title", mInfo.selfExamTitle);
                                                // testPaperId null or "0" gives false, and any other
                                                // value, such as "12", keeps it true.
                                                boolean getDataByTestId = true;
                                                //getDataByTestId = true 练习带有试卷
                                                if (null == mInfo.testPaperId
                                                                || mInfo.testPaperId.equals("0"))
                                                            {
                                                        getDataByTestId = false;
                                                }
                                                intent.putExtra("getDataByTestId", getDataByTestId);
                                                startActivity(intent);
                                                // Logs the tree id at error level after launching;
                                                // this screen is not finished, so pressing back
                                                // returns here.
                                                Log.e("treeid", "id==: " + treeId);
                                        }
                                });
                        }
                } else {
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setText(getResources()
                                        .getString(R.string.test_out_of_date));
                }
        }

        /**
         * A null endDate shows an open-ended range from beginDate, which is read in both branches.
         * answerTime is divided by 60 with integer division, so 1800 shows 30 minutes and 90 shows
         * 1. repeatNumber 0 is shown as unlimited.
         */
        private void initView() {
                ((TextView) findViewById(R.id.text_title))
                                .setText(mInfo.selfExamTitle);
                if (mInfo.endDate != null) {
                        ((TextView) findViewById(R.id.tv_test_time)).setText("自测时间："
                                        + DateUtil.getyyyy_MM_dd(mInfo.beginDate.getTime())
                                        + "至"
                                        + DateUtil.getyyyy_MM_dd(mInfo.endDate.getTime()));
                } else {
                        ((TextView) findViewById(R.id.tv_test_time)).setText("自测时间："
                                        + DateUtil.getyyyy_MM_dd(mInfo.beginDate.getTime())
                                        + "开始");
                }

                ((TextView) findViewById(R.id.tv_test_duration)).setText("答题时间："
                                + (mInfo.answerTime == 0 ? "不限时" : mInfo.answerTime / 60
                                                + "分钟"));

                ((TextView) findViewById(R.id.tv_test_count)).setText("答题次数："
                                + (mInfo.repeatNumber == 0 ? "无限制" : mInfo.repeatNumber + "次"));

                ((TextView) findViewById(R.id.tv_test_description)).setText("自测描述："
                                + mInfo.selfExamDescription);

                // Adds one row per attempt, in list order; an empty list gets a single placeholder
                // row built from null.
                LinearLayout llAnswerRecord = (LinearLayout) findViewById(R.id.ll_answer_record);
                if (mInfo.personTestList.size() > 0) {
                        for (int i = 0; i < mInfo.personTestList.size(); i++) {
                                llAnswerRecord
                                                .addView(getAnswerRecordView(mInfo.personTestList.get(i)));

                        }
                } else {
                        llAnswerRecord.addView(getAnswerRecordView(null));
                }
        }

        /**
         * With a record, the row shows the attempt date and score and a detail link. With null, it
         * shows "无" and hides the detail link and tv_fen using INVISIBLE, so the row keeps its
         * spacing.
         */
        private View getAnswerRecordView(final PersonTestInfo personTestInfo) {
                View view = getLayoutInflater().inflate(R.layout.answer_record_item, null);
                if (personTestInfo != null) {
                        ((TextView) view.findViewById(R.id.tv_answer_time)).setText(DateUtil
                                        .getyyyy_MM_dd(personTestInfo.selfExamBeginTime.getTime()));
                        ((TextView) view.findViewById(R.id.tv_score)).setText(String
                                        .valueOf(personTestInfo.selfExamScore));
                        view.findViewById(R.id.tv_answer_detail).setOnClickListener(
                                        new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                        openAnswerDetail(personTestInfo);
                                                }
                                        });
                } else {
                        ((TextView) view.findViewById(R.id.tv_answer_time)).setText("无");
                        view.findViewById(R.id.tv_answer_detail).setVisibility(View.INVISIBLE);
                        view.findViewById(R.id.tv_fen).setVisibility(View.INVISIBLE);
                }
                return view;
        }

        /**
         * Sends the attempt's id, the test title, type 1 and the attempt's score to the detail
         * screen.
         */
        private void openAnswerDetail(PersonTestInfo personTestInfo) {
                Intent intent = new Intent(this, DoTestDetailActivity.class);
                intent.putExtra("stuSelfExamInfoId", personTestInfo.stuSelfExamInfoId);
                intent.putExtra("title", mInfo.selfExamTitle);
                intent.putExtra("type", 1);
                intent.putExtra("score", personTestInfo.selfExamScore);
                startActivity(intent);
        }

        /**
         * Public with a single View parameter, the form Android requires for a method named in a
         * layout's android:onClick; it runs the default back handling and then calls finish.
         */
        public void Bt_re(View v) {
                super.onBackPressed();
                finish();
        }
}
