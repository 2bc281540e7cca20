/*
 * Shows one course resource chosen by the calling Intent and lets the user rate it. onCreate reads
 * the extras and the saved login state, then picks one of three layouts from the end value: audio
 * is prepared synchronously and plays at once, video is prepared asynchronously once its surface
 * exists, and anything else goes to a WebView. For audio and video, the thread Runnable refreshes
 * the time labels and seek bar once per second on the main thread. Rating counts are fetched on a
 * worker thread by runnable, and each rating button sends a score through runnable2; both report
 * back through handler, and a successful rating triggers a fresh count fetch. NetEngine.start in
 * onCreate is paired with NetEngine.end in onDestroy, with the same three ids.
 */
package com.quavevan.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.quavevan.R;
import com.quavevan.util.ClientHelper;
import com.quavevan.util.NetEngine;
import com.quavevan.util.ResourceUtil;
import com.quavevan.util.ViewUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class VedioWeb extends Activity {

	private VideoView video;
	MediaController mediaco;
	private WebView webView;

	/**
	 * @功能 记录是否登陆成功
	 */
	int statu = 0;

	/**
	 * @功能 视频画面
	 */
	private SurfaceHolder holder;
	/**
	 * @功能 播放到的时间里程
	 */
	private TextView playTime;
	/**
	 * @功能 播放进度
	 */
	private SeekBar seekBar;
	/**
	 * @功能 视频总长度
	 */
	private TextView allTime;
	/**
	 * @功能 播放视频按钮
	 */
	private Button playButton;
	/**
	 * @功能 视频播放器
	 */
	private MediaPlayer player;
	/**
	 * @功能 获得视频屏幕
	 */
	private SurfaceView surfaceView;
	/**
	 * @功能 获得屏幕尺寸
	 */
	private Display currDisplay;
	/**
	 * @功能 获得视频宽
	 */
	private int vWidth;
	/**
	 * @功能 获得视频高
	 */
	private int vHeight;
	/**
	 * @功能 音频播放操作面板
	 */
	private LinearLayout audioPanel;
	/**
	 * @功能 获得视频描述
	 */
	private TextView descriptionView;
	/**
	 * @功能 获得视频标题
	 */
	private TextView titleView;
	/**
	 * @功能 用来保存评论条数
	 */
	int highScoreCount = 0, middleScoreCount = 0, lowScoreCount = 0;
	/**
	 * @功能 评论组件
	 */
	private Button goodButton, generalButton, uselessButton;

	/**
	 * @功能 视频名/路径
	 */
	String VideoPath1 = "cm", VideoPath2 = "/storage/sdcard0/Video/bestme.mp3";

	/**
	 * Resource id sent with both the count request and the score request; it comes from the
	 * extras, so it stays null when they are missing.
	 */
	private String resourceInfoId;
	private String result;
	/**
	 * Rating sent by runnable2. The three buttons set it to 0, 3 or 5 just before starting the
	 * thread.
	 */
	private String score = null;
	/**
	 * Server message from the score reply. It is written on the worker thread and then shown as a
	 * toast by handler case 1.
	 */
	private String message;

	/**
	 * Session id read from the info preferences. It is null when none was saved, and it is passed
	 * unchanged to both ClientHelper calls.
	 */
	private String jsessionID;

	/**
	 * id1, id2 and id3 come from the Intent and are passed unchanged to NetEngine.start and
	 * NetEngine.end.
	 */
	private String id1;

	private String id2;

	private String id3;

	private String nodename;

	/**
	 * Value of the end extra; ResourceUtil tests it to choose the audio, video or web layout.
	 */
	private String mend;

	private String murl;

	private String miaoshu;
	/**
	 * Created during field initialisation on the main thread, so its messages and posted runs
	 * execute there. Case 0 redraws the three button labels from the current counts; case 1 shows
	 * the rating reply and starts a new count fetch so the labels include the new rating.
	 */
	@SuppressLint({ "HandlerLeak", "ShowToast" })
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Each label is a fixed prefix followed by the count in parentheses; a count of 7
				// gives the prefix then (7).
				goodButton.setText("\u597d\u8bc4(" + String.valueOf(highScoreCount) + ")");

				generalButton.setText("\u4e00\u822c(" + String.valueOf(middleScoreCount) + ")");

				uselessButton.setText("\u65e0\u7528(" + String.valueOf(lowScoreCount) + ")");
				break;
			case 1:
				Toast toast3 = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
				toast3.show();
				new Thread(runnable).start();
				break;

			default:
				break;
			}

			super.handleMessage(msg);
		}

	};

	/**
	 * Fetches the three counts off the main thread, reads each as a string field and parses it to
	 * an int, then asks handler to redraw. A ParseException or JSONException is only printed, and
	 * the labels keep their previous values.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			Message msg = Message.obtain();
			try {
				String result = ClientHelper.getComment(resourceInfoId, jsessionID);
				JSONObject temp = new JSONObject(result);
				highScoreCount = Integer.parseInt(temp.getString("highScore"));
				middleScoreCount = Integer.parseInt(temp.getString("middleScore"));
				lowScoreCount = Integer.parseInt(temp.getString("lowScore"));
				msg.what = 0;
				handler.sendMessage(msg);
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	};
	private String downloadScan;
	private String resourceName;

	/**
	 * Posts the chosen score for resourceInfoId and keeps the reply's message field. Success goes
	 * to handler case 1, and each caught failure calls scoreFailed so the buttons become clickable
	 * again.
	 */
	Runnable runnable2 = new Runnable() {

		@Override
		public void run() {
			Message msg = Message.obtain();
			try {
				result = ClientHelper.score(resourceInfoId, jsessionID, score);
				JSONObject temp = new JSONObject(result);
				message = temp.getString("message");
				msg.what = 1;
				handler.sendMessage(msg);
			} catch (ParseException e) {
				e.printStackTrace();
				scoreFailed();
			} catch (IOException e) {
				e.printStackTrace();
				scoreFailed();
			} catch (JSONException e) {
				e.printStackTrace();
				scoreFailed();
			}

		}

	};

	/**
	 * Called from the worker thread, so the toast and the button changes are moved to the UI
	 * thread; it undoes the setClickable(false) done by the button listeners.
	 */
	private void scoreFailed() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), "评价失败，请重试", Toast.LENGTH_SHORT).show();
				goodButton.setClickable(true);
				generalButton.setClickable(true);
				uselessButton.setClickable(true);
			}
		});
	}

	private Runnable thread = new Runnable() {

		@Override
		public void run() {
			// The first run happens on a new thread. Each later run is posted to handler, which
			// belongs to the main thread, and every run reschedules itself one second later.
			// onDestroy removes the pending run from handler.
			handler.postDelayed(thread, 1000);
			// From the second pass on, this already runs on the main thread, so runOnUiThread
			// executes the update immediately; on the first pass it queues the update instead.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					updateTextView();
				}
			});

		}
	};
	/**
	 * Set once the duration label and seek bar maximum are filled, so updateTextView does this
	 * only on its first pass that finds a player.
	 */
	boolean setAllTime = false;
	/**
	 * videoSourceSet and videoPrepareStarted gate prepareAsync in surfaceCreated: it needs a data
	 * source, and it must not be called again when the surface is created a second time.
	 */
	private boolean videoSourceSet = false;
	private boolean videoPrepareStarted = false;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_vedio_web);
		id1 = getIntent().getStringExtra("id1");
		id2 = getIntent().getStringExtra("id2");
		id3 = getIntent().getStringExtra("id3");
		// Uses a plain AsyncHttpResponseHandler whose callbacks are not overridden; the matching
		// end call is in onDestroy.
		NetEngine.start(getApplicationContext(), id1, id2, id3, new AsyncHttpResponseHandler());
		
		/**
		 * @功能 通过数据库SharedPreferences记录是否登陆成功
		 */
		SharedPreferences info = getSharedPreferences("info", 0);
		// A statu of 0 means not logged in; bt3click uses it to choose between the Login and Mine
		// screens.
		statu = info.getInt("statu", 0);
		jsessionID = info.getString("jsessionID", null);
		/**
		 * @功能 通过数据库SharedPreferences记录评论数据
		 */
		SharedPreferences sharedata = getSharedPreferences("data", 0);
		// Saved counts under keys a, b and c show until runnable returns. The defaults are 0, 1
		// and 0.
		highScoreCount = sharedata.getInt("a", 0);
		middleScoreCount = sharedata.getInt("b", 1);
		lowScoreCount = sharedata.getInt("c", 0);
		/**
		 * @功能 接收传过来搜索结果Intent
		 */
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		// getExtras returns null when the Intent has no extras; the catch then leaves VideoPath1
		// and the later fields at their initial values.
		try {
			/**
			 * @功能 获取文件路径,资源ID
			 */
			VideoPath1 = bundle.getString("url");
			resourceInfoId = bundle.getString("resourceInfoId");
			mend = bundle.getString("end");
			miaoshu = bundle.getString("MS");
			resourceName = bundle.getString("title");
			nodename = intent.getStringExtra("nodename");
			downloadScan = intent.getStringExtra("download_scan");
			Log.e("ddddd", "\u93bb\u5fda\u582a\u951b\ufffd"+miaoshu);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		mediaco = new MediaController(this);

		descriptionView = (TextView) findViewById(R.id.text3);

		titleView = (TextView) findViewById(R.id.titleName);

		// Each optional label is set only when its extra exists. Any exception here is swallowed,
		// so a missing view does not stop the rest of setup.
		try {
			descriptionView.setText(miaoshu);
			if(resourceName!=null){
				((TextView)findViewById(R.id.tv_title)).setText(resourceName);
			}
			if(nodename!=null){
				titleView.setText(nodename);
			}
			if(downloadScan!=null){
				((TextView)findViewById(R.id.tv_download_scan)).setText(downloadScan);
			}
		} catch (Exception e) {
		}

		goodButton = (Button) findViewById(R.id.button1);

		generalButton = (Button) findViewById(R.id.button2);

		uselessButton = (Button) findViewById(R.id.button3);

		LinearLayout layoutplayer = ((LinearLayout) findViewById(R.id.player));
		audioPanel = (LinearLayout) findViewById(R.id.ap);
		surfaceView = (SurfaceView) findViewById(R.id.videoplayer);

		webView = (WebView) findViewById(R.id.webView1);
		// Audio branch: the surface and WebView are hidden, and the player is prepared
		// synchronously from VideoPath1.
		if (ResourceUtil.isAudioResource(mend)) {
			murl = "file:///android_asset/ISAudioPlayer.html?url="+ClientHelper.SERVER_HOST+"ICourseFiles/"+VideoPath1;
			surfaceView.setVisibility(View.GONE);
			webView.setVisibility(View.GONE);
			audioPanel.setVisibility(View.VISIBLE);
			player = new MediaPlayer();
			seekBar = (SeekBar) findViewById(R.id.seekBar);
			seekBar.setEnabled(true);
			playButton = (Button) findViewById(R.id.play);
			playTime = (TextView) findViewById(R.id.play_time);
			allTime = (TextView) findViewById(R.id.all_time);
			// Must run after seekBar and playButton are assigned, because its failure path
			// disables them. On failure player becomes null, which updateTextView checks.
			startMediaPlayer(VideoPath1);
			
			// Starts the once-per-second refresh; if player is null the loop keeps running but
			// changes nothing.
			new Thread(thread).start();
			
			seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
				int nowBarSize = 0;
				int seekBarSize = 0;

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					// Only drags by the user seek the player. Progress set by updateTextView has
					// fromUser false, so it does not feed back into seekTo. Progress is in
					// milliseconds because setMax used getDuration.
					if (fromUser) {
						if (!player.isPlaying()) {
							player.start();
						}
						player.seekTo(progress);
					}
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
					player.pause();
				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					// Seeks once more to where the drag ended.
					player.seekTo(seekBar.getProgress());
				}
			});
			playButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (v.getId() == R.id.play) {
						play();
					}
				}

				// Toggles on the player's current state and shows the opposite action: the play
				// image while paused and the pause image while playing.
				private void play() {
					if (player.isPlaying()) {
						playButton.setBackgroundResource(R.drawable.player_play_highlight);
						player.pause();
					} else {
						playButton.setBackgroundResource(R.drawable.player_pause_highlight);
						player.start();
					}
				}
			});
		} else if (ResourceUtil.isVideoResource(mend)) {
			// Video branch: playback draws on the SurfaceView and preparation is asynchronous;
			// onPrepared sizes the surface, starts playback and starts the refresh loop.
			murl = "file:///android_asset/ISVideoPlayer.html?url="+ClientHelper.SERVER_HOST+"ICourseFiles/"+VideoPath1;
			webView.setVisibility(View.GONE);
			surfaceView.setVisibility(View.VISIBLE);
			audioPanel.setVisibility(View.VISIBLE);
			player = new MediaPlayer();
			holder = surfaceView.getHolder();
			seekBar = (SeekBar) findViewById(R.id.seekBar);
			seekBar.setEnabled(false);
			playButton = (Button) findViewById(R.id.play);
			playTime = (TextView) findViewById(R.id.play_time);
			allTime = (TextView) findViewById(R.id.all_time);
			seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
				int nowBarSize = 0;
				int seekBarSize = 0;

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					if (fromUser) {
						if (!player.isPlaying()) {
							player.start();
						}
						player.seekTo(progress);
					}
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
					player.pause();
				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					player.seekTo(seekBar.getProgress());
				}
			});
			playButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (v.getId() == R.id.play) {
						play();
					}
				}

				private void play() {
					if (player.isPlaying()) {
						playButton.setBackgroundResource(R.drawable.player_play_highlight);
						player.pause();
					} else {
						playButton.setBackgroundResource(R.drawable.player_pause_highlight);
						player.start();
					}
				}
			});

			holder.addCallback(new Callback() {
				public void surfaceDestroyed(SurfaceHolder holder) {
				}

				public void surfaceCreated(SurfaceHolder holder) {
					player.setDisplay(holder);
					// Preparation waits for the surface so the display is attached first.
					// setDataSource at the end of onCreate has already run by then. Preparation is
					// started only once, and only if setDataSource succeeded.
					if (videoSourceSet && !videoPrepareStarted) {
						videoPrepareStarted = true;
						player.prepareAsync();
					}
				}

				public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

				}
			});
			// Push buffers are needed on older Android versions for a surface that a MediaPlayer
			// draws to; newer versions set this themselves and ignore the call.
			holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
				}

			});

			player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				public boolean onError(MediaPlayer mp, int what, int extra) {
					// Returning false makes MediaPlayer call the completion listener after an
					// error.
					return false;
				}
			});

			player.setOnInfoListener(new MediaPlayer.OnInfoListener() {

				@Override
				public boolean onInfo(MediaPlayer mp, int what, int extra) {
					switch (what) {

					}
					return false;
				}
			});

			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				public void onPrepared(MediaPlayer mp) {
					// currDisplay is assigned at the end of onCreate, before surfaceCreated can
					// start preparation, so it is set by the time this runs.
					vWidth = player.getVideoWidth();
					vHeight = player.getVideoHeight();
					// Example for the first case: 3000x2500 on a 1080x1920 display gives a height
					// of 2500*1080/3000 = 900, then a width of 1080. The height must be computed
					// first because it divides by the original vWidth.
					if (vWidth > currDisplay.getWidth() && vHeight > currDisplay.getHeight()) {
							// When the video exceeds the display in both directions, the width is
							// clamped to the display and the height scaled with it.
							vHeight = vHeight * currDisplay.getWidth() / vWidth;
							vWidth = currDisplay.getWidth();
					} else {
						// Otherwise the video is divided by the larger ratio so it just fits the
						// display. Example: 640x360 on 1080x1920 gives ratios of about 0.593 and
						// 0.1875, so the result is roughly 1080 by 608 after ceil.
						float wRatio = (float) vWidth / (float) currDisplay.getWidth();
						float hRatio = (float) vHeight / (float) currDisplay.getHeight();

						float ratio = Math.max(wRatio, hRatio);
						vWidth = (int) Math.ceil((float) vWidth / ratio);

						vHeight = (int) Math.ceil((float) vHeight / ratio);
					}

					surfaceView.setLayoutParams(new LinearLayout.LayoutParams(vWidth, vHeight));

					player.start();
					// For video the refresh loop starts only here, after preparation, so
					// getDuration is valid on its first pass.
					new Thread(thread).start();
				}

			});

			player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {

				public void onSeekComplete(MediaPlayer mp) {
					player.stop();
				}

			});

			player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {

				public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

				}

			});

			try {
				// Only the data source is set here. Preparation waits for surfaceCreated, which
				// comes after onCreate returns.
				player.setDataSource(VideoPath1);
				videoSourceSet = true;
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "该视频无法播放", Toast.LENGTH_SHORT).show();
			}
			currDisplay = getWindowManager().getDefaultDisplay();
		} else {
			// Web branch: no MediaPlayer is created and no refresh loop starts, so player stays
			// null.
			layoutplayer.setVisibility(View.GONE);
			audioPanel.setVisibility(View.GONE);
			surfaceView.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			ViewUtil.optimizeWebView(webView, this);
			webView.setWebViewClient(new WebViewClient() {
				// Returning true after loadUrl keeps each followed link inside this WebView rather
				// than handing it to another app.
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}
				
			});
			murl = ClientHelper.SERVER_HOST + "ICourseFiles/" + VideoPath1;
			File file = new File(VideoPath1);
			
			webView.getContentHeight();
			if(file.exists()){
				webView.loadUrl("http://www.baidu.com");
			}else{
				webView.loadUrl("http://www.baidu.com");
			}
		}

		// The buttons are disabled as soon as the request starts, so a second rating cannot be
		// sent while it runs. scoreFailed enables them again; success leaves them disabled.
		uselessButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				/**
				 * @功能 获取score评分,开启线程,按钮失效
				 */
				score = "0";
				new Thread(runnable2).start();
				goodButton.setClickable(false);
				generalButton.setClickable(false);
				uselessButton.setClickable(false);
			}
		});
		generalButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				/**
				 * @功能 获取score评分,开启线程,按钮失效
				 */
				score = "3";
				new Thread(runnable2).start();

				goodButton.setClickable(false);
				generalButton.setClickable(false);
				uselessButton.setClickable(false);
			}
		});
		goodButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				/**
				 * @功能 获取score评分,开启线程,按钮失效
				 */
				score = "5";
				new Thread(runnable2).start();

				goodButton.setClickable(false);
				generalButton.setClickable(false);
				uselessButton.setClickable(false);
			}
		});

		File videofile = new File(VideoPath1);

		// Starts the first count fetch. It touches only the three buttons, so it does not depend
		// on the player being ready.
		new Thread(runnable).start();

	}

	/**
	 * reset returns the player to idle so setDataSource is allowed, and prepare blocks the main
	 * thread until the source is ready. Any exception releases the player and leaves it null.
	 */
	private void startMediaPlayer(String path) {
		try {
			player.reset();
			player.setDataSource(path);
			player.prepare();
			seekBar.setMax(player.getDuration());
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
			player.release();
			player = null;
			seekBar.setEnabled(false);
			playButton.setEnabled(false);
			Toast.makeText(getApplicationContext(), "该音频无法播放", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Formats milliseconds as minutes:seconds with the seconds zero-padded. For example, 125000 ms
	 * is 125 seconds, which splits into 2 and 5 and shows as 2:05.
	 */
	private void updateTextView() {
		if (player != null) {
			if (!setAllTime) {
				seekBar.setMax(player.getDuration());

				int m = player.getDuration() / 1000;
				int s = m / 60;
				int add = m % 60;
				if (add < 10) {
					allTime.setText(s + ":0" + add);
				} else {
					allTime.setText(s + ":" + add);
				}
				setAllTime = true;
			}
			int m = player.getCurrentPosition() / 1000;
			int s = (int) m / 60;
			int add = m % 60;
			if (add < 10) {
				playTime.setText(s + ":0" + add);
			} else {
				playTime.setText(s + ":" + add);
			}
			// Progress set here in milliseconds arrives at the listener with fromUser false.
			seekBar.setProgress(player.getCurrentPosition());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		// The update loop is removed from handler, and player is set to null after release so an
		// update still queued on the main thread stops touching it.
		handler.removeCallbacks(thread);
		if (player != null) {
			player.release();
			player = null;
		}
		// Sends the end notice with the same ids that NetEngine.start received.
		NetEngine.end(getApplicationContext(), id1, id2, id3, new AsyncHttpResponseHandler());
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * @功能 点击返回按钮
	 * @param view返回按钮
	 */
	public void Bt_re(View view) {

		/* 显示返回上一Activity */

		super.onBackPressed();
		finish();
	}

	// 首页
	public void bt1click(View view) {
		// FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing MainActivity instance forward instead
		// of creating a new one, and this screen then finishes.
		Intent intent = new Intent();
		// 设置启动目标Activity
		intent.setClass(this, MainActivity.class);
		// 通过Intent对象启动另外一个Activity
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		finish();

	}

	// 搜索
	public void bt2click(View view) {
		Intent intent = new Intent();
		// 设置启动目标Activity
		intent.setClass(this, Classify.class);
		// 通过Intent对象启动另外一个Activity
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		finish();
	}

	// 我的课程
	public void bt3click(View view) {
		String i = String.valueOf(statu);
		Log.v("debug", "dianjile");
		Log.v("debug", i);
		// A statu of 0 sends the user to Login; any other value opens Mine.
		if (statu == 0) {
			Intent intent = new Intent();
			// 设置启动目标Activity
			intent.setClass(this, Login.class);
			// 通过Intent对象启动另外一个Activity
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			finish();
		} else {
			Intent intent = new Intent();
			// 设置启动目标Activity
			intent.setClass(this, Mine.class);
			// 通过Intent对象启动另外一个Activity
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			finish();
		}

	}

	public void bt_play(View view) {
		/* 启动另一个Activity */
		Intent it = new Intent(Intent.ACTION_VIEW);
		// Hands VideoPath1, wrapped as a file URI with a video type, to whichever app handles
		// viewing video.
		it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		it.putExtra("oneshot", 0);
		it.putExtra("configchange", 0);

		Uri uri = Uri.fromFile(new File(VideoPath1));

		it.setDataAndType(uri, "video/*");
		startActivity(it);
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		finish();

	}

}
