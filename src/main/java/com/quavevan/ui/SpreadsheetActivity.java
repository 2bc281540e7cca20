/*
 * Shows a workbook inside the base document screen and adds a strip of sheet tabs, page controls
 * and a three-button rating widget. After the document loads, onDocumentLoaded builds one tab per
 * sheet, and updatePageInfo keeps the page label and the selected tab in step with the
 * controller's current page. Ratings go through two background runnables: runnable fetches the
 * three counts, and runnable2 posts the score chosen in onClick. Both report to handler on the
 * main thread with message codes 0 and 1. After a successful post, case 1 shows the server's
 * message and reruns runnable, so the counts refresh.
 */
package com.quavevan.ui;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavevan.AgentApplication;
import com.quavevan.R;
import com.quavevan.util.ClientHelper;
import com.lanrobex.sdk.InternalCopyListener;
import com.lanrobex.sdk.PageViewController;
import com.lanrobex.sdk.WorkBookViewController;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class SpreadsheetActivity extends BaseDocumentActivity implements
                View.OnClickListener {

        /**
         * Holds one TextView tab per sheet, added in sheet order, so updatePageInfo can treat
         * child index i as sheet index i.
         */
        private LinearLayout sheetBarContainer;

        /**
         * Receives the document view in bindViewToContainer, and is only assigned in initViews, so
         * initViews has to run before the view is bound.
         */
        private FrameLayout sheetContainer;

        private TextView niceView, goodView, badView;

        /**
         * Set in onClick to "5", "3" or "0" just before runnable2 starts, which sends it to the
         * server.
         */
        private String score = null;

        /**
         * Written by runnable's worker thread and read by handler case 0 on the main thread; all
         * three stay 0 until a fetch succeeds.
         */
        int highScore = 0;

        int middleScore = 0;

        int lowScore = 0;

        /**
         * Raw response text of the last score post, stored by runnable2 before it is parsed.
         */
        private String result;

        /**
         * Read once in initViews from the application object and passed to both network calls.
         */
        private String jsessionID;

        private String resourceInfoId;

        /**
         * Value of the score response's "message" key, shown as a toast by handler case 1.
         */
        private String message;

        @Override
        protected void onCreate(File file) {
                super.onCreate(file);
        }

        /**
         * Casts docViewController to WorkBookViewController, so this screen relies on the base
         * class having created a workbook controller for the file; text copied inside the sheet
         * view is echoed back as a short toast.
         */
        @Override
        protected void initDocument(File file) {
                super.initDocument(file);

                ((WorkBookViewController) docViewController)
                                .setInternalCopyListener(new InternalCopyListener() {
                                        @Override
                                        public void onCopy(String copyText) {
                                                Toast.makeText(SpreadsheetActivity.this, copyText, Toast.LENGTH_SHORT)
                                                                .show();
                                        }
                                });
        }

        /**
         * Inflates excel_content into the base content container, then wires the page buttons, the
         * page-change listener and the rating labels, and starts the first count fetch.
         */
        @Override
        protected void initViews() {
                super.initViews();

                View excelMainLayout = LayoutInflater.from(this).inflate(
                                R.layout.excel_content, null);
                contentContainer.addView(excelMainLayout);

                sheetBarContainer = (LinearLayout) excelMainLayout
                                .findViewById(R.id.sheetbar_container);
                sheetContainer = (FrameLayout) excelMainLayout
                                .findViewById(R.id.sheet_container);

                // The page panel is set to GONE, but the listeners below are still attached to its
                // buttons.
                findViewById(R.id.control_page_panel).setVisibility(View.GONE);
                // The same controller cast to PageViewController, declared final so the anonymous
                // listeners below can capture it.
                final PageViewController page = (PageViewController) docViewController;
                page.setPageChangedListener(new PageViewController.PageChangedListener() {
                        @Override
                        public void onPageChanged(int pageNumber) throws Exception {
                                // Every page change refreshes both the "current/total" label and
                                // the highlighted sheet tab.
                                updatePageInfo();
                        }
                });
                findViewById(R.id.control_goto_next).setOnClickListener(
                                new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                                page.nextPage();
                                        }
                                });
                findViewById(R.id.control_goto_prev).setOnClickListener(
                                new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                                page.prevPage();
                                        }
                                });
                findViewById(R.id.control_page_input_ok).setOnClickListener(
                                new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                                // Reads the typed text as a decimal integer and
                                                // passes it to gotoPage.
                                                int pageNumber = Integer
                                                                .parseInt(((EditText) (findViewById(R.id.control_page_input)))
                                                                                .getText().toString());
                                                // The boolean from gotoPage is shown as raw text, so
                                                // the toast reads "true" or "false".
                                                boolean result = page.gotoPage(pageNumber);
                                                Toast.makeText(SpreadsheetActivity.this, String.valueOf(result),
                                                                Toast.LENGTH_SHORT).show();
                                        }
                                });

                // Each rating label sends its click to this activity's onClick, which tells them
                // apart by view id.
                niceView = (TextView) findViewById(R.id.niceId);
                goodView = (TextView) findViewById(R.id.goodId);
                badView = (TextView) findViewById(R.id.badId);

                niceView.setOnClickListener(this);
                goodView.setOnClickListener(this);
                badView.setOnClickListener(this);

                // Both ids must be set before the thread starts, because runnable reads these
                // fields on the worker thread.
                resourceInfoId = getIntent().getExtras().getString("resourceInfoId");
                jsessionID = AgentApplication.getmApplication().sessionId;
                // Runs the network fetch off the main thread, since Android throws
                // NetworkOnMainThreadException for network calls made on the UI thread.
                new Thread(runnable).start();
        }

        /**
         * Fetches the rating counts for resourceInfoId. It reads the response as a JSON object
         * whose highScore, middleScore and lowScore values come back as strings and are parsed to
         * int; for example, {"highScore":"4", …} gives highScore 4. On any exception it only
         * prints the stack trace and sends no message, so the labels keep their earlier text.
         */
        Runnable runnable = new Runnable() {
                @Override
                public void run() {
                        // Message.obtain takes a message from the shared pool; what = 0 picks the
                        // count-refresh branch in handler.
                        Message msg = Message.obtain();
                        try {
                                String result = ClientHelper.getComment(resourceInfoId,
                                                jsessionID);

                                JSONObject temp = new JSONObject(result);
                                highScore = Integer.parseInt(temp.getString("highScore"));
                                middleScore = Integer.parseInt(temp.getString("middleScore"));
                                lowScore = Integer.parseInt(temp.getString("lowScore"));
                                msg.what = 0;
                                handler.sendMessage(msg);
                        } catch (Exception e) {
                                e.printStackTrace();
                        }
                }
        };

        /**
         * Puts the document view into the sheet frame rather than directly into the base content
         * container.
         */
        @Override
        protected void bindViewToContainer() {
                sheetContainer.addView(docView.asView());
        }

        /**
         * Builds the tab strip only after loading, because the sheet names come from the loaded
         * workbook; a null list leaves the strip empty. It then syncs the page label and tab
         * selection.
         */
        @Override
        protected void onDocumentLoaded() {
                super.onDocumentLoaded();

                List<String> sheetsNames = ((WorkBookViewController) docViewController)
                                .getSheetsName();
                if (sheetsNames != null) {
                        // The size is read once, and tabs are added in index order, so child i in
                        // the strip always stands for sheet i.
                        for (int i = 0, sheetsCount = sheetsNames.size(); i < sheetsCount; i++) {
                                String sheetName = sheetsNames.get(i);
                                addSheet(i, sheetName);
                        }
                }
                updatePageInfo();
        }

        /**
         * Pages are 1-based and tabs 0-based, so tab currentPage − 1 is selected and every other
         * tab is deselected. For example, current page 3 of 5 shows "3/5" and highlights the third
         * tab. A page number with no matching tab leaves no tab selected.
         */
        private void updatePageInfo() {
                PageViewController page = (PageViewController) docViewController;
                int currentPage = page.getCurrentPage();
                int index = currentPage - 1;
                ((TextView) (findViewById(R.id.control_page_info)))
                                .setText(currentPage
                                                + "/"
                                                + ((PageViewController) docViewController)
                                                                .getPageCount());

                // Visits every child so that a previously selected tab is cleared, not just the
                // new one set.
                for (int i = 0; i < sheetBarContainer.getChildCount(); i++) {
                        View child = sheetBarContainer.getChildAt(i);
                        if (index == i)
                                child.setSelected(true);
                        else
                                child.setSelected(false);
                }
        }

        /**
         * Returns the workbook's current selection text for the base class's copy action.
         */
        @Override
        protected String copyTextInternal() {
                return ((WorkBookViewController) docViewController)
                                .getSelectionText();
        }

        /**
         * Creates one tab for a sheet. Its click calls changeSheet with sheetIndex, which is
         * captured as a final parameter. setWidth and setPadding take pixels; setTextSize(18) uses
         * the default sp unit.
         */
        private void addSheet(final int sheetIndex, String sheetName) {
                TextView sheetBar = new TextView(this);
                sheetBar.setWidth(100);
                sheetBar.setBackgroundResource(R.drawable.excel_sheet_bar_bg);
                sheetBar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                ((WorkBookViewController) docViewController)
                                                .changeSheet(sheetIndex);
                        }
                });
                sheetBar.setText(sheetName);
                sheetBar.setTextColor(Color.BLACK);
                sheetBar.setTextSize(18);
                sheetBar.setGravity(Gravity.CENTER);
                sheetBar.setPadding(10, 0, 15, 0);
                // Single line with marquee truncation; a marquee only scrolls while the view is
                // selected, and that state is set here and in updatePageInfo.
                sheetBar.setSingleLine();
                sheetBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // The first tab starts out selected even before updatePageInfo runs.
                sheetBar.setSelected(sheetIndex == 0);
                sheetBarContainer.addView(sheetBar);

        }

        /**
         * Created during construction on the main thread, so handleMessage runs on the UI thread.
         * Case 0 writes the three counts into the labels, and case 1 shows the server's message
         * and restarts runnable so the counts include the new vote. Other codes only reach super.
         */
        Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                        switch (msg.what) {
                        case 0:
                                // Each label is its fixed text followed by the count in
                                // parentheses; for example, highScore 12 gives "好评(12)".
                                niceView.setText("好评(" + String.valueOf(highScore) + ")");
                                goodView.setText("一般(" + String.valueOf(middleScore) + ")");
                                badView.setText("无用(" + String.valueOf(lowScore) + ")");
                                break;
                        case 1:
                                Toast.makeText(getApplicationContext(), message,
                                                Toast.LENGTH_SHORT).show();
                                new Thread(runnable).start();
                                break;
                        }
                        super.handleMessage(msg);
                }
        };

        /**
         * Posts score together with the resource id and session id, reads "message" from the JSON
         * response, and sends what = 1. On any exception nothing is sent, so no toast appears and
         * the counts are not refreshed.
         */
        Runnable runnable2 = new Runnable() {
                @Override
                public void run() {
                        Message msg = Message.obtain();

                        try {
                                result = ClientHelper.score(resourceInfoId, jsessionID,
                                                score);
                                // Logs the raw response at error level under the tag "result ".
                                Log.e("result ", "result: " + result);
                                JSONObject temp = new JSONObject(result);
                                message = temp.getString("message");
                                msg.what = 1;
                                handler.sendMessage(msg);
                        } catch (Exception e) {
                                e.printStackTrace();
                        }
                }
        };

        // 评论
        @Override
        public void onClick(View v) {
                // Maps the three labels to scores 5, 3 and 0. score is assigned before the thread
                // starts so runnable2 reads the new value. All three labels then stop accepting
                // clicks, and nothing in this file makes them clickable again, so each screen
                // instance sends at most one vote.
                switch (v.getId()) {
                case R.id.niceId:
                        score = "5";
                        new Thread(runnable2).start();
                        niceView.setClickable(false);
                        goodView.setClickable(false);
                        badView.setClickable(false);
                        break;
                case R.id.goodId:
                        score = "3";
                        new Thread(runnable2).start();
                        niceView.setClickable(false);
                        goodView.setClickable(false);
                        badView.setClickable(false);
                        break;
                case R.id.badId:
                        score = "0";
                        new Thread(runnable2).start();
                        niceView.setClickable(false);
                        goodView.setClickable(false);
                        badView.setClickable(false);
                        break;
                default:
                        break;
                }
        }
}
