/*
 * Shows the answer-sheet grid for a self-test with an optional countdown, and submits the test.
 * initData reads the question states, post URL, title and timing from the launching intent, then
 * initView builds the grid and timer. Submitting from the button, the confirm dialog or the
 * timer's end all goes through postTest. postTest broadcasts a close action, asks mHandler to show
 * loading, and posts the test on a worker thread. That worker fills result and marks each shared
 * question's isCorrect from the response, and mHandler case 0 then opens the score screen and
 * closes this one.
 */
package com.quavevan.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavevan.AgentApplication;
import com.quavevan.Fragment.LoadingFragment;
import com.quavevan.R;
import com.quavevan.adapters.SubmitAnswerAdapter;
import com.quavevan.model.DoTestInfo;
import com.quavevan.model.TestResult;
import com.quavevan.util.ClientHelper;
import com.quavevan.util.DateUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmitAnsweActivity extends FragmentActivity implements
                View.OnClickListener {

        private int questionCount;

        private ImageView iv_back;

        /**
         * Endpoint handed to ClientHelper.postTest when the test is submitted.
         */
        private String postUrl;

        private ImageView iv_next;

        /**
         * Per-question state list from the intent extra "answer"; it backs the grid adapter, and
         * any element equal to 1 counts as unanswered in hasUnDoneQues.
         */
        private ArrayList<Integer> isDone;

        private GridView gridview;

        private ArrayList<String> ids;

        private String examResult;

        /**
         * Built on the first call to showDlgDoTest and reused by later calls.
         */
        private Dialog dlgDoTest;

        private String title;

        private Button btn_submit;

        /**
         * 0 means no time limit; any other value turns on the timer branch in initView.
         */
        private int answerTime;

        /**
         * Remaining milliseconds handed over by the caller; 0 with a time limit means time has
         * already run out.
         */
        private long leftMills;

        /**
         * Non-null only when a countdown was started in initView; onDestroy cancels it.
         */
        private MyCount countTimer;

        /**
         * Assigned on the posting worker thread, and only when the server reports success;
         * mHandler case 0 skips navigation while it is null.
         */
        public TestResult result;

        private LoadingFragment loadingFragment;

        /**
         * requestWindowFeature is called before setContentView, because Android rejects window
         * features requested after content has been set.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                getWindow().setBackgroundDrawable(new BitmapDrawable());
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                setContentView(R.layout.activity_layout_testandcheck);

                initData();
        }

        /**
         * Cancelling the countdown keeps onFinish from firing and opening a dialog after this
         * activity is destroyed.
         */
        @Override
        protected void onDestroy() {
                super.onDestroy();
                if (countTimer != null)
                        countTimer.cancel();
        }

        /**
         * Missing int and long extras default to 0, and missing strings and lists to null;
         * initView runs last because it reads these fields.
         */
        private void initData() {
                Intent intent = getIntent();
                questionCount = intent.getIntExtra("questioncount", 0);
                postUrl = intent.getStringExtra("url");
                ids = intent.getStringArrayListExtra("ids");
                isDone = intent.getIntegerArrayListExtra("answer");
                examResult = intent.getStringExtra("examAnswer");
                title = intent.getStringExtra("title");
                answerTime = intent.getIntExtra("answerTime", 0);
                leftMills = intent.getLongExtra("leftMills", 0);
                initView();
        }

        private void initView() {
                gridview = (GridView) findViewById(R.id.gridviewId);

                findViewById(R.id.back).setOnClickListener(this);
                iv_next = (ImageView) findViewById(R.id.next);
                btn_submit = (Button) findViewById(R.id.submitid);
                ((TextView) findViewById(R.id.tv_title)).setText(title);

                gridview.setAdapter(new SubmitAnswerAdapter(isDone, this));
                btn_submit.setOnClickListener(this);
                iv_next.setOnClickListener(this);

                // Picks the timer label: no limit when answerTime is 0, time's up when leftMills
                // is 0, and otherwise a countdown from leftMills that updates once per second.
                if (answerTime == 0) {
                        ((TextView) findViewById(R.id.tv_timer)).setText("不限时");
                } else {
                        if (leftMills == 0) {
                                ((TextView) findViewById(R.id.tv_timer)).setText("时间到！");
                        } else {
                                countTimer = new MyCount(leftMills, 1000);
                                countTimer.start();
                        }
                }
        }

        /**
         * The back button just closes the screen. Submit first checks for unanswered questions and
         * asks for confirmation through the dialog if any remain; otherwise it posts at once.
         * Clicks on the next image reach the default branch and do nothing.
         */
        @Override
        public void onClick(View view) {
                switch (view.getId()) {
                case R.id.back:
                        finish();
                        break;
                case R.id.submitid:
                        if (hasUnDoneQues()) {
                                showDlgDoTest();
                        } else {
                                postTest();
                        }
                        break;
                default:
                        break;
                }
        }

        /**
         * Countdown tied to this activity's timer label. onTick shows the remaining time formatted
         * by DateUtil.getmmss, and onFinish shows a dialog that cannot be cancelled and whose only
         * button submits the test.
         */
        private class MyCount extends CountDownTimer {

                private final TextView tvTimer;

                public MyCount(long millisInFuture, long countDownInterval) {
                        super(millisInFuture, countDownInterval);
                        // Looks the label up once, when the timer is created, rather than on every
                        // tick.
                        tvTimer = (TextView) findViewById(R.id.tv_timer);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                        tvTimer.setText(DateUtil.getmmss(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                        tvTimer.setText("时间到！");
                        new AlertDialog.Builder(SubmitAnsweActivity.this)
                                        .setMessage("答题时间到，请点击确定交卷")
                                        .setPositiveButton("确定",
                                                        new DialogInterface.OnClickListener() {

                                                                @Override
                                                                public void onClick(DialogInterface dialog,
                                                                                int which) {
                                                                        // finish closes this screen right away, but the
                                                                        // worker started by postTest keeps running and, on
                                                                        // success, mHandler still launches the score screen.
                                                                        dialog.dismiss();
                                                                        postTest();
                                                                        finish();
                                                                }
                                                        }).setCancelable(false).create().show();
                }
        }

        /**
         * Returns true at the first element equal to 1; for example, [2, 2, 1, 2] gives true,
         * while [2, 2] or an empty list gives false.
         */
        private boolean hasUnDoneQues() {
                boolean hasUnDone = false;
                for (Integer integer : isDone) {
                        if (integer == 1) {
                                hasUnDone = true;
                                break;
                        }
                }
                return hasUnDone;
        }

        /**
         * Inflates layout_dialog_posttest once. Cancel only dismisses the dialog, while confirm
         * posts the test and then dismisses it. Making it non-cancelable means back presses and
         * outside taps cannot close it.
         */
        private void showDlgDoTest() {
                if (dlgDoTest == null) {
                        View view = getLayoutInflater().inflate(
                                        R.layout.layout_dialog_posttest, null);
                        view.findViewById(R.id.cancleid).setOnClickListener(
                                        new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                        dlgDoTest.dismiss();
                                                }
                                        });
                        view.findViewById(R.id.confirmid).setOnClickListener(
                                        new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                        postTest();
                                                        dlgDoTest.dismiss();
                                                }
                                        });

                        dlgDoTest = new AlertDialog.Builder(this).setView(view)
                                        .create();
                        dlgDoTest.setCancelable(false);
                }
                dlgDoTest.show();
        }

        /**
         * The order is: broadcast, request the loading view, then start the worker. Because
         * mHandler runs on the main thread, message 1 is handled only after this method returns.
         */
        private void postTest() {
                //发送广播
                sendBroadcast(new Intent().setAction("close doTest"));
                mHandler.sendEmptyMessage(1);
                new Thread(new Runnable() {
                        @Override
                        public void run() {
                                String json;
                                try {
                                        // Blocking network call on the worker thread, using the
                                        // session id held by the application object.
                                        json = ClientHelper.postTest(postUrl,
                                                        AgentApplication.getmApplication().getSessionId());
                                        Log.i("json", json);
                                        // The response is read as a JSON array, and only its first
                                        // object is used.
                                        JSONObject obj = new JSONArray(json).getJSONObject(0);

                                        // result is built only when the message equals the success
                                        // text; otherwise result keeps its earlier value, and case
                                        // 0 just dismisses the loading view.
                                        if ("自测提交成功".equals(obj.optString("message"))) {
                                                result = new TestResult();
                                                result.setSelfExamScore(obj.getInt("selfExamScore"));
                                                result.setStuSelfExamInfoId(obj
                                                                .optString("stuSelfExamInfoId"));
                                                // Entry i of stuCorrectList is paired with question
                                                // i in the application's shared question list. Each
                                                // entry is an object keyed by question id, and
                                                // optBoolean gives false when that key is missing.
                                                // For example, entry {"Q7":true} for a question
                                                // whose testQuestionsId is "Q7" sets isCorrect to
                                                // true.
                                                JSONArray correctList = obj.getJSONArray("stuCorrectList");
                                                for(int i = 0; i < correctList.length(); i++){
                                                    JSONObject correct = correctList.getJSONObject(i);
                                                    ((DoTestInfo) AgentApplication
                                                    .getmApplication().getQuestions().get(i))
                                                    .isCorrect = correct.optBoolean(((DoTestInfo) AgentApplication
                                                                    .getmApplication().getQuestions().get(i))
                                                                    .testQuestionsId);
                                                }
                                        }
                                        // Sent on both success and non-success messages, but not
                                        // when an IOException or JSONException is thrown; in that
                                        // case no case 0 follows and the loading view stays up.
                                        mHandler.sendEmptyMessage(0);
                                } catch (IOException e) {
                                        e.printStackTrace();
                                } catch (JSONException e) {
                                        e.printStackTrace();
                                }
                        }
                }).start();
        }

        /**
         * Created with the activity on the main thread, so both cases run on the UI thread. Case 0
         * opens the score screen with the score, record id and title, then closes this one, when a
         * result exists. Case 1
         * shows the loading fragment.
         */
        public Handler mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                        case 0:
                                if (loadingFragment != null) {
                                        loadingFragment.dismiss();
                                }
                                // With no result, the loading view is dismissed and the screen
                                // stays open.
                                if (result == null) {
                                        break;
                                }
                                Intent intent = new Intent(SubmitAnsweActivity.this,
                                                TestScoreActivity.class);
                                // The key is spelled "tatalScore", so the score screen has to read
                                // exactly this key.
                                intent.putExtra("tatalScore", result.getSelfExamScore());
                                intent.putExtra("stuSelfExamInfoId",
                                                result.getStuSelfExamInfoId());
                                intent.putExtra("title", title);
                                startActivity(intent);
                                finish();
                                break;
                        case 1:
                                if (loadingFragment != null) {
                                        loadingFragment.show(getSupportFragmentManager(), "tag");
                                }
                                break;
                        default:
                                break;
                        }
                }
        };

}
