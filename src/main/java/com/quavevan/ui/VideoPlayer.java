/*
 * Plays a video whose address arrives in the launching intent on a SurfaceView, with a seek bar,
 * play/pause, an orientation toggle and three rating buttons. onCreate reads the extras, then
 * initVideoPlayer builds the views and registers a surface callback. When the surface exists, a
 * network address goes through CacheNetFileR, which may swap url for a local copy, while a local
 * file is used as is; both paths post VIDEO_STATE_BEGIN to mHandler. playMediaMethod then starts a
 * PlayMovieT thread that prepares the player, and videoPreparedL starts playback and a
 * once-a-second seek bar loop. Rating counts are fetched and scores submitted on background
 * threads, and handler shows the results on the main thread.
 */
package com.quavevan.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quavevan.AgentApplication;
import com.quavevan.R;
import com.quavevan.util.ClientHelper;
import com.quavevan.util.NetEngine;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayer extends Activity {

	/**
	 * Source handed to setDataSource; CacheNetFileR may replace it with a cache path, and Bt_re
	 * deletes it on exit only when it names a file inside the cache folder.
	 */
	private String url;

	private String jsessionID;

	private String resourceId;

	private SurfaceView videoSurfaceView;

	private RelativeLayout opLy;

	private TextView cacheT;

	private ProgressBar loadingVideoV;

	private SeekBar seekbar;

	private Button playBtn;

	private MediaPlayer mediaPlayer;

	/**
	 * Resume position in milliseconds, saved on pause and in surfaceDestroyed and read by
	 * playMediaMethod; 0 means start from the beginning.
	 */
	private int postSize = 0;

	/**
	 * True while the control overlay opLy is visible; surface taps flip it and onPrepared clears
	 * it after hiding the overlay.
	 */
	private boolean display;

	/**
	 * Keeps UpdateSeekBarR reposting itself; surfaceDestroyed clears it to end the loop, and the
	 * seek bar message sets it again.
	 */
	private boolean flag = true;

	private long mediaLength = 0;// 总的流数

	/**
	 * Byte length of an existing cached file, also used as the start of the HTTP range request.
	 */
	private long readSize = 0;

	private UpdateSeekBarR updateSeekBarR;

	/**
	 * Values of msg.what handled by mHandler; each must stay distinct so the switch picks the
	 * right case.
	 */
	private static final int NETWORK_PARSE_ERROR = 0;

	private static final int VIDEO_FILE_ERROR = 1;

	private static final int VIDEO_STATE_BEGIN = 2;

	private static final int VIDEO_CACHE_FINISH = 3;

	private static final int VIDEO_UPDATE_SEEKBAR = 5;

	private String nodename;

	private String id1;

	private String id2;

	private String id3;

	private String downloadScan;

	private String descript;

	/**
	 * Set to "0", "3" or "5" by the rating buttons just before runnable2 sends it.
	 */
	private String score = null;

	private String resourceName;

	private String result;

	private Button goodButton;

	private Button normalButton;

	private Button uselessButton;

	/**
	 * Filled by runnable on a worker thread and shown as button labels by handler case 0.
	 */
	int goodCount = 0;

	int normalCount = 0;

	int uselessCount = 0;

	private HashMap<String, String> headers = new HashMap<String, String>();

	private String message;

	private String resourceInfoId;

	private TextView titleView;
	private TextView descriptView;
	private ImageView ivScreen;

	/**
	 * Last buffered percent from the player, compared with seek2Process, the seek bar progress of
	 * the last drag, to decide when the loading spinner shows.
	 */
	int bufferingPercent = 0;

	int seek2Process = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 保持屏幕高亮

		headers.put("referer", "http://*.appyun.com");

		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			url = bundle.getString("url");
			id1 = this.getIntent().getStringExtra("id1");
			id2 = this.getIntent().getStringExtra("id2");
			id3 = this.getIntent().getStringExtra("id3");
	        // Paired with NetEngine.end in onDestroy, which reports with the same three ids.
	        NetEngine.start(getApplicationContext(), id1, id2, id3, new AsyncHttpResponseHandler());
			resourceInfoId = bundle.getString("resourceInfoId");
			jsessionID = AgentApplication.getmApplication().sessionId;
			resourceId = bundle.getString("end");
			descript = bundle.getString("MS");
			resourceName = bundle.getString("title");
			nodename = intent.getStringExtra("nodename");
			downloadScan = intent.getStringExtra("download_scan");

			// Must run before setPalyerListener, because the listeners use the player and views
			// created here.
			initVideoPlayer();// 初始化player
			setPalyerListener();
		}
	}

	/** 初始化视频播放器  */
	private void initVideoPlayer() {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setLooping(true);// 循环播放
		updateSeekBarR = new UpdateSeekBarR();

		// The layout has to be set before any findViewById below, otherwise those lookups return
		// null.
		setContentView(R.layout.videoplayer);

		descriptView = (TextView) findViewById(R.id.text3);
		titleView = (TextView) findViewById(R.id.titleName);
		goodButton = (Button) findViewById(R.id.button1);
		normalButton = (Button) findViewById(R.id.button2);
		uselessButton = (Button) findViewById(R.id.button3);
		ivScreen = (ImageView) findViewById(R.id.iv_screen);
		ivScreen.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only these two requested orientations are handled; any other value leaves the
				// tap without effect.
				if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					ivScreen.setImageResource(R.drawable.ic_all2);
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					
				} else if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
					ivScreen.setImageResource(R.drawable.ic_all1);
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
				
			}
		});
		if (descript != null) {
			descriptView.setText(descript);
		}
		if (resourceName != null) {
			((TextView) findViewById(R.id.tv_title)).setText(resourceName);
		}
		if (nodename != null) {
			titleView.setText(nodename);
		}
		if (downloadScan != null) {
			((TextView) findViewById(R.id.tv_download_scan)).setText(downloadScan);
		}
		seekbar = (SeekBar) findViewById(R.id.seekBar);
		opLy = (RelativeLayout) findViewById(R.id.opLy);
		loadingVideoV = (ProgressBar) findViewById(R.id.loadingVideo);
		cacheT = (TextView) findViewById(R.id.cacheT);
		playBtn = (Button) findViewById(R.id.playBtn);
		// Stays disabled until mHandler handles VIDEO_STATE_BEGIN, so the player can't be started
		// before it has a data source.
		playBtn.setEnabled(false);
		videoSurfaceView = (SurfaceView) findViewById(R.id.surfaceView);
		videoSurfaceView.getHolder().setType(
				SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		videoSurfaceView.getHolder().setKeepScreenOn(true);
		// Loading starts from this callback's surfaceCreated, so nothing plays until the surface
		// exists.
		videoSurfaceView.getHolder().addCallback(new videoSurfaceView());

		uselessButton.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				score = "0";
				// The score is sent off the main thread; disabling all three buttons limits the
				// user to one rating while this screen is open.
				new Thread(runnable2).start();
				goodButton.setClickable(false);
				normalButton.setClickable(false);
				uselessButton.setClickable(false);
			}
		});
		normalButton.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				score = "3";
				new Thread(runnable2).start();
				goodButton.setClickable(false);
				normalButton.setClickable(false);
				uselessButton.setClickable(false);
			}
		});
		goodButton.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				score = "5";
				new Thread(runnable2).start();
				goodButton.setClickable(false);
				normalButton.setClickable(false);
				uselessButton.setClickable(false);
			}
		});
		// First fetch of the rating counts; handler case 1 fetches them again after a score is
		// accepted.
		new Thread(runnable).start();

	}

	private void setPalyerListener() {
		/** 视频缓存监听 */
		mediaPlayer
				.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
					public void onBufferingUpdate(MediaPlayer mp, int percent) {
						bufferingPercent = percent;
						seekbar.setSecondaryProgress(percent);

						// Once buffering passes the last drag target, the spinner shown by
						// onStopTrackingTouch is hidden.
						if (seek2Process < bufferingPercent)
							loadingVideoV.setVisibility(View.GONE);
					}
				});

		/** 视频播放完成监听  */
		mediaPlayer
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						playBtn.setBackgroundResource(R.drawable.player_play_highlight);
					}
				});

		/** 开启/暂停监听  */
		playBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mediaPlayer.isPlaying()) {
					playBtn.setBackgroundResource(R.drawable.player_play_highlight);
					mediaPlayer.pause();
					// Saves the paused position so a later surface recreation resumes here.
					postSize = mediaPlayer.getCurrentPosition();
				} else {
					mediaPlayer.start();
					playBtn.setBackgroundResource(R.drawable.player_pause_highlight);
				}
			}
		});

		/** 拖动滚动条改变视频进度监听  */
		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {// 拖动结束
				seek2Process = seekbar.getProgress();
				// Maps progress to milliseconds, e.g. progress 50 of max 100 on a 200000 ms video
				// gives 50 * 200000 / 100 = 100000.
				int m = seek2Process * mediaPlayer.getDuration()
						/ seekbar.getMax();
				mediaPlayer.seekTo(m);
				if (seek2Process > bufferingPercent)
					loadingVideoV.setVisibility(View.VISIBLE);
			}

			public void onStartTrackingTouch(SeekBar seekBar) {// 开始拖动
			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {// 进度条变化
				seekBar.setProgress(progress);
			}
		});

		videoSurfaceView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Taps on the video toggle the control overlay.
				if (display) {
					opLy.setVisibility(View.GONE);
					display = false;
				} else {
					opLy.setVisibility(View.VISIBLE);
					videoSurfaceView.setVisibility(View.VISIBLE);
					display = true;
				}

			}
		});
	}

	private void playMediaMethod() {

		// A saved position resumes playback there; otherwise playback starts from 0.
		if (postSize > 0 && url != null) {

			PlayMovieT pmt = new PlayMovieT(postSize);
			pmt.start();
			flag = true;
			int sMax = seekbar.getMax();
			int mMax = mediaPlayer.getDuration();
			// An unprepared player reports duration 0, and 1 avoids a division by zero.
			if (mMax == 0)
				mMax = 1;
			// Example: postSize 30000 ms, sMax 100, mMax 120000 gives progress 30000 * 100 /
			// 120000 = 25.
			seekbar.setProgress((int) postSize * sMax / mMax);
			loadingVideoV.setVisibility(View.GONE);
		} else {
		    PlayMovieT pmt = new PlayMovieT(0);
			pmt.start();
		}

	}

	// 更新进度条的线程
	class UpdateSeekBarR extends Thread {
		/**
		 * The first run is posted to mHandler. After that, each run is reposted to mHandler
		 * every 1000 ms for as long as flag is true. Clearing flag, as surfaceDestroyed does,
		 * stops the loop.
		 */
		public void run() {

			Log.e("DXZ", "dxz flag UpdateSeekBarR " + flag);

			// Each tick is handled on the main thread by mHandler, which reads the player position
			// and refreshes the bar and time text.
			mHandler.sendEmptyMessage(VIDEO_UPDATE_SEEKBAR);

			if (flag) {
				Log.e("DXZ", "dxz flag UpdateSeekBarR222: " + flag);
				mHandler.postDelayed(updateSeekBarR, 1000);
			}
		}
	}

	/**
	 * Runs once the player is prepared: hides loading UI, starts playback, seeks to the saved
	 * position and starts the seek bar loop.
	 */
	class videoPreparedL implements OnPreparedListener {
		int postSize;

		public videoPreparedL(int pos) {
			postSize = pos;
		}

		public void onPrepared(MediaPlayer mp) {
			loadingVideoV.setVisibility(View.GONE);
			opLy.setVisibility(View.GONE);

			// Stored so onConfigurationChanged can restore this height when returning to portrait.
			mSurfaceViewWidth = videoSurfaceView
					.getWidth();
			mSurfaceViewHeight = videoSurfaceView
					.getHeight();

			display = false;
			if (mediaPlayer != null) {
				mediaPlayer.start();
				// The seek happens after start, resuming at the position given to PlayMovieT.
				if (postSize > 0) {
					mediaPlayer.seekTo(postSize);
				}
				// Removing pending runs first keeps a single refresh loop even when the player is
				// prepared more than once.
				mHandler.removeCallbacks(updateSeekBarR);
				mHandler.post(updateSeekBarR);
			}

		}
	}

	/**
	 * Loads the current url into the shared player on its own thread, since prepare blocks until
	 * the source is ready.
	 */
	class PlayMovieT extends Thread {
		int post = 0;

		public PlayMovieT(int p) {
			post = p;
		}

		public void run() {

			try {

				// reset returns the player to the idle state, which setDataSource needs when the
				// player was used before, for example after the cache switch or a surface
				// recreation.
				mediaPlayer.reset();
				mediaPlayer.setDataSource(url);
				mediaPlayer
						.setDisplay(videoSurfaceView.getHolder());
				mediaPlayer
						.setOnPreparedListener(new videoPreparedL(post));
				// Any failure in these steps posts VIDEO_FILE_ERROR, which only hides the spinner.
				mediaPlayer.prepare(); // prepare

			} catch (Exception e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(VIDEO_FILE_ERROR);
			}

			super.run();
		}

	}

	/**
	 * Created with the activity on the main thread, so every case may touch views; exceptions in a
	 * case are swallowed.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case NETWORK_PARSE_ERROR:
					Toast.makeText(getApplicationContext(), "网络连接错误,不能完成播放!",
							Toast.LENGTH_LONG).show();
					loadingVideoV.setVisibility(View.GONE);
					break;
				case VIDEO_FILE_ERROR:
					loadingVideoV.setVisibility(View.GONE);
					break;

				// Starts loading and enables the play button, showing the pause icon because
				// playback begins as soon as preparation ends.
				case VIDEO_STATE_BEGIN:
					playMediaMethod();
					playBtn.setEnabled(true);
					playBtn.setBackgroundResource(R.drawable.player_pause_highlight);
					break;

				// Reloads from the current position with playMediaMethod, so playback continues
				// from the same spot on the new source.
				case VIDEO_CACHE_FINISH:
					Toast.makeText(getApplicationContext(),
							"视频已经缓存完毕,为保证播放的流畅性,正在切换成本地文件播放!", Toast.LENGTH_LONG)
							.show();
					if (mediaPlayer != null) {
						postSize = mediaPlayer
								.getCurrentPosition();
						playMediaMethod();
					}
					break;
				case VIDEO_UPDATE_SEEKBAR:

					// A null player, after Bt_re or onDestroy, clears flag so UpdateSeekBarR stops
					// reposting.
					if (mediaPlayer == null) {
						flag = false;
						break;
					}
					flag = true;
					int position = mediaPlayer.getCurrentPosition();
					int mMax = (int) mediaPlayer.getDuration();
					int sMax = seekbar.getMax();
					if (mMax == 0)
						mMax = 1;
					// Example: position 45000 ms, mMax 180000, sMax 100 gives 45000 * 100 / 180000
					// = 25.
					seekbar.setProgress((int) position * sMax
							/ mMax);
					Log.e("DXZ", "dxz VIDEO_UPDATE_SEEKBAR position:"
									+ position + ",mMax:" + mMax);

					// 已经播放了百分之多少
					double playedPercent = position * 100.0 / mMax * 1.0;

					// Example: 3725000 ms becomes 3725 s, so h = 1, m = 2, s = 5 and the text
					// reads " 01:02:05".
					int postInt = (int) position / 1000;
					int h = postInt / 3600;
					int m = (postInt / 60) % 60;
					int s = postInt % 60;

					int maxInt = (int) mMax / 1000;
					int mh = maxInt / 3600;
					int mm = (maxInt / 60) % 60;
					int ms = maxInt % 60;
					// 00:00:00/00:00:00
					String text = String.format(" %02d:%02d:%02d/%02d:%02d:%02d",
							h, m, s, mh, mm, ms);
					cacheT.setText(text);
					break;
				default:
					break;
				}
			} catch (Exception e) {
			}
		}
	};

	/**
	 * Applies rating results on the main thread: case 0 shows the counts on the buttons, case 1
	 * shows the server message and fetches counts again.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				goodButton.setText("好评(" + String.valueOf(goodCount) + ")");
				normalButton.setText("一般(" + String.valueOf(normalCount) + ")");
				uselessButton.setText("无用(" + String.valueOf(uselessCount) + ")");
				break;
			case 1:
				Toast.makeText(getApplicationContext(), message,
						Toast.LENGTH_SHORT).show();
				new Thread(runnable).start();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Looks for a cached copy named after the last path segment of url in the ikecheng folder on
	 * external storage; if the size the server reports equals the file's size, url is switched to
	 * the local file.
	 */
	class CacheNetFileR implements Runnable {
		public void run() {
			System.out.println("------------开始缓存视频了!");
			InputStream is = null;
			FileOutputStream out = null;
			HttpURLConnection httpConnection = null;
			try {
				httpConnection = (HttpURLConnection) new URL(
						url).openConnection();

				String allFileName = url.substring(url.lastIndexOf("/") + 1);

				String cacheUrl = Environment.getExternalStorageDirectory().getAbsolutePath() 
						+ "/ikecheng/" + allFileName;
				File f = new File(cacheUrl);
				boolean isNeedCache = true;
				if (f.exists()) {
					readSize = mediaLength = f.length();

					// These properties must be set before getContentLength, which is the call that
					// sends the request.
					httpConnection.setRequestProperty("User-Agent", "NetFox");
					httpConnection.setRequestProperty("referer",
							"http://*.appyun.com");
					// 设置哪里开始接着断点续传
					httpConnection.setRequestProperty("RANGE", "bytes="
							+ readSize + "-");
					// 缓存文件写的足够,直接拿本地的去播放
					if (httpConnection.getContentLength() == readSize) {
						url = cacheUrl;
						isNeedCache = false;// 无需缓存,直接拿去播放.
					}
				}

				// Sent only when nothing above throws; after an exception no start message is
				// posted.
				mHandler.sendEmptyMessage(VIDEO_STATE_BEGIN);// 给主线程发送开始消息
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (httpConnection != null) {
					httpConnection.disconnect();
				}
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
					}
				}
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
					}
				}
			}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops and releases the player, and the null lets the handlers see it is gone.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		NetEngine.end(getApplicationContext(), id1, id2, id3, new AsyncHttpResponseHandler());
		System.gc();
	}

	@Override
	public void onBackPressed() {
		Bt_re();
	}

	/**
	 * Called on back press: releases the player, deletes url when it is a file in the cache
	 * folder, then closes the screen.
	 */
	public void Bt_re() {
		try {
			Log.e("DXZ", "VideoPlayer finish。。");
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
				mediaPlayer.release();
			}
			mediaPlayer = null;
			// A network address normally names no existing file, so in that case nothing is
			// deleted.
			File f = new File(url);
			if (f.exists() && isInCacheDir(f)) {
				f.delete();
			}
			this.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Canonical paths resolve ".." and links before comparing; the trailing separator keeps a
	 * sibling folder such as "ikecheng2" from matching.
	 */
	private boolean isInCacheDir(File f) throws IOException {
		String base = new File(Environment.getExternalStorageDirectory(),
				"ikecheng").getCanonicalPath() + File.separator;
		return f.getCanonicalPath().startsWith(base);
	}

	/**
	 * Same steps as Bt_re(); the View parameter gives it the signature a layout onClick attribute
	 * needs.
	 */
	public void Bt_re(View v) {
		try {
			Log.e("DXZ", "VideoPlayer finish。。");
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
				mediaPlayer.release();
			}
			mediaPlayer = null;
			File f = new File(url);
			if (f.exists() && isInCacheDir(f)) {
				f.delete();
			}

			this.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	Runnable runnable = new Runnable() {

		public void run() {
			Message mag = Message.obtain();
			try {
				// The server reply is parsed as JSON, and each count arrives as a string that is
				// converted to an int.
				String result = ClientHelper.getComment(resourceInfoId, jsessionID);
				JSONObject temp = new JSONObject(result);
				goodCount = Integer.parseInt(temp.getString("highScore"));
				normalCount = Integer.parseInt(temp.getString("middleScore"));
				uselessCount = Integer.parseInt(temp.getString("lowScore"));

				mag.what = 0;
				handler.sendMessage(mag);
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	};

	Runnable runnable2 = new Runnable() {

		public void run() {
			Message mag = Message.obtain();
			try {
				// Sends the score chosen by the button; the reply's message is shown by handler
				// case 1.
				result = ClientHelper.score(resourceInfoId, jsessionID, score);
				Log.e("result ", "result: " + result);
				JSONObject temp = new JSONObject(result);
				message = temp.getString("message");
				mag.what = 1;
				handler.sendMessage(mag);
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * Surface size captured in onPrepared; before the first preparation they stay 0.
	 */
	int mSurfaceViewWidth = 0;
	int mSurfaceViewHeight = 0;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The surface is resized only once the player has content, judged by its duration, video
		// height or playing state.
		if (mediaPlayer != null
				&& (mediaPlayer.getDuration() > 0 || mediaPlayer
						.getVideoHeight() > 0
				|| mediaPlayer.isPlaying() || mediaPlayer.getDuration() > 0)) {

			// The current configuration decides the layout: portrait restores the saved height,
			// landscape fills the parent.
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				videoSurfaceView
						.setLayoutParams(new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.MATCH_PARENT,
								mSurfaceViewHeight));

			} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				videoSurfaceView
						.setLayoutParams(new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.MATCH_PARENT,
								FrameLayout.LayoutParams.MATCH_PARENT));
			}
			// The display is set again after the layout change so video keeps drawing to the
			// surface.
			mediaPlayer
					.setDisplay(videoSurfaceView
							.getHolder());
		}
		// 必须调用父类方法,否则系统会抛出异常
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Starts loading when the surface appears and saves the position when it goes away.
	 */
	private class videoSurfaceView implements SurfaceHolder.Callback {

		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
		}

		public void surfaceCreated(SurfaceHolder holder) {

			if (URLUtil.isNetworkUrl(url)) {
				try {
					new Thread(new CacheNetFileR()).start();// 开启异步线程播放视频、缓存
				} catch (Exception e) {
					mHandler.sendEmptyMessage(NETWORK_PARSE_ERROR);
					e.printStackTrace();
				}
			} else {
				File f = new File(url);

				// A missing local file posts nothing, so the play button stays disabled.
				if (f.exists()) {
					readSize = mediaLength = f.length();
					System.out.println("这是本地视频,直接播放!");
					mHandler.sendEmptyMessage(VIDEO_STATE_BEGIN);// 给主线程发送开始消息
				}
			}

		}

		public void surfaceDestroyed(SurfaceHolder holder) {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				// Saves the position and ends the seek bar loop; the next surfaceCreated runs
				// playMediaMethod, which resumes from postSize.
				postSize = mediaPlayer.getCurrentPosition();
				mediaPlayer.stop();
				flag = false;
				loadingVideoV.setVisibility(View.VISIBLE);
			}
		}

	}
}
