/*
 * Shows a PDF through BaseDocumentActivity and adds page navigation and a three-way rating.
 * initViews connects the next, previous and go-to controls to the document's PageViewController
 * and refreshes the page indicator on every page change. It then reads resourceInfoId from the
 * intent and the session id from AgentApplication, and starts the first count fetch. runnable
 * fetches the rating counts and the handler writes them into the three TextViews. A click sets the
 * score and runs runnable2, whose reply is toasted and followed by another count fetch.
 */
package com.quavevan.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quavevan.AgentApplication;
import com.quavevan.R;
import com.quavevan.util.ClientHelper;
import com.lanrobex.sdk.PDFController;
import com.lanrobex.sdk.PageViewController;

import java.io.File;

import org.json.JSONObject;

public class PDFActivity extends BaseDocumentActivity implements View.OnClickListener{
	private TextView badView;
	private TextView goodView;
	private TextView niceView;
	private String resourceInfoId;
	private String jsessionID;
	private String result;
	private String message;
	
	private String score = null;
	/**
	 * Written by runnable on its worker thread and read by the handler on the UI thread.
	 */
	int highCount=0,middleCount=0,lowCount=0;

	/**
	 * Parses highScore, middleScore and lowScore as ints. On any exception the error is only
	 * printed and no message is sent, so the labels stay unchanged.
	 */
	Runnable runnable = new Runnable() {  
	        @Override  
	        public void run() {  
	        	Message msg = Message.obtain();
	        	try {
					
					
					String result = ClientHelper.getComment(resourceInfoId, jsessionID);
					JSONObject temp= new JSONObject(result);
					highCount=Integer.parseInt(temp.getString("highScore"));
					middleCount=Integer.parseInt(temp.getString("middleScore"));
					lowCount=Integer.parseInt(temp.getString("lowScore"));
					msg.what=0;
					handler.sendMessage(msg);
							
					
				} catch (Exception e) {
					e.printStackTrace();
				}
	          
	        }  
	};
	   /**
	    * Also stores the raw reply in result and logs it. The handler is notified only if the
	    * reply has a "message" field.
	    */
	   Runnable runnable2 = new Runnable() {  
	        @Override  
	        public void run() {  
	        
	        	Message msg = Message.obtain();
	        	try {
					
					
					result = ClientHelper.score(resourceInfoId, jsessionID,score);
					Log.e("result ", "result: "+result);
					JSONObject temp= new JSONObject(result);
					message=temp.getString("message");
					msg.what=1;
					handler.sendMessage(msg);
							
					
				} catch (Exception e) {
					e.printStackTrace();
				}
	          
	        }  
	};
	
	 Handler handler = new Handler(){
			
			
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					// niceView shows the high count, goodView the middle count and badView the low
					// count.
					niceView.setText("好评("+String.valueOf(highCount)+")");
					goodView.setText("一般("+String.valueOf(middleCount)+")");
					badView.setText("无用("+String.valueOf(lowCount)+")");
					break;
				case 1:
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();//提示
					new Thread(runnable).start();
					break;
				}
				super.handleMessage(msg);
			}
	};
	
	@Override
	protected void onCreate(final File file) {
		super.onCreate(file);
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		PDFController docViewController = (PDFController) this.docViewController;
		findViewById(R.id.control_page_panel).setVisibility(View.GONE);
		// The same docViewController is used both as a PDFController and as a PageViewController
		// for navigation.
		final PageViewController page = (PageViewController) this.docViewController;
		page.setPageChangedListener(new PageViewController.PageChangedListener() {
			@Override
			public void onPageChanged(int pageNumber) throws Exception {
				updatePageInfo();
			}
		});
		findViewById(R.id.control_goto_next).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				page.nextPage();
			}
		});
		findViewById(R.id.control_goto_prev).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				page.prevPage();
			}
		});
		findViewById(R.id.control_page_input_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The typed text must be a plain integer. The toast shows gotoPage's boolean
				// result as "true" or "false".
				int pageNumber = Integer.parseInt(((EditText) findViewById(R.id.control_page_input)).getText().toString());
				boolean result = page.gotoPage(pageNumber);
				Toast.makeText(PDFActivity.this, String.valueOf(result), Toast.LENGTH_SHORT).show();
			}
		});
		niceView=(TextView) findViewById(R.id.niceId);
		goodView=(TextView) findViewById(R.id.goodId);
		badView=(TextView) findViewById(R.id.badId);
		niceView.setOnClickListener(this);
		goodView.setOnClickListener(this);
		badView.setOnClickListener(this);
		
		 Bundle b=   getIntent().getExtras();
	        resourceInfoId= b.getString("resourceInfoId");
	        // The session id comes from the application object, not from stored preferences.
	        jsessionID = AgentApplication.getmApplication().sessionId;
		 // First count fetch, which fills in the three labels once the server replies.
		 new Thread(runnable).start();
	}
	
	@Override
	protected void onDocumentLoaded() {
		super.onDocumentLoaded();
		// Fills in the page indicator as soon as the document is loaded, before any page change.
		updatePageInfo();
	}

	private void updatePageInfo() {
		PageViewController page = (PageViewController) this.docViewController;
		((TextView) findViewById(R.id.control_page_info)).setText(page.getCurrentPage() + "/" + page.getPageCount());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// nice sends score 5, good sends 3 and bad sends 0. Any of them disables all three views,
		// so only one rating is sent.
		case R.id.niceId:
			score="5";
			new Thread(runnable2).start();
			niceView.setClickable(false);
			goodView.setClickable(false);
			badView.setClickable(false);
			
			break;
		case R.id.goodId:
			score="3";
			new Thread(runnable2).start();
			niceView.setClickable(false);
			goodView.setClickable(false);
			badView.setClickable(false);
			
			break;
		case R.id.badId:
			score="0";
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
