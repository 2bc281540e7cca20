/*
 * Shows a paged grid of a course's resources and opens, streams or downloads the one the user
 * taps. onCreate reads login and network state from preferences and the intent, then starts
 * runnable on a worker thread; each fetched page goes through getData, which appends the parsed
 * fields to parallel lists and posts message 1 to handler. The handler copies the new entries into
 * songsList and rebinds the grid. A pull-up raises cur and runs runnable2 for the next page. For a
 * file that ResourceUtil.isOliveOfficeResource accepts and that has no local copy,
 * downloadResource starts a downloadTask, whose callback then opens the local file.
 */
package com.quavevan.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.quavevan.R;
import com.quavevan.adapters.GridAdapter2;
import com.quavevan.util.ClientHelper;
import com.quavevan.util.FileDownloadThread;
import com.quavevan.util.IDownLoadCallback;
import com.quavevan.util.MobileSystemHelper;
import com.quavevan.util.ResourceUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The parallel lists below share one index: entry n of each describes the resource shown at grid
 * position n, because handler copies them into songsList in the same order.
 */
public class Resource2 extends Activity{
	  /**
	   * Keys of each songsList map handed to GridAdapter2; handler stores the resource title under
	   * both KEY_ID and KEY_TITLE and the info line under KEY_ARTIST.
	   */
	  public static final String KEY_ARTIST = "artist";
	  static final String KEY_SONG = "song";
	  static final String KEY_ID = "id";
	  static final String KEY_DURATION = "duration";
	  public static final String KEY_THUMB_URL = "thumb_url";
	   public static final String KEY_TITLE = "title";
	   public PullToRefreshGridView mPullRefreshGirdView;
	   private GridAdapter2 adapter;
	   public Button changelayout;
	   private String courseInfoId;
	   private String treeId;
	   private String jsessionID;
	   private String responseData;
	   /**
	    * Login flag from the "info" preferences; bt3click opens Login when it is 0 and Mine for
	    * any other value.
	    */
	   int statu=0;
	   /**
	    * Page number to request next, starting at 1; a pull-up adds one before fetching, and an
	    * empty response takes it back so the same page is asked for again.
	    */
	   int cur=1;
	   /**
	    * Last page number, taken from the server's page.endNum; it starts at 1 so that the first
	    * page passes the cur<=EndNum checks.
	    */
	   int EndNum=1;
	   /**
	    * Index into the parallel lists of the next entry handler has not yet copied into
	    * songsList.
	    */
	   int NUMBER=0;		
	   private int ID;
	   boolean apply_overdueChecked;
	   boolean apply_wifiChecked;
	   /**
	    * Both connectivity flags are read once in onCreate, so the mobile-data warning on a tap
	    * reflects the network at start-up.
	    */
	   private boolean isWifiConnected;
	   private boolean isMobileConnected;
	   private boolean isDownloaded = false;
		private int downloadedSize = 0;//已经下载的文件长度
		private int fileSize = 0;//原始文件的长度
	   /**
	    * Resolves the file name from the last segment of sourceId and opens a copy already in
	    * dowloadDir at once; otherwise it shows a cancelable progress dialog and starts
	    * download(), whose callback opens the file or reports the error.
	    */
	   private void downloadResource(String sourceId, String resourceName,String resourceInfoId, String resouceDescript){
			String url = ClientHelper.SERVER_HOST + "ICourseFiles/" + sourceId;
		// 获取存储卡的目录
		    dowloadDir = Environment.getExternalStorageDirectory() + "/ikecheng";
		    File file = new File(dowloadDir);
		    if(!file.exists()){
		    	file.mkdirs();//如果路径不存在就创建到路径下
		    }
		    //判断文件已存在
		    File targetFile = new File(dowloadDir + File.separator +sourceId.substring(sourceId.lastIndexOf("/")+1));
		    if(targetFile.exists()){
                   Intent i = MobileSystemHelper.openFile(getApplicationContext(), resourceInfoId,targetFile.getAbsolutePath(), resouceDescript, resourceName);
		    		startActivity(i);

		    }else{
			progressDialog = ProgressDialog.show(Resource2.this, "请稍等", resourceName+",文件正在加载...", true); 
			progressDialog.setCancelable(true);	
		   	// Records which resource the newest download request was for, so that the callback of
		   	// an earlier request can tell it has been superseded.
		   	currentdownResourceInfoId = resourceInfoId;
	        download(url,new IDownLoadCallback(){
	   			@Override
	   			public void completed(int resultCode,String filePath, String msg) {
	   				dismissDialog();
	   				
	   				if(resultCode == 0){
	   				//成功之后直接打开本地资源
	                    if(!resourceInfoId.equals(currentdownResourceInfoId)){  //要打开的不是当前与要展示的
	                    	File dfile = new File(filePath);
	                    	if(dfile.exists()){
	                    		dfile.delete();
	                    		return ;
	                    	}
	                    }
	                   
	                    Intent i = MobileSystemHelper.openFile(getApplicationContext(), resourceInfoId,filePath, resouceDescript, resourceName);	
                        startActivity(i);
	     	   	   	}else{
	     	   	   		if(msg!=null)
	     	   	   			showToast(resourceName+","+msg, Toast.LENGTH_LONG);
	     	   	   		else
	     	   	   			showToast(resourceName+","+getString(R.string.download_fail), Toast.LENGTH_LONG);
	     	   	   		
	     	   	   }
	   			}
	   		});
		    }
		}
	  /**
	   * Stays null until downloadResource runs.
	   */
	  public String dowloadDir;
	  ProgressDialog progressDialog;
	    ArrayList<String> nameList = new ArrayList<String>();
	    ArrayList<String> infoList = new ArrayList<String>();
	    ArrayList<String> picList=new ArrayList<String>();
	    ArrayList<String> resFileUrlList=new ArrayList<String>();
	    ArrayList<String> resourceInfoIdList = new ArrayList<String>();
	    ArrayList<String>resAbstract=new ArrayList<String>();
	    /**
	     * Number of items in the last page parsed; handler loops this many times for each message
	     * 1.
	     */
	    private int size;
	    private JSONArray result;
	  ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	  /**
	   * Overwritten by each new download request.
	   */
	  private String currentdownResourceInfoId = null;
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView(R.layout.activity_resource2);
	        SharedPreferences info = getSharedPreferences("info",Context.MODE_PRIVATE); 
			statu= info.getInt("statu", 0);
	             SharedPreferences sharedPreferences = getSharedPreferences("setcml",Activity.MODE_PRIVATE);
	             apply_overdueChecked = sharedPreferences.getBoolean("overdue", false);
	             apply_wifiChecked = sharedPreferences.getBoolean("wifi", false);                
	             isMobileConnected=MobileSystemHelper.isMobileConnected(getApplicationContext());
	             isWifiConnected=MobileSystemHelper.isWifiConnected(getApplicationContext());
	            jsessionID = info.getString("jsessionID", null);  
   		      
