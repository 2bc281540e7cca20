/*
 * Shows one answered test question: the question HTML as the list header, the options through an
 * adapter, and a footer with the correct letters, the selected letters and the solution HTML. A
 * caller passes the data in through setData, which may run before the views exist. In that case it
 * only stores the data and builds the letters, and onCreateView calls setData again once the web
 * views and list are built. If no data is set when the view is created, the hosting activity is
 * closed. getAnswerString and getQuestionId read the same stored data.
 */
package com.quavevan.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavevan.R;
import com.quavevan.adapters.DoTestDetailAdapter;
import com.quavevan.model.DoTestInfo;
import com.quavevan.model.QuestionModel;

import java.util.ArrayList;

// 题目 选项 答案 解析

public class AnswerFragment extends Fragment {

    /**
     * Question data stored by setData; onCreateView closes the activity while this is still null.
     */
    private DoTestInfo info = null;
    private WebView webView = null;
    private ListView listView = null;
    /**
     * Set for type ids 1 and 5 and cleared for every other id, then passed to the adapter together
     * with the type id.
     */
    private boolean isSingle = false;
    public int type = 0;
    /****************** 答案 已选择 解析****************/
    private WebView tvProcess = null;
    private TextView answer, select;
    private DoTestDetailAdapter adapter = null;
    /**
     * Handed to the adapter each time it is attached to the list.
     */
    private String id = "";
    /**
     * Option ids that getAnswerString joins; while this list is empty that method returns null.
     */
    private ArrayList<String> ids = new ArrayList<String>();
    String process = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.question_layout, null, false);
        //创建解析
        View foot = inflater.inflate(R.layout.layout_footview, null, false);
        answer = (TextView) foot.findViewById(R.id.correctId);
        select = (TextView) foot.findViewById(R.id.selectId);
        tvProcess = (WebView) foot.findViewById(R.id.tv_process);
        webView = new WebView(getActivity());
        webView.setBackgroundColor(0);
        // -1 is MATCH_PARENT, so the footer is sized to fill the list in both directions.
        foot.setLayoutParams(new AbsListView.LayoutParams(-1, -1));
        //创建listView 添加头部 和底部
        listView = (ListView) v.findViewById(R.id.listviewid);
        // Header and footer are added before setData sets an adapter; on older platform versions
        // ListView throws if headers are added after an adapter.
        listView.addHeaderView(webView);
        listView.addFooterView(foot);
        /********将解析及头部和 底部添加完毕****************/
        if (info != null) {
            // Runs setData again now that webView, listView and tvProcess exist, so the question
            // HTML and the adapter reach views that were null on any earlier call.
            setData(info);
            /****************填充答案及解析**********/
            tvProcess.loadDataWithBaseURL(null, info.solutionProcess, "text/html", "utf-8", null);
        } else {
            // Without question data there is nothing to show, so the host activity is closed and
            // the bare view is returned.
            getActivity().finish();
            return v;
        }
        // Both builders were filled by setAnswer inside setData above, so they are non-null here.
        answer.setText(correctLetters.toString());
        select.setText(selectedLetters.toString());
        return v;
    }

    /**
     * StringBuilder 已经选择的字母
     * StringBuilder 答案字母
     **/
    StringBuilder selectedLetters, correctLetters;

    /**
     * Walks the options in order and maps positions 0 to 5 onto the letters A to F. A letter goes
     * to correctLetters when the option is marked correct and to selectedLetters when it is marked
     * selected. Options after the sixth add nothing. For example, options 0 and 2 correct and
     * option 2 selected give "AC" and "C". Requires info and its selectAnswerList to be non-null.
     */
    public void setAnswer() {
        correctLetters = new StringBuilder();
        selectedLetters = new StringBuilder();
        for (int i = 0; i < info.selectAnswerList.size(); i++) {
            QuestionModel model = info.selectAnswerList.get(i);
            if (model.ifCorrect) {
                switch (i) {
                    case 0:
                        correctLetters.append("A");
                        break;
                    case 1:
                        correctLetters.append("B");

                        break;
                    case 2:
                        correctLetters.append("C");

                        break;
                    case 3:
                        correctLetters.append("D");

                        break;
                    case 4:
                        correctLetters.append("E");
                        break;
                    case 5:
                        correctLetters.append("F");
                        break;
                    default:
                        break;
                }
            }
            if (model.isSelect){
                switch (i) {
                    case 0:
                        selectedLetters.append("A");
                        break;
                    case 1:
                        selectedLetters.append("B");

                        break;
                    case 2:
                        selectedLetters.append("C");

                        break;
                    case 3:
                        selectedLetters.append("D");

                        break;
                    case 4:
                        selectedLetters.append("E");
                        break;
                    case 5:
                        selectedLetters.append("F");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    /**
     * 设置题目数据，并刷新题目、选项列表、答案及解析
     */
    public void setData(DoTestInfo info) {
        // A null argument is ignored, so the earlier data and views stay as they were.
        if (info != null) {
            this.info = info;
            type = this.info.getBasicQuestionTypesId();
            if (info.getBasicQuestionTypesId() == 1) {
                isSingle = true;
            } else if (info.getBasicQuestionTypesId() == 2) {
                isSingle = false;
            } else if (info.getBasicQuestionTypesId() == 5) {
                isSingle = true;
            } else {
                isSingle = false;
            }
            // Each view step is skipped while its view is null, which is the case before
            // onCreateView and after onDestroyView.
            if (webView != null) {
                webView.loadDataWithBaseURL(null, info.getQuestion(), "text/html", "utf-8", null);
            }
            // A new adapter over the options is built on every call, but only while the fragment
            // is attached to an activity.
            if (getActivity() != null) {
                adapter = new DoTestDetailAdapter(info.getAnswer(), getActivity(), isSingle, info.getBasicQuestionTypesId());
            }
            if (this.listView != null) {
                this.listView.setAdapter(adapter);
                adapter.setId(id);
            }
            // The letters are rebuilt from empty builders on each call, so a second setData
            // replaces the first result instead of appending to it.
            setAnswer();
            if (tvProcess != null) {
                tvProcess.loadDataWithBaseURL(null, info.solutionProcess, "text/html", "utf-8", null);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Builds "score:questionId:" followed by the ids joined with "-". For score 2, question "q7"
     * and ids "a" and "b", the result is "2:q7:a-b". Returns null when no ids are held or no data
     * is set.
     */
    public String getAnswerString() {
        String ans = null;
        if (!ids.isEmpty() && info != null) {
            StringBuilder sb = new StringBuilder(info.getScorePerQuestion() + ":" + info.testQuestionsId + ":");
            for (int i = 0; i < ids.size(); i++) {
                String selectID = ids.get(i);
                sb.append(selectID);
                if (i + 1 < ids.size()) {
                    sb.append("-");
                }
            }
            ans = sb.toString();
        }
        return ans;
    }

    /**
     * Requires setData to have stored data first; until then info is null.
     */
    public String getQuestionId() {
        return info.testQuestionsId;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references lets setData skip view work until the view is created again,
        // while info is kept for the next onCreateView.
        adapter = null;
        listView = null;
        webView = null;
    }
}
