/*
 * Shows the resources of one course tree node as a pull-to-refresh list and opens the tapped item
 * in a viewer that suits its kind. onCreate reads the node and session values, then posts runnable
 * to a background loader thread. runnable and runnable2 fetch a page through ClientHelper and hand
 * the text to getData. getData picks a parser from the page's returnType: plain resources,
 * image-text items or self tests. It then sends message 1 to handler, which creates or refreshes
 * the matching adapter on the main thread. Office documents are downloaded into a local folder by
 * downloadResource before they open, and downloadTask is a separate multi-thread range downloader
 * that reports through IDownLoadCallback.
 */
package com.quavevan.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavevan.AgentApplication;
import com.quavevan.R;
import com.quavevan.adapters.LazyAdapter2;
import com.quavevan.adapters.ResourceRTFAdapter;
import com.quavevan.adapters.ResourceTestAdapter;
import com.quavevan.model.ImageTextList;
import com.quavevan.model.TestInfo;
import com.quavevan.util.ClientHelper;
import com.quavevan.util.FileDownloadThread;
import com.quavevan.util.IDownLoadCallback;
import com.quavevan.util.MobileSystemHelper;
import com.quavevan.util.NetEngine;
import com.quavevan.util.ResourceUtil;
import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Resource extends Activity{
	
	/**
	 * thumb_url, artist and title match keys that handler writes into each songsList row.
	 */
	public static final String KEY_THUMB_URL = "thumb_url";
	public static final String KEY_ARTIST = "artist";
	public static final String KEY_TITLE = "title";
	static final String KEY_DURATION = "duration";
	static final String KEY_ID = "id";
	static final String KEY_SONG = "song";
	
    private TextView title;
    public PullToRefreshListView mPullRefreshListView;
    private String nodeName;
    private String parentName;
    // 下载时的加载提示
    ProgressDialog progressDialog;

    private String treeId; // the tree id of the current node.
    /**
     * Course id taken from the starting Intent and sent with every resource request.
     */
    private String courseInfoId;
    private String responseText;
    /**
     * Session id read from the "info" preferences and passed to every ClientHelper request.
     */
    private String jsessionID;
    private JSONArray result;
    /**
     * Length of the latest plain-resource array, set by parseJsonAsRes; handler moves this many
     * entries into rows.
     */
    private int size;
    
    boolean apply_overdueChecked;
    boolean apply_wifiChecked;
    /**
     * Connectivity snapshot taken once in onCreate; openResDetail uses it to warn when only mobile
     * data is available.
     */
    private boolean isMobileConnected;
    private boolean isWifiConnected;
    
    /**
     * returnType of the last parsed page, defaulting to 1: 1 is plain resources, 2 is image-text,
     * 3 is self tests; it chooses the parser, the adapter and the tap action.
     */
    private int mResType;
    
    int statu = 0;
    /**
     * cur is the page to request, starting at 1 and raised on each pull-up; EndNum is the page
     * count from the last response and starts at 1 so the first request passes the cur <= EndNum
     * check.
     */
    int cur = 1, EndNum = 1;
    /**
     * Index of the first parsed plain resource not yet copied into songsList.
     */
    int NUMBER = 0;
    
    // member about downloading file
    private boolean isDownloaded = false; 
     // 文件已下载长度
    private int downloadedSize = 0;
    // 文件总长度
    private int fileSize = 0;
    

    // parsed from the server response.
    // for resource type.
	ArrayList<String> nameList = new ArrayList<String>();
	/**
	 * nameList, infoList, picList, resFileUrlList, resourceInfoIdList, resAbstract and types are
	 * appended together in parseJsonAsRes, so one index names the same resource in every list
	 * across all loaded pages.
	 */
	ArrayList<String> infoList = new ArrayList<String>();
	ArrayList<String> picList = new ArrayList<String>();
	ArrayList<String> resFileUrlList = new ArrayList<String>();
	ArrayList<String> resourceInfoIdList = new ArrayList<String>();
	ArrayList<String> resAbstract = new ArrayList<String>();
	/**
	 * One map per visible row for LazyAdapter2, built from the parallel lists in handler.
	 */
	ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	
    // for rtf type
	private ArrayList<ImageTextList> lists = new ArrayList<ImageTextList>();
    
    // for test type
    private ArrayList<TestInfo> testList = new ArrayList<>();
    
    /**
     * Created by handler on its first message for the current mResType; later messages only call
     * notifyDataSetChanged.
     */
    private BaseAdapter adapter2;
    /**
     * Bound to the "loader" HandlerThread, so page loads run one after another off the main
     * thread; its Looper is quit in onDestroy.
     */
    private Handler loaderHandler;

    // Listener for refreshing the listView
    PullToRefreshBase.OnRefreshListener2<ListView> listViewRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Pull-down does not reload; it only ends the refresh animation.
            new FinishRefresh().execute();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        	// cur advances before the connection check; runnable2 reads it later on the loader
        	// thread to choose the page.
        	cur++; 
    		if (MobileSystemHelper.isConnect(getApplicationContext())) {		
        		// The page is fetched later on the loader thread, so the notify and the toasts
        		// below run before the new rows exist; the rows appear when handler receives
        		// message 1.
        		loaderHandler.post(runnable2);
        		refreshView.setPullLabel("正在加载");
    		} else {
    			Toast.makeText(getApplicationContext(), "net not connected", Toast.LENGTH_SHORT).show();
    		}
			if (adapter2 != null) adapter2.notifyDataSetChanged();
			Toast.makeText(Resource.this, "加载成功", Toast.LENGTH_SHORT).show();
			new FinishRefresh().execute();
			
        }
    };

    AdapterView.OnItemClickListener itemClickListener1 = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View arg1, int position, long arg3) {
        	
            // Image-text taps (type 2) are handled by the child listener that handler sets on
            // ResourceRTFAdapter, so nothing happens here.
            if (mResType == 1) {
           		openResDetail(position);
            } else if (mResType == 2) {
            	// 图文资源
            	
            } else if (mResType == 3) {
            	// 自测
            	openTestDetail(position);
            }
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.activity_resource);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.list);

        // BOTH enables the pull-down and pull-up callbacks of listViewRefreshListener.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(listViewRefreshListener);
        mPullRefreshListView.setOnItemClickListener(itemClickListener1);

        ListView actualListView = mPullRefreshListView.getRefreshableView();
        
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;

        
        // The "info" preferences also supply jsessionID below.
        SharedPreferences state = getSharedPreferences("info", 0);
        statu = state.getInt("statu", 0);
        
        SharedPreferences setcml = getSharedPreferences("setcml", 0);
        apply_overdueChecked = setcml.getBoolean("overdue", false);
        apply_wifiChecked = setcml.getBoolean("wifi", false);
        
        isMobileConnected = MobileSystemHelper.isMobileConnected(getApplicationContext());
        isWifiConnected = MobileSystemHelper.isWifiConnected(getApplicationContext());
        
        jsessionID = state.getString("jsessionID", null);
        title = (TextView) findViewById(R.id.text_title);

        Intent intent = this.getIntent();
        // The starting Intent must carry extras; a treeId of "0" makes runnable request every
        // resource of the course.
        Bundle bundle = intent.getExtras();
        parentName = bundle.getString("parentName");
        nodeName = bundle.getString("name");
        courseInfoId = bundle.getString("courseInfoId");
        treeId = bundle.getString("treeId");
        
        title.setText(nodeName);
        
        // The first page loads on this thread's Looper, which also lets getData and runnable2 show
        // Toasts from it.
        HandlerThread loaderThread = new HandlerThread("loader");
        loaderThread.start();
        loaderHandler = new Handler(loaderThread.getLooper());
        loaderHandler.post(runnable);
    }
    
    /**
     * position is the ListView position, so the data index is position - 1. The file is opened
     * from a local copy in the ikecheng folder when one exists, otherwise from the server URL, and
     * the viewer is chosen from that path's file type.
     */
    public void openResDetail(int position) {
		String resource_id = null;
		String resourceName = null;
		String resourceInfoId = null;
		String resouceDescript = null;
		
		// 提示流量的
		ID = position;
		if (!isWifiConnected && isMobileConnected) {
			Toast.makeText(this, getString(R.string.note_mobile_access_point), Toast.LENGTH_LONG).show();
		}
        resource_id = resFileUrlList.get(ID - 1);   
        resourceName = nameList.get(ID - 1);
        resourceInfoId = resourceInfoIdList.get(ID -1);
        resouceDescript = resAbstract.get(ID -1);

        // Only the part from the view/download count label onward is kept, e.g. "资源类型：X   媒体类型：Y
        // 浏览/下载次数：3/1" becomes "浏览/下载次数：3/1"; if the label is missing or starts the string, t is
        // not above 0 and the whole text is kept.
        String str_artist = infoList.get(position - 1);
		int t = str_artist.indexOf("浏览/下载次数");
        if (t > 0) { 	
			str_artist = str_artist.substring(t, str_artist.length());
		}
        // Text after the last slash; without a slash lastIndexOf gives -1 and the whole id is
        // used.
        String filename = resource_id.substring(resource_id.lastIndexOf("/") + 1);
        File temp = new File(Environment.getExternalStorageDirectory()+"/ikecheng" + File.separator+filename);
        String filepath;
        if(temp.exists()) {
        	filepath = temp.getAbsolutePath();
        } else 
        	 filepath = ClientHelper.SERVER_HOST +"ICourseFiles/"+resource_id;
        
        // 表明当前资源是音频类型
		if (ResourceUtil.isAudioResource(filepath)) {
			// Audio may play from the local copy, because filepath is left as chosen above.
			Intent onlineResourceIntent = MobileSystemHelper.getResourcePlayerIntent(Resource.this, VedioWeb.class,
			    resource_id, resourceName, resourceInfoId, resouceDescript, filepath);
			if (onlineResourceIntent != null) {
				onlineResourceIntent.putExtra("id2", treeId);
			    onlineResourceIntent.putExtra("id1", courseInfoId);
			    onlineResourceIntent.putExtra("id3", resourceInfoId);
			    onlineResourceIntent.putExtra("nodename", nodeName );
			    onlineResourceIntent.putExtra("download_scan", str_artist );
				startActivity(onlineResourceIntent);
			} else {
				Log.e("", filepath + "在线播放失败,getOnlineResourceIntent is null!");
			}
		} else if (ResourceUtil.isVideoResource(filepath)) {
			// 表明当前资源是视频类型
			filepath = ClientHelper.SERVER_HOST + "ICourseFiles/" + resource_id;
			// filepath was reset to the server URL just above, so videos, and images in the next
			// branch, always load from the server even when a local copy exists.
			Intent onlineResourceIntent = MobileSystemHelper.getResourcePlayerIntent(Resource.this, VideoPlayer.class,
			    resource_id, resourceName, resourceInfoId, resouceDescript,filepath);
			if (onlineResourceIntent != null) {
				onlineResourceIntent.putExtra("id2", treeId);
			    onlineResourceIntent.putExtra("id1", courseInfoId);
			    onlineResourceIntent.putExtra("id3", resourceInfoId);
			    onlineResourceIntent.putExtra("nodename", nodeName );
			    onlineResourceIntent.putExtra("download_scan", str_artist );
				startActivity(onlineResourceIntent);
			} else {
				Log.e("", filepath + "在线播放失败,getOnlineResourceIntent is null!");
			}
		} else if (ResourceUtil.isImageResource(filepath)) {
			filepath = ClientHelper.SERVER_HOST + "ICourseFiles/" + resource_id;
			// 表明当前资源是图片类型
			Intent onlineResourceIntent = MobileSystemHelper.getResourcePlayerIntent(Resource.this,
			    OtherResourceViewer.class, resource_id, resourceName, resourceInfoId, resouceDescript
			    , filepath);
			
			if (onlineResourceIntent != null) {
				onlineResourceIntent.putExtra("id2", treeId);
			    onlineResourceIntent.putExtra("id1", courseInfoId);
			    onlineResourceIntent.putExtra("id3", resourceInfoId);
			    onlineResourceIntent.putExtra("nodename", nodeName );
			    onlineResourceIntent.putExtra("download_scan", str_artist );
				startActivity(onlineResourceIntent);
			} else {
				Log.e("", filepath + "在线播放失败,getOnlineResourceIntent is null!");
			}
			
		} else if (temp.exists() && ResourceUtil.isOliveOfficeResource(filepath)) {
 			Intent onlineResourceIntent = MobileSystemHelper.openFile(getApplicationContext(), filepath,
 					nameList.get(ID-1));
 			// java.io.File deletes the local copy when the VM exits.
 			temp.deleteOnExit();
 		   if (onlineResourceIntent != null) {
 				onlineResourceIntent.putExtra("resourceInfoId", resourceInfoId);
 				onlineResourceIntent.putExtra("id1", courseInfoId);
 				onlineResourceIntent.putExtra("id2", treeId);
 				startActivity(onlineResourceIntent);
 			} else {
 				Toast.makeText(getApplicationContext(),temp + "暂不支持播放!", Toast.LENGTH_LONG).show();
 			} 
			
		} else {
			// 其它类型：文档下载到本地后展示，其余提示不支持
			showNotSupportInfo(Resource.this, resource_id, resourceName, resourceInfoId, resouceDescript);
		}
 }
    
    /**
     * The model travels through the application object's text field, not the Intent; onDestroy
     * clears that field.
     */
    public void openRTFDetail(int position ,ImageTextList models) {
    	Intent intent = new Intent(this, RTFDetailActivity.class);
    	AgentApplication.getmApplication().text = models;
    	intent.putExtra("position", position);
    	startActivity(intent);
    }
    
    public void openTestDetail(int position) {
    	Intent intent = new Intent(this, TestInfoActivity.class);
    	// testList is indexed at position - 1 like the other lists; the TestInfo goes in as an
    	// Intent extra.
    	intent.putExtra("data",testList.get(position - 1));
    	intent.putExtra("treeId", treeId);
    	startActivity(intent);
    }


    /**
     * The background step is empty; onPostExecute runs on the main thread, so onRefreshComplete is
     * called after the listener callback that started it has returned.
     */
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mPullRefreshListView.onRefreshComplete();
        }

    }
    
    
    /**
     * Office file types, judged by the file name, are downloaded and opened; every other type gets
     * a dismissable not-supported dialog built on the given context.
     */
    private void showNotSupportInfo(Context context, final String sourceId, final String resourceName, final String resourceInfoId, final String resouceDescript) {
    	
    	
		String filename = sourceId.substring(sourceId.lastIndexOf("/") + 1);
		
		if (ResourceUtil.isOliveOfficeResource(filename)) {
			// 在线文档类型，下载后本地进行预览
			downloadResource(sourceId, resourceName, resourceInfoId, resouceDescript);
			
		} else {
			File temp = new File(Environment.getExternalStorageDirectory()+"/ikecheng" + File.separator+filename);
			if (temp.exists()) {
			}
			
			// 忽略的类型, 提示不支持类型
			int msgid = R.string.resource_nonsupport;
			// A single button dismisses the dialog, and back or an outside tap also cancels it.
			AlertDialog.Builder dialogBuidler = new AlertDialog.Builder(context);
			dialogBuidler.setMessage(getString(msgid));
			dialogBuidler.setNegativeButton(getString(R.string.makesure), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
	
			dialogBuidler.setCancelable(true);
			dialogBuidler.create().show();
		}

     
    }
    
    /**
     * Base address from the OSSURL field of the last page parsed by getData; download URLs are
     * ossurl + "/" + sourceId.
     */
    private String ossurl = ""; 
    private void downloadResource(final String sourceId, final String resourceName, final String resourceInfoId, final String resouceDescript) {
    	final String url = ossurl + "/" + sourceId;
    	// 下载文件到本地
    	dowloadDir = Environment.getExternalStorageDirectory() + "/ikecheng";
    	
    	File dir = new File(dowloadDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
    	
    	final File target = new File(dowloadDir + File.separator + sourceId.substring(sourceId.lastIndexOf("/") + 1));

		// An existing file skips the network and opens at once.
		if (target.exists()) {
			 // 如果目标文件已经存在，则直接打开进行浏览
			Intent i = MobileSystemHelper.openFile(getApplicationContext(), resourceInfoId, target.getAbsolutePath(), resouceDescript,  resourceName);
			i.putExtra("resourceInfoId", resourceInfoId);
			i.putExtra("id1", courseInfoId);
			i.putExtra("id2", treeId);
			startActivity(i);
		} else {
			 // 下载时使用Dialog进行提示
			 progressDialog = ProgressDialog.show(Resource.this, "请稍等", resourceName + ",文件正在加载...", true);
			 progressDialog.setCancelable(true);
			 // Records the most recently requested document so onSuccess can discard a download
			 // that finished after the user picked another one.
			 currentdownResourceInfoId = resourceInfoId;
			 FileAsyncHttpResponseHandler handler = new FileAsyncHttpResponseHandler(target) {

					@Override
					public void onStart() {
						super.onStart();
						progressDialog.show();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
						// The partial file is deleted so a later target.exists() check does not
						// open it.
						progressDialog.dismiss();
						Toast.makeText(getApplicationContext(), "文件下载失败", Toast.LENGTH_SHORT).show();
						if (file != null && file.exists())
							file.delete();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, File file) {
						progressDialog.dismiss();
						if (!resourceInfoId.equals(currentdownResourceInfoId) && file.exists()) {
							// 防止下载中变换到其它文档,释放已下载空间
							file.delete();
							return;
						}
						Intent i = MobileSystemHelper.openFile(getApplicationContext(), resourceInfoId, file.getAbsolutePath(), resouceDescript,  resourceName);
						i.putExtra("id1", courseInfoId);
						i.putExtra("id2", treeId);
						i.putExtra("resourceInfoId", resourceInfoId);
						
						startActivity(i);
					}

				};
				// The response handler writes the body into target and then runs one of the
				// callbacks above.
				NetEngine.downLoadFile(this, url, handler);
		}
    	
    }
    
    /**
     * Set by downloadResource; download() builds its path from this, so it needs downloadResource
     * to have run first.
     */
    public String dowloadDir;
    private int ID;
    
    /**
     * Uses two range threads; fileName keeps its leading slash, e.g. ".../x/y.pdf" gives "/y.pdf",
     * so dowloadDir + fileName forms a full path.
     */
    private void download(final String url, IDownLoadCallback callBack) {
    	int downloadTN = 2;
    	
    	int fileNameStart = url.lastIndexOf("/");
    	String fileName = url.substring(fileNameStart); // 带上"/" 
    	
    	downloadTask dlt = new downloadTask(url, downloadTN, dowloadDir + fileName, getApplicationContext(), callBack);
    	dlt.start();
    	
    }
    
    /**
     * Splits one file into threadNum byte ranges, each fetched by a FileDownloadThread into the
     * same file, sums their progress every second until all finish, then reports a result code to
     * the callback: 0 for success, 8 for a bad response, -1 for an exception.
     */
    public class downloadTask extends Thread {
    	  /**
    	   * The constructor always replaces this default.
    	   */
    	  private int threadNum = 5;
    	  String urlStr;
    	  String fileName;
    	  private int blockSize;
    	  private int downloadSizeMore;
    	  String threadNo;
    	  public boolean finished = false;
    	  private Context context;
    	  
    	  private IDownLoadCallback callBack;

    	  public downloadTask(String urlStr, int threadNum, String fileName,
    			Context context, IDownLoadCallback callback) {
    		this.urlStr = urlStr;
    		this.threadNum = threadNum;
    		this.fileName = fileName;
    		this.context = context;
    		this.callBack = callback;

    	  }

    	  @Override
    	  public void run() {
    		  FileDownloadThread[] fds = new FileDownloadThread[threadNum];
    		  int resultCode = 0;
    		  String msg = null;
    		  
    		  try {
    			isDownloaded = false;
    			URL url = new URL(urlStr);
    			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
    			// HttpURLConnection returns -1 when the length is unknown, and the check below
    			// sends that case to the error branch.
    			fileSize = conn.getContentLength();// 根据响应获取文件大小
    			int responseCode = conn.getResponseCode();
    			Log.e("DXZ", urlStr + "------fileSize:" + fileSize + ";responseCode:" + responseCode);
    			// Only a 200 response with a known length is split and downloaded; any other gives
    			// resultCode 8 and a message.
    			if (responseCode == 200 && fileSize >= 0) {
    				// Example: fileSize 10 and threadNum 3 give blockSize 3 and downloadSizeMore
    				// 1. The ranges are 0-2, 3-5 and 6-9.
    				blockSize = fileSize / threadNum;// 设置每条线程下载的大小
    				downloadSizeMore = (fileSize % threadNum);// 除不尽的部分
    				File file = new File(fileName);// 保存文件
    				
    				// An existing file counts as done, so the polling loop below is skipped.
    				if (file.getAbsoluteFile().exists()) {
    					//文件已经被下载，退出进行，并且处理已下载的
    					finished = true;
    					
    					isDownloaded = true;
    					
    				} else {
    					for (int i = 0; i < threadNum; i++) {
    						FileDownloadThread fdt = new FileDownloadThread(url, file,
    							blockSize * i, (i == threadNum - 1) ? fileSize - 1 : (i + 1) * blockSize - 1);
    						fdt.setName("Thread" + i);
    						fdt.start();
    						fds[i] = fdt;

    					}
    				}
    				while (!finished) {
    					// The last range includes the remainder, so the sum reaches fileSize once
    					// every thread's range is done.
    					downloadedSize = 0;
    					// 累加各线程已下载的大小
    					finished = true;
    					for (int i = 0; i < fds.length; i++) {
    						downloadedSize += fds[i].getDownloadSize();
    						if (!fds[i].isFinished()) {
    							finished = false;
    						} 
    					}
    					// Sends what 0 to the main-thread handler on each poll.
    					handler.sendEmptyMessage(0);
    					sleep(1000);
    				}
    				
    				// isDownloaded turns true only after this extra wait.
    				sleep(3000);
    				isDownloaded = true;
    			} else {
    				resultCode = 8;
    				msg = " 资源存在问题，加载失败！";
    			}
    		} catch (Exception e) {
    			resultCode = -1;
    			e.printStackTrace();
    		} finally {
    			if (callBack != null) {
    				// The worker thread gets its own Looper so the callback can use Looper-bound
    				// APIs such as Toast; Looper.loop() then blocks, so the thread stays alive
    				// after the callback until that Looper quits.
    				Looper.prepare();
    				callBack.completed(resultCode, fileName, msg);
    				Looper.loop();
    			}
    		}
    			  
    	  }
    }

  
    
    /**
     * Created while the Activity is built, so it runs on the main thread; getData sends it message
     * 1 after each parsed page.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
			// Copies size entries starting at NUMBER into songsList, e.g. a first page of 10 moves
			// indexes 0 to 9 and leaves NUMBER at 10, and a second page of 8 moves 10 to 17; each
			// pass with no parsed entry left shows a failure toast instead.
			if(mResType == 1) { 
				for (int i = 0; i < size; i++) {
					HashMap<String, String> map = new HashMap<String, String>();
			   		if (NUMBER < nameList.size()) {	
			    		String str = nameList.get(NUMBER);
				    	map.put("id",str);
					   	map.put("title", nameList.get(NUMBER));
					   	map.put("artist", infoList.get(NUMBER));  
					   	map.put("thumb_url", picList.get(NUMBER));
					   	map.put("type", types.get(NUMBER));
					   	songsList.add(map);
					    NUMBER++;	
						}
			   		else
			   			Toast.makeText(Resource.this, "加载失败，请检查网络连接!", Toast.LENGTH_SHORT).show();
				}   
				
			  if(adapter2 == null) {
				  adapter2 = new LazyAdapter2(Resource.this, songsList);
				  mPullRefreshListView.setAdapter(adapter2);
				}
			  else
				 adapter2.notifyDataSetChanged();
			 
			} else if (mResType == 2) {

				ListView iListView = mPullRefreshListView.getRefreshableView();
				float density = getResources().getDisplayMetrics().density;
				
				// 10 dp converted to pixels, e.g. 20 px at density 2.0.
				iListView.setDividerHeight((int) (10 * density));
	
				if(adapter2 == null) {
					adapter2 = new ResourceRTFAdapter(Resource.this, lists);
					mPullRefreshListView.setAdapter(adapter2);
				} else 
					adapter2.notifyDataSetChanged();
				
				((ResourceRTFAdapter)adapter2).setChildItemClickListener(new ResourceRTFAdapter.OnItemClickListener() {

					@Override
					public void onItemClick(int position, ImageTextList models) {
						openRTFDetail(position,models);
					}
				});
					
			} else if (mResType == 3) {
				 if(adapter2 == null) {
					  adapter2 = new ResourceTestAdapter(Resource.this, testList);
					  mPullRefreshListView.setAdapter(adapter2);
				 } else {
					 adapter2.notifyDataSetChanged();
				 }
			}
			    break;	
	
			}
			super.handleMessage(msg);	
		}
	};
    
	/**
	 * Resource id of the latest download started by downloadResource.
	 */
	private String currentdownResourceInfoId = null;
		
	/**
	 * Loads the first page for this node, on the loader thread, whose Looper lets getData show
	 * Toasts.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
		try {
			// A treeId of "0" asks for all resources of the course, as in changelayout.
			if(treeId.equals("0")) {
				responseText = ClientHelper.getAllResource(courseInfoId, jsessionID, cur);
			} else {
			  responseText = ClientHelper.getResource(courseInfoId,treeId,jsessionID, cur);
			}
			// The raw response overwrites 123.txt in external storage on each load; if the fetch
			// or the write throws, getData still runs with whatever responseText holds, and a null
			// value gets the network toast there.
			File file = new File(Environment.getExternalStorageDirectory(),"123.txt");
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(responseText.getBytes());
			fos.flush();
			fos.close();
		} catch(Exception e) {
			e.printStackTrace();
		}

			Log.i("info", String.valueOf(responseText));
			getData(responseText);
		}
	};
	
	/**
	 * Loads page cur for a pull-up, always through getResource with treeId, only while cur is
	 * within EndNum.
	 */
	Runnable runnable2 = new Runnable() {
		@Override
		public void run() {
			if(cur <= EndNum) {
				String TEXT = "";
				try {
					TEXT =ClientHelper.getResource(courseInfoId,treeId,jsessionID, cur);
					Log.i("info", TEXT);
					File file = new File(Environment.getExternalStorageDirectory(),"123.txt");
					FileOutputStream fos = new FileOutputStream(file);
					fos.write(TEXT.getBytes());
					fos.flush();
					fos.close();
					// getData is reached only when both the fetch and the file write succeed.
					getData(TEXT);
				} catch(Exception e) {
					e.printStackTrace();
				}
			
			} else {
				Toast.makeText(getApplicationContext(),"资料加载完了",Toast.LENGTH_SHORT).show();
			}
		}
	};

	
	/**
	 * Runs on the loader thread. The first element of the JSON array carries returnType, message,
	 * OSSURL, the list for that type and a page object whose pageCount becomes EndNum; e.g.
	 * pageCount "3" lets pull-ups load pages 2 and 3, and at cur 4 runnable2 shows its end toast
	 * instead. Message 1 is sent at the end whether or not parsing succeeded.
	 */
	public void getData(String  TEXT) { 
		
		String data;
		Message msg = Message.obtain();
		Bundle bundle = new Bundle();
		bundle.putString("value", TEXT);
		msg.setData(bundle);
		if (cur <= EndNum) {
			if (TEXT != null) {
				try {
					JSONArray resList_json = new JSONArray(TEXT);
					JSONObject res_json = (JSONObject) resList_json.get(0);
					
					// A missing returnType is treated as plain resources.
					mResType = res_json.optInt("returnType", 1);
					Log.i("info", mResType + "");
					final String mssge = res_json.optString("message", "暂无数据");
					ossurl = res_json.optString("OSSURL");
					if (mResType == 1) {
						parseJsonAsRes(res_json);	
					} else if (mResType == 2) {
						parseJsonAsRTF(res_json);
					} else if (mResType == 3) {
						parseJsonAsTest(res_json);
					} else {
						// An unknown type shows the server's message in the nullview TextView, on
						// the UI thread because views may only change there.
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								TextView title = (TextView) findViewById(R.id.nullview);
								title.setText(mssge);
								title.setVisibility(View.VISIBLE);
							}
						});
					}
					// Reached only if the type parser did not throw; otherwise EndNum keeps its
					// previous value.
					data = res_json.getString("page");
					JSONObject page = new JSONObject(data);
					String ENDNUM = page.getString("pageCount");
					EndNum = Integer.parseInt(ENDNUM);
				} catch(Exception e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(getApplicationContext(),"请检查你的网络环境", Toast.LENGTH_SHORT).show();
			}
		} else {
			Looper.prepare();
			Toast.makeText(getApplicationContext(),"资料加载完了",Toast.LENGTH_SHORT).show();
			Looper.loop();
		}
		msg.what = 1;
		// The 10 ms delay puts this message after the runOnUiThread posts from parseJsonAsRTF and
		// parseJsonAsTest in the main queue, so their lists are filled before handler refreshes
		// the adapter.
		handler.sendMessageDelayed(msg, 10);
	}
	
    /**
     *  普通资源类型的js解析 
     * @param res_json
     * @throws JSONException
     */
    private void parseJsonAsRes(JSONObject res_json) throws JSONException {
		// The list arrives as a JSON string nested in the page object and is parsed a second time.
		String list = res_json.getString("myMobileResourceList");
		
		JSONArray arr = new JSONArray(list);
		
		size = arr.length();
		// The loader thread's Looper lets this Toast be created here.
		if (size == 0)
			Toast.makeText(getApplicationContext(), "无资源",Toast.LENGTH_SHORT).show();
		// getString throws on a missing field, which ends the page; entries already appended stay,
		// while size still holds the full array length.
		for(int i = 0; i < size; i++) {
			JSONObject temp = (JSONObject) arr.get(i);

			String name = temp.getString("resTitle");
			String ziyuanmiaoshu = temp.getString("resAbstract");
			Log.v("1", name);
			// openResDetail later cuts this text at the view/download count label.
			String info = "资源类型："+ temp.getString("resSortName") +"   媒体类型："+temp.getString("mediaTypeName")+"   浏览/下载次数："
					+ temp.getString("scanNumber")+"/"+temp.getString("downloadNumber");
			String picurl = ClientHelper.SERVER_HOST + "ICourseFiles/"+temp.optString("picUrl");
			// optString gives an empty string for a missing key instead of throwing.
			String resFileUrl = temp.optString("resFileUrl");
			String resourceInfoId = temp.optString("resourceInfoId");
			String type = temp.optString("viewer");
			
			// Appending to all seven lists at once keeps their indexes aligned.
			nameList.add(name);
			infoList.add(info);
			picList.add(picurl);
			types.add(type);
			resFileUrlList.add(resFileUrl);
			resourceInfoIdList.add(resourceInfoId);
			resAbstract.add(ziyuanmiaoshu);		
		}
    }
    
    /**
     * 图文类型的解析
     * @param res_json
     */
    private void parseJsonAsRTF(JSONObject res_json) {
		try {
			// fastjson maps each element to an ImageTextList; the items are added on the UI thread
			// so the list held by ResourceRTFAdapter changes only there.
			final List<ImageTextList> items = JSON.parseArray(res_json.getString("myMobileImageTextList"), ImageTextList.class);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					lists.addAll(items);
				}
			});
		} catch (JSONException e) {
			// org.json's getString throws this when the list key is missing, and the page then
			// adds no items.
			e.printStackTrace();
		}
    }
    
    private void parseJsonAsTest(JSONObject res_json) {
    	try {
			// Same pattern as parseJsonAsRTF, filling testList for ResourceTestAdapter.
			final List<TestInfo> items = JSON.parseArray(res_json.getString("myMobileSelfExamList"),TestInfo.class);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					testList.addAll(items);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    
   

	
	/**
	 * viewer field of each plain resource, parallel to nameList and copied into each row as
	 * "type".
	 */
	private ArrayList<String> types = new ArrayList<String>();
    
	public void Bt_re(View v) {
		finish();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.section, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		// The first back press only closes a showing download dialog; the next one leaves the
		// screen.
		if (!dismissDialog()){
			super.onBackPressed();
		}
	}

	/**
	 * Switches to Resource2 for the whole course (treeId "0"), bringing an existing instance to
	 * the front, and finishes this screen.
	 */
	public void changelayout(View v){
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putCharSequence("courseInfoId", courseInfoId);
		bundle.putCharSequence("treeId", "0");
		intent.putExtras(bundle);
		intent.setClass(this, Resource2.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		finish();
	}
	
	/**
	 * 去掉加载窗口
	 * 
	 * @return true 为关闭窗口成功
	 */
	public boolean dismissDialog() {
		boolean dismissed = false;
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			dismissed = true;
		}
		return dismissed;
	}




	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		// Drops the image-text model handed to RTFDetailActivity through the application object.
		AgentApplication.getmApplication().text = null;
		// Stops the loader thread's Looper, so pending page loads on it are dropped.
		loaderHandler.getLooper().quit();
	}
}