	        Intent intent=getIntent();
	        Bundle bundle=intent.getExtras();
	        try{
	        courseInfoId=bundle.getString("courseInfoId");
	        treeId=bundle.getString("treeId");}
	        catch(Exception e){
	        	e.printStackTrace();
	        }
	        // The first page is fetched off the main thread, since Android does not allow network
	        // I/O on the UI thread.
	        new Thread(runnable).start();
	

	}
	    /**
	     * Runs on the fetching worker thread. The response is a JSON array whose first object
	     * holds "myMobileResourceList", a string containing a JSON array of resources, and "page",
	     * a string containing a JSON object with endNum. Each resource appends one entry to every
	     * parallel list, and message 1 is then posted for handler.
	     */
	    public void getData(String responseData){
	       Message msg = Message.obtain();
			 Bundle data = new Bundle();
			 data.putString("value",responseData);
			 msg.setData(data);
	      Log.v("1",String.valueOf(responseData));
	      Log.v("——————————————————", String.valueOf(cur));
	       // Example: with EndNum 3, a request for page 4 skips parsing and only shows the
	       // all-loaded toast.
	       if(cur<=EndNum){
		         if(responseData!=null){
				        try {
							JSONArray array=new JSONArray(responseData);
							JSONObject a=(JSONObject) array.get(0);
							final String list = a.getString("myMobileResourceList");
							String page = a.getString("page");
							JSONObject b = new JSONObject(page);
							JSONArray arr=new JSONArray(list);
					          // size is set before the loop, so if a field is missing partway
					          // through, earlier items stay appended while size still counts the
					          // whole page; handler's NUMBER check covers the gap.
					          size=arr.length();
					          if(size==0){
					        	  showToast("无资源", Toast.LENGTH_SHORT);
					          }
					          Log.v("2", String.valueOf(size));
					          for(int i=0;i<size;i++){  
									JSONObject temp = (JSONObject) arr.get(i);
									String name=temp.getString("resTitle");
									String ziyuanmiaoshu = temp.getString("resAbstract");
										Log.v("1",name);
						            // The line shown under each title combines resource type,
						            // media type, and the view and download counts.
						            String info="资源类型："+temp.getString("resSortName")+"   媒体类型："+temp.getString("mediaTypeName")+ "   浏览/下载次数："+temp.getString("scanNumber")+"/"+temp.getString("downloadNumber");
						            String picurl=ClientHelper.SERVER_HOST+"ICourseFiles/"+temp.getString("appPicUrl");
						            String resFileUrl=temp.getString("resFileUrl");
									String resourceInfoId = temp.getString("resourceInfoId");
						            nameList.add(name);
						            infoList.add(info);
						            picList.add(picurl);
						            resFileUrlList.add(resFileUrl);
						            resourceInfoIdList.add(resourceInfoId);
									resAbstract.add(ziyuanmiaoshu);
					          }
							// Updated only after every item parsed; on a JSON error EndNum keeps
							// its previous value.
							EndNum = Integer.parseInt(b.getString("endNum"));
					          
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e("SUFSDJGAG", "ag");
				}catch(Exception e){
					e.printStackTrace();
					Log.e("SUFSDJGAG", "ag");
				}

	         }else{
	        	showToast("请检查你的网络环境", Toast.LENGTH_SHORT);
	         }
	         
	      }else{
	    	  Looper.prepare();
	    	  Toast.makeText(getApplicationContext(), "资料加载完了", Toast.LENGTH_SHORT).show();
	    	  Looper.loop();
	      }   
	      // Posted on every path, so handler also runs when nothing new was parsed; size then
	      // still holds the previous page's count.
	      msg.what = 1; //消息(一个整型值)
	      handler.sendMessageDelayed(msg, 10);
	    }

	    /**
	     * Posts to the UI thread, so getData, runnable2 and download callbacks can call it from
	     * worker threads.
	     */
	    private void showToast(final String text, final int duration) {
	    	runOnUiThread(new Runnable() {
	    		public void run() {
	    			Toast.makeText(getApplicationContext(), text, duration).show();
	    		}
	    	});
	    }
	    
	    /**
	     * fileName keeps the leading '/', e.g. ".../ICourseFiles/x/a.doc" gives "/a.doc", so the
	     * target path dowloadDir+"/a.doc" matches the path downloadResource checked for an
	     * existing file.
	     */
	    private void download(String url,IDownLoadCallback callBack){
	    	int downloadTN = 2;//线程数为2个
	    	int fileNameStart = url.lastIndexOf("/");
	    	String fileName = url.substring(fileNameStart);
	    	
	    	downloadTask dlt = new downloadTask(url,downloadTN,dowloadDir+fileName,getApplicationContext(),callBack);
	    	dlt.start();
	    }	 
	    

		   public boolean onCreateOptionsMenu(Menu menu) {
		      // Inflate the menu; this adds items to the action bar if it is present.
		      getMenuInflater().inflate(R.menu.section, menu);
		      return true;
		   }
		   
		   public void Bt_re(View v){
		      super.onBackPressed();
		      finish();
		   }
		   
		   /**
		    * Passes courseInfoId to Chapter; FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing
		    * Chapter instance forward instead of stacking a new one.
		    */
		   public void Bt_to_chapter(View v){
		      Intent intent=new Intent();
		      Bundle bundle=new Bundle();
		      bundle.putCharSequence("courseInfoId", courseInfoId);
		      intent.putExtras(bundle);
		      intent.setClass(this, Chapter.class);
		      intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		      startActivity(intent);
		      finish();
		   }
		   
				      public void vedio(View v){
				         Intent intent=new Intent();
				         intent.setClass(this, VedioWeb.class);
				         intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				         startActivity(intent);
				      }		   
				      
				      public void bt1click(View v){
						  Intent intent=new Intent();
						  intent.setClass(this, MainActivity.class);	
						  intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						  startActivity(intent);
						  finish();
						 }
						 public void bt2click(View v){
							  Intent intent=new Intent();
							  intent.setClass(this, Classify.class);
							  intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							  startActivity(intent);
							  finish();
						 }
						 public void bt3click(View v){
							 String i=String.valueOf(statu);
							 Log.v("debug", "dianjile");
							 Log.v("debug", i);
							  if(statu==0){
								  Intent intent=new Intent();
								  intent.setClass(this, Login.class);
								  intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
								  startActivity(intent);	
								  finish(); 
							  }
							  else{
								  Intent intent=new Intent();
								  intent.setClass(this, Mine.class);
								  intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
								  startActivity(intent);
								  finish();
							  }
						 }
						 /**
						  * While the progress dialog is showing, Back only dismisses it; the
						  * download thread keeps running, and its callback still opens the file.
						  */
						 @Override
							public void onBackPressed() {
								if(!dismissDialog()){
									super.onBackPressed();
									finish();
								}
							}
						 /**
						  * Switches to the Resource activity for the same course, with treeId
						  * fixed to "0".
						  */
						 public void changelayout(View v){
							  Intent intent=new Intent();
							  Bundle bundle = new Bundle();
							  bundle.putCharSequence("courseInfoId", courseInfoId);
							  bundle.putCharSequence("treeId", "0");
							  intent.putExtras(bundle);
							  intent.setClass(this, Resource.class);
							  intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							  startActivity(intent);
							  finish();
						 }	
							 /**
							  * Returns true only when a showing dialog was dismissed, which is how
							  * onBackPressed decides whether to consume Back.
							  */
							 public boolean dismissDialog(){
								boolean isdismiss = true;
					  			if(progressDialog!=null && progressDialog.isShowing()){
								  progressDialog.dismiss();

					  			}else{
					  				isdismiss = false;
					  			}
					  			return isdismiss;
							 }


					 /**
					  * Runs on the main thread. Only message 1 from getData has a case here; the
					  * progress messages (what 0) that downloadTask sends each second match none.
					  */
					 Handler handler = new Handler() {
					
				

					        @Override
					        public void handleMessage(Message msg) {
					         switch (msg.what) {
					        	 case 1:
					        		 // Copies up to size entries starting at NUMBER; each position
					        		 // with no entry left in the lists produces a failure toast
					        		 // instead. Example: after a first page of 10 items, NUMBER
					        		 // goes from 0 to 10.
					        		 for(int i=0;i<size;i++){  
						            	  HashMap<String, String> map = new HashMap<String, String>();
						            	  if(NUMBER < nameList.size()){
						            		  map.put(KEY_ID, nameList.get(NUMBER));
						            		  map.put(KEY_TITLE, nameList.get(NUMBER));
						            		  map.put(KEY_ARTIST, infoList.get(NUMBER));
						            		  map.put(KEY_THUMB_URL, picList.get(NUMBER));
						            		  songsList.add(map);
						            		  NUMBER++;
						            	  }else{
						            		  Toast.makeText(Resource2.this, "加载失败，请检查网络连接!", Toast.LENGTH_SHORT).show();
						            	  }
						              }
					        		    changelayout = (Button) findViewById(R.id.button1);

						  			 mPullRefreshGirdView = (com.handmark.pulltorefresh.library.PullToRefreshGridView) findViewById(R.id.pullToRefreshGridView1);

					  			    // A new adapter over the whole songsList is built and the
					  			    // listeners are attached again on every message 1, so the grid
					  			    // shows all pages loaded so far.
					  			    adapter = new GridAdapter2(Resource2.this,songsList);
					  			    //设置适配器
					  			    mPullRefreshGirdView.setAdapter(adapter);
					  			    //设置模式为上拉刷新和下拉刷新
					  			    mPullRefreshGirdView.setMode(PullToRefreshBase.Mode.BOTH);
					  			    //设置刷新监听
					  			    mPullRefreshGirdView.setOnRefreshListener(refreshListener);
					  			    //设置点击GridView里面Item的事件监听
					  			    mPullRefreshGirdView.setOnItemClickListener(itemClickListener1);
					  			    break;
					         }
					         super.handleMessage(msg);
					         
					  }
					 	
						 };
						     /**
						      * position indexes the parallel lists directly, which holds because
						      * songsList was filled from them in order.
						      */
						     AdapterView.OnItemClickListener itemClickListener1 = new AdapterView.OnItemClickListener() {

						    	@Override
						    	public void onItemClick(AdapterView<?> parent, View view,
						    			int position, long id) {
						    		ID=position;
							    	 if(!isWifiConnected && isMobileConnected){
							             Toast.makeText(Resource2.this, getString(R.string.note_mobile_access_point), Toast.LENGTH_LONG).show();
							    	 }
							    	 // The path is lower-cased before it is used for both the
							    	 // local file name and the server URL.
							    	 String resource_id = resFileUrlList.get(ID).toLowerCase();
							    	 String resourceName = nameList.get(ID);//资料名称
							    	 String resourceInfoId = resourceInfoIdList.get(ID);

							    	 String resouceDescript = resAbstract.get(ID);
										String filename = resource_id.substring(resource_id.lastIndexOf("/") + 1);
										//检查本地是否存在文件
										File file = new File(Environment.getExternalStorageDirectory() + "/ikecheng"+ File.separator +filename);
										String filepath;
										if(file.exists()){
											filepath =  file.getAbsolutePath();
										}else{
											filepath = ClientHelper.SERVER_HOST+ "ICourseFiles/"+resource_id;
										}
							    	
							    	// Checked in this order: audio opens VedioWeb, video opens
							    	// VideoPlayer, image opens OtherResourceViewer, an existing
							    	// local file accepted by isOliveOfficeResource is opened
							    	// directly, and anything else goes to showNotSupportInfo.
							    	if(ResourceUtil.isAudioResource(filepath)){
							    		Intent intent = MobileSystemHelper.getResourcePlayerIntent(Resource2.this, VedioWeb.class, resource_id, resourceName, resourceInfoId, resouceDescript, filepath);
							    		if(intent != null)
							    			startActivity(intent);
										else
											Log.e("", filepath + "在线播放失败,getOnlineResourceIntent is null!");
							    	}else if(ResourceUtil.isVideoResource(filepath)){
										// Video is played from the server URL even when a local
										// copy exists.
										filepath = ClientHelper.SERVER_HOST+ "ICourseFiles/"+resource_id;
							    		Intent intent = MobileSystemHelper.getResourcePlayerIntent(Resource2.this, VideoPlayer.class, resource_id, resourceName, resourceInfoId, resouceDescript, filepath);
							    		if(intent != null)
							    			startActivity(intent);
										else
											Log.e("", filepath + "在线播放失败,getOnlineResourceIntent is null!");
							    		
							    	}else if(ResourceUtil.isImageResource(filepath)){
							    		
							    		Intent intent = MobileSystemHelper.getResourcePlayerIntent(Resource2.this, OtherResourceViewer.class, resource_id, resourceName, resourceInfoId, resouceDescript, filepath);
							    		if(intent != null)
							    			startActivity(intent);
										else
											Log.e("", filepath + "在线播放失败,getOnlineResourceIntent is null!");
							    		
							    	}else if(file.exists()&&ResourceUtil.isOliveOfficeResource(filepath)){
										
															// A null intent means MobileSystemHelper found no
															// way to open the file, so a toast is shown instead.
															Intent intent = MobileSystemHelper.openFile(getApplicationContext(), filepath, nameList.get(ID));
															if(intent != null)
																startActivity(intent);
															else{
																Toast.makeText(getApplicationContext(), file + "暂不支持播放!", Toast.LENGTH_LONG).show();
															}
							    	}else{
							    		showNotSupportInfo(Resource2.this, resource_id, resourceName, resourceInfoId, resouceDescript);
							    	}
						    		
						    	}
						  		// Files accepted by isOliveOfficeResource are downloaded and then
						  		// opened; for any other type a dismissable dialog with
						  		// resource_nonsupport is shown.
						  		private void showNotSupportInfo(Context context,String sourceId,String resourceName,String resourceInfoId,String resouceDescript){
									String filename = sourceId.substring(sourceId.lastIndexOf("/") + 1);
									if(ResourceUtil.isOliveOfficeResource(filename))
										downloadResource(sourceId,resourceName,resourceInfoId,resouceDescript);
									else{
										if(new File(Environment.getExternalStorageDirectory() + "/ikecheng"+ File.separator +filename).exists())
										;
										int msgid = R.string.resource_nonsupport;
										AlertDialog.Builder dialogBuidler = new AlertDialog.Builder(context);
										dialogBuidler.setMessage(getString(msgid));
										//setNegativeButton负方面按钮
										dialogBuidler.setNegativeButton(getString(R.string.makesure), new DialogInterface.OnClickListener(){

											@Override
											public void onClick(DialogInterface dialog,int which) {
												dialog.dismiss();
											}
											
										});
										dialogBuidler.setCancelable(true);
										dialogBuidler.create().show();
									}
						  		}
						    		

	
					  		};
			/**
			 * doInBackground does nothing; the task only moves onRefreshComplete to a later
			 * UI-thread callback through onPostExecute.
			 */
			private class FinishRefresh extends AsyncTask<Void, Void, Void> {

				@Override
				protected Void doInBackground(Void... params) {
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					// Call onRefreshComplete when the list has been refreshed.
					mPullRefreshGirdView.onRefreshComplete();
				}
			}
			    //在监听中实现上拉刷新和下拉刷新的回调	
			  PullToRefreshBase.OnRefreshListener2<GridView> refreshListener = new PullToRefreshBase.OnRefreshListener2<GridView>() {

			    	@Override
			    	//下拉刷新
			    	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
			    		 // Pull-down does not reload; it only ends the refresh animation.
			    		 new FinishRefresh().execute();
			    	}

			    	@Override
			    	//上拉刷新
			    	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {

			    		 // The next page is fetched on runnable2's thread, so the notify and the
			    		 // success toast below run before the new data arrives; new items appear
			    		 // when handler rebuilds the adapter.
			    		 if(MobileSystemHelper.isConnect(getApplicationContext())){
			    			cur=cur+1;
			    			 new Thread(runnable2).start();
			    				refreshView.setPullLabel("正在加载");
			    			}else{
			    				
			    				Toast.makeText(getApplicationContext(), "net not connected", Toast.LENGTH_SHORT ).show();
			    			}
			    		
			    			adapter.notifyDataSetChanged();
			    			Toast.makeText(Resource2.this, "加载成功", Toast.LENGTH_SHORT).show();
			    			new FinishRefresh().execute();
			    		}
			    	
			    };


	   Runnable runnable = new Runnable(){
	        @Override
	        public void run() {
	       	 // getData shows its Toasts on the UI thread; the looper is quit before Looper.loop, so
	       	 // the thread ends after the page. If the request throws, responseData keeps its
	       	 // previous value, which is null on first load.
	       	 Looper.prepare();
	            try { 
	            	// treeId "0" asks for the whole course list; any other value asks for one tree
	            	// node's resources.
	            	if(treeId.equals("0")){
	            	responseData = ClientHelper.getAllResource(courseInfoId, jsessionID,cur);
	            	}else{
	            	 responseData = ClientHelper.getResource(courseInfoId, treeId, jsessionID,cur);
	            	}
	            } catch (ParseException e) {
	                e.printStackTrace();
	            } catch (IOException e) {
	                 e.printStackTrace();
	            } catch (JSONException e) {
	                 e.printStackTrace();
	            }
	    	    // A page that could not be fetched is asked for again by the next pull-up.
	    	    if(TextUtils.isEmpty(responseData)){
	    	    	cur=cur-1;
	    	    }
	    	    getData(responseData);
	    	    Looper.myLooper().quit();
	    	    Looper.loop();
	        }

	   };

	   /**
	    * Fetches page cur for a pull-up. Once cur passes EndNum, no request is made and only the
	    * all-loaded toast is shown; cur is not taken back, so each later pull-up goes past EndNum
	    * again.
	    */
	   Runnable runnable2 = new Runnable(){
	        @Override
	        public void run() {
	       	 Looper.prepare();
	            try { 
	            	
	            	if(cur<=EndNum){
	            		Log.e("進來沒進來沒", "進來沒進來沒");
	            	 // Later pages of treeId "0" come from the all-resources list, as the first does.
	            	 String responseDataMore = treeId.equals("0") ? ClientHelper.getAllResource(courseInfoId, jsessionID,cur)
	            			 : ClientHelper.getResource(courseInfoId, treeId, jsessionID,cur);
	            	 // An empty response takes cur back so the same page can be asked for again.
	            	 if(TextUtils.isEmpty(responseDataMore)){
	            		 cur=cur-1;
	            	 }
		    	       getData(responseDataMore);
	            	}else{
	            		showToast("资料加载完了", Toast.LENGTH_SHORT);
	                }

	            } catch (ParseException e) {
	                e.printStackTrace();
	            } catch (IOException e) {
	                 e.printStackTrace();
	            } catch (JSONException e) {
	                 e.printStackTrace();
	            }
	    	    
	    	    Looper.myLooper().quit();
	    	    Looper.loop();
	        }

	   };

	   /**
	    * Downloads one file by splitting it into byte ranges, each fetched by its own
	    * FileDownloadThread, polls them until all finish, and then reports through the callback.
	    */
	   public class downloadTask extends Thread{
	 		
			String urlStr;
			String threadNo;
			private int blockSize, downloadSizeMore;//块数与相差的文件长度
    	        private int threadNum = 5;//线程数
    	        String fileName;//写入的文件名
    	        public boolean finished = false;
    	        private Context context;
    	        private IDownLoadCallback callBack;
    			
    	        /*
    	         * 传递下载的参数进入
    	         */
    			public downloadTask(String urlStr,int threadNum,String fileName,Context context,IDownLoadCallback callback){
    				this.urlStr = urlStr;
    				this.threadNum = threadNum;
    				this.fileName = fileName;
    				this.context = context;
    				this.callBack = callback;
    			}
    			
    			public void run(){
    				FileDownloadThread[] fds = new FileDownloadThread[threadNum];
    				int resultCode = 0;
    				String msg = null;
    				try{
    					isDownloaded = false;
    					URL url = new URL(urlStr);
    					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
    					// getContentLength returns -1 when the length is unknown, which fails the
    					// check below and gives resultCode 8.
    					fileSize = conn.getContentLength();//http头部得到的文件长度
    					
    					if (conn.getResponseCode() == 200 && fileSize >= 0 ){//请求成功且返回文件的长度不小于0
    						// Each thread gets fileSize / threadNum bytes and the last one the
    						// remainder too. For 1001 bytes over 2 threads, blockSize is 500 and
    						// downloadSizeMore is 1.
    						blockSize = fileSize / threadNum;// 计算出平均每个线程服务的数据块的大小
    						downloadSizeMore = (fileSize % threadNum);//获取不能被块平分的数据
    						File file = new File(fileName);// 创建本地文件对象
    						//如果文件存在就置finished标志为true
    						if(file.getAbsoluteFile().exists()){
    							finished = true;
    							isDownloaded = true;
    						}else{
    							for(int i = 0;i < threadNum;i++){
    								// Thread i asks for the inclusive range blockSize*i to
    								// (i+1)*blockSize-1, and the last one also takes the remainder.
    								// With 1001 bytes, the two threads cover 0-499 and 500-1000.
    								FileDownloadThread fdt = new FileDownloadThread(url, file, blockSize * i, i == threadNum - 1 ? fileSize - 1 : (i + 1) * blockSize - 1);
    								fdt.setName("Thread" + i);
    								fdt.start();
    								fds[i] = fdt;
    							}
    						}
    						
    						//判断线程是否完成下载任务，未完成刷新进度条
    						
    							while (!finished) {// 等待所有线程下载完成
    							    // Progress restarts from 0 on each pass and adds every
    							    // thread's count, so it is recomputed on each poll rather
    							    // than accumulated.
    							    downloadedSize = 0;
    								finished = true;
    								for (int i = 0; i < fds.length; i++){
    									downloadedSize += fds[i].getDownloadSize();
    									if (!fds[i].isFinished()){
                                            finished = false;
    									}
    								}
    								// Progress is posted as message 0, which handler has no case
    								// for.
    								handler.sendEmptyMessage(0);
    								this.sleep(1000);
    							}
    							this.sleep(3000);
    							isDownloaded = true;							// 表示下载完毕
    					}else {
    						// Non-200 responses and unknown lengths end here; msg is shown by
    						// downloadResource's callback.
    						resultCode = 8;
    						msg = " 资源存在问题，加载失败！";
    					}
    				} catch (Exception e){
    					// Any exception, including connection and thread failures, reports -1 with
    					// a null msg.
    					resultCode = -1;
	   					e.printStackTrace();
    				} finally{
    					// Runs on success and failure alike, so the progress dialog is dismissed
    					// in every case where a callback was given.
    					if(callBack != null){
    						// The callback runs on this worker thread and shows its Toasts on the UI
    						// thread. The looper is quit before loop(), so the thread then ends.
    						Looper.prepare();
    						callBack.completed(resultCode, fileName, msg);//放回回调函数
    						Looper.myLooper().quit();
    						Looper.loop();
	   					}
    				}
    			}

     	}
	 }
