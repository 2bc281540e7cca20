/*
 * Shows a paged document with page-turn controls and a three-level rating bar for the resource
 * being viewed. A vertical fling on the content area, a drag of the seek bar, or a page change
 * reported by the controller all lead to `updatePageInfo`, which keeps the "current/count" label
 * and the seek bar in step. Two background runnables reach the server: one loads the three rating
 * counts, the other submits the chosen score. Each writes its result into fields and then posts a
 * message, so the main-thread handler reads those fields only after the worker has set them. A
 * successful rating triggers a fresh count load so the button labels include the new vote.
 */
package com.quavevan.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.ParseException;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quavevan.AgentApplication;
import com.quavevan.R;
import com.quavevan.util.ClientHelper;
import com.lanrobex.sdk.PageViewController;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PresentationActivity extends BaseDocumentActivity implements
		View.OnClickListener {
	
	private TextView niceView;
	private TextView goodView;
	private TextView badView;
	private String resourceId;
	private String resourceInfoId;
	private String resourceName;
	private String result;
	private String jsessionID;
	private String score=null; //评论等级
	private String message;
	int highScoreCount =0;
	int middleScoreCount=0;
	int lowScoreCount =0;
	
	private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			// `fromX` is computed, but only the vertical distance decides the page turn.
			float fromX = e2.getX() - e1.getX();
			float fromY = e2.getY() - e1.getY();
			// A drag more than 50 pixels downward goes back a page and one more than 50 pixels
			// upward goes forward. For example, going from y=300 to y=400 gives `fromY=100`, which
			// calls `prevPage`. Smaller drags turn nothing, yet the fling is still reported as
			// handled.
			if (fromY > 50) {
				page.prevPage();
			} else if (fromY < -50) {
				page.nextPage();
			}

			return true;
		}
	};

	PageViewController page = null;

	@Override
	protected void onCreate(File fileToOpen) {
		super.onCreate(fileToOpen);
	}

	@Override
	protected void initViews() {
		gestureDetector = new GestureDetector(this, onGestureListener);
		super.initViews();
		
		/*评价按钮*/
		niceView=(TextView)findViewById(R.id.niceId);
		goodView=(TextView)findViewById(R.id.goodId);
		badView=(TextView)findViewById(R.id.badId);
		
		niceView.setOnClickListener(this);
		goodView.setOnClickListener(this);
		badView.setOnClickListener(this);
		
		// The cast assumes the base class created a page-based controller. Any other controller
		// type throws `ClassCastException` here, before any listener below is registered.
		page = (PageViewController) docViewController;
		// Set background to black
		docView.getController().setBackgroundColor(Color.BLACK);
		// Register a page changed listener to update the page number indicator.
		page.setPageChangedListener(new PageViewController.PageChangedListener() {
			@Override
			public void onPageChanged(int pageNumber) throws Exception {
				updatePageInfo();
			}
		});

		// Every touch on the content container is routed through the gesture detector, and its
		// return value decides whether the touch is consumed.
		contentContainer.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
		Intent intent =getIntent();
		if(intent!=null){
			// The resource id comes from the launching intent and the session id from the
			// application object. Both runnables send these two values with every request.
			resourceInfoId =intent.getExtras().getString("resourceInfoId");
			jsessionID =AgentApplication.getmApplication().sessionId;
    		findViewById(R.id.tv_page_info).setVisibility(View.VISIBLE);
    		sbPPT = (SeekBar) findViewById(R.id.sb_ppt);
    		sbPPT.setVisibility(View.VISIBLE);
    		sbPPT.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					
				}
				
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
					
				}
				
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					// This fires for user drags and also when `updatePageInfo` sets the progress
					// in code, because `fromUser` is not checked. In that case it simply asks for
					// the page already shown.
					page.gotoPage(progress);
				}
			});
			// The counts are loaded off the main thread. The handler's message 0 later writes them
			// into the button labels.
			new Thread(runnable).start();
		}
		
	}
	  private SeekBar sbPPT;

	  
	@Override
	protected void onDocumentLoaded() {
		super.onDocumentLoaded();
		updatePageInfo();
		// The seek bar range becomes 0 to the page count. For a 12-page document on page 3, the
		// bar sits at 3 of 12 and the label reads "3/12".
		sbPPT.setMax(page.getPageCount());
		sbPPT.setProgress(page.getCurrentPage());
	}

	/**
	 * Called after loading and on every page change, so the label and seek bar always reflect the
	 * controller's current page.
	 */
	private void updatePageInfo() {
		PageViewController page=(PageViewController)docViewController;
		((TextView) findViewById(R.id.tv_page_info)).setText(page
				.getCurrentPage() + "/" + page.getPageCount());
		sbPPT.setProgress(page.getCurrentPage());
	}

	GestureDetector gestureDetector = null;
	/*runnable获取各评价等级的数量*/
	Runnable runnable = new Runnable(){
		
		@Override
		public void run() {
			// Message 0 is sent only after all three counts have parsed. On any failure nothing is
			// posted and the labels keep their previous text.
			Message msg = Message.obtain();
			try {
				result = ClientHelper.getComment(resourceInfoId,jsessionID);
				JSONObject temp = new JSONObject(result);
				// The counts arrive as JSON strings. A non-numeric value throws
				// `NumberFormatException`, which the catch below absorbs.
				highScoreCount = Integer.parseInt(temp.getString("highScore"));
				middleScoreCount = Integer.parseInt(temp.getString("middleScore"));
				lowScoreCount = Integer.parseInt(temp.getString("lowScore"));
				msg.what=0;
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			

		}
		
	};

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.niceId:
			// The ratings sent are 5, 3 and 0. All three buttons are disabled after one tap and
			// are re-enabled only if the rating request fails, so one rating is allowed per screen.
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

	Runnable runnable2 = new Runnable() {

		@Override
		public void run() {

			Message msg = Message.obtain();
			try {
				// Sends the score chosen in `onClick`. The server's `message` field is kept for
				// the toast shown by handler case 1.
				String result = ClientHelper.score(resourceInfoId, jsessionID,score);
				Log.e("result ", "result: " + result);
				JSONObject temp = new JSONObject(result);
				message = temp.getString("message");
				msg.what=1;
				handler.sendMessage(msg);
			} catch (ParseException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(2);
			} catch (IOException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(2);
			} catch (JSONException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(2);
			}

		}

	};
	/**
	 * A `Handler` built without a looper binds to the creating thread's looper. For this activity
	 * that is the main thread, so `handleMessage` may touch the views.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				niceView.setText("好评("+String.valueOf(highScoreCount)+")");
				goodView.setText("一般("+String.valueOf(middleScoreCount)+")");
				badView.setText("无用("+String.valueOf(lowScoreCount)+")");
				break;
			case 1:
				Toast.makeText(getApplicationContext(), message,
						Toast.LENGTH_SHORT).show();
				// After a successful rating the counts are fetched again, so the labels reflect
				// the new vote.
				new Thread(runnable).start();
				break;
			case 2:
				Toast.makeText(getApplicationContext(), "评价失败，请重试",
						Toast.LENGTH_SHORT).show();
				niceView.setClickable(true);
				goodView.setClickable(true);
				badView.setClickable(true);
				break;

			}
			super.handleMessage(msg);
		}
	};

}
