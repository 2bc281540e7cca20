/*
 * Saves a remote resource into a local folder on a background thread and reports the outcome
 * through IDownLoadCallback. download checks the save path and URL, creates the folder, builds the
 * full URL and names the file after the last path segment. An existing file counts as success at
 * once, with no request. Otherwise DownLoadAsyncTask issues a GET, writes the body only for status
 * 200, and calls completed with SUCCESS and the absolute path, or with a fail code. The callback
 * runs on the caller's thread for early exits and on the download thread otherwise.
 */
package com.quavevan.util;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 下载工具类
 */
public class DownLoadUtil {
	
    private static final String TAG = DownLoadUtil.class.getName();
    
    /**
     * 默认下载资源
     * @param saveDir 保存地址
     * @param urlString 资源地址
     * @param callBack 回调接口
     */
    public static void download(String saveDir, String urlString, IDownLoadCallback callBack){
    	// The short form treats urlString as a path under the server's ICourseFiles folder.
    	download(saveDir, urlString, callBack, false);
    }

    /**
     * 下载策略：
     * <p>1 判断本地目录是否存在，如果不存在 则创建mkdirs 如果创建失败则返回FAIL_CREATE_FOLDER</p>
     * <p>2 建立下载文件 如果文件已经存在 直接返回成功</p>
     * <p>3 开始下载 在回调接口里面返回相应的下载结果 </p>
     * @param saveDir 保存地址
     * @param urlString 资源地址
     * @param callBack 回调接口
     * @param downloadOriginalPic 资源地址是否为完整地址（不拼接服务器路径）
     */
    public static void download(String saveDir, String urlString, IDownLoadCallback callBack, boolean downloadOriginalPic){
        if(saveDir == null){
            if(callBack != null) callBack.completed(IDownLoadCallback.FAIL_SAVE_PATH_NULL, null, null);
            return;
        }
        
        if(urlString == null){
            if(callBack != null) callBack.completed(IDownLoadCallback.FAIL_DOWNLOADURL_NULL, null, null);
            return;
        }
        
        File saveDirFolder = new File(saveDir);
        // mkdirs runs only when the folder is missing, and a failed create stops here with
        // FAIL_CREATE_FOLDER.
        if(!saveDirFolder.exists() && !saveDirFolder.mkdirs()){
            if(callBack != null) callBack.completed(IDownLoadCallback.FAIL_CREATE_FOLDER, null, null);
            return ;
        }
        
        String urlWithServer = null;
        if (!downloadOriginalPic) {
        	//下载服务器提供的资源，拼接服务器地址
        	urlWithServer = ClientHelper.SERVER_HOST+"ICourseFiles/"+urlString;//拼接资源路径
		}else {
			//直接使用完整地址
			urlWithServer = urlString;
		}
         
        // The file name is everything after the last slash, so for a URL ending in files/a/b.doc
        // it is b.doc.
        String fileName = urlWithServer.substring(urlWithServer.lastIndexOf("/") + 1);
         
        File saveFile = new File(saveDir + File.separator + fileName);
        // An existing file with the same name is reused as it is, with no request and no check of
        // its contents.
        if(saveFile.exists()){
            if(callBack != null) callBack.completed(IDownLoadCallback.SUCCESS, saveFile.getAbsolutePath(), null);
            return;
        }

        // The thread is started and download returns at once, so the result arrives only through
        // the callback.
        new DownLoadAsyncTask(callBack, saveFile, urlWithServer).start();
        Log.i(TAG, "正在下载资源文件，" + fileName);
    }
    
    /**
     * 异步下载
     *
     */
    private static class DownLoadAsyncTask extends Thread{
        /**
         * The callback may be null, and then the thread downloads without reporting.
         */
        private IDownLoadCallback callBack;
        private File resultFile;
        private String resourceUrl;
        // 通过HttpResponse得到服务器返回的响应码
        private int responseCode = 0;
        
        public DownLoadAsyncTask(IDownLoadCallback callBack,File saveFile,String resourceUrl){
            this.callBack = callBack;
            this.resultFile = saveFile;
            this.resourceUrl = resourceUrl;
        }
        @Override
        public void run() {
            if(resultFile != null && resourceUrl != null){
            	FileOutputStream streamWriter = null;
            	InputStream iStream = null;
            	try {
                	HttpGet httpRequest = new HttpGet(resourceUrl);
                	// 取得HttpClient 对象
                	HttpClient httpclient = new DefaultHttpClient();
                	// 请求httpClient ，取得HttpResponse
                	HttpResponse httpResponse = httpclient.execute(httpRequest);
                	// The body is streamed to the file in chunks. The file is
                	// written only for status 200.
                	responseCode = httpResponse.getStatusLine().getStatusCode();
                	if (responseCode == HttpClientUtil.SUCCESS) {
                		//处理返回的数据。
                		streamWriter = new FileOutputStream(resultFile,false);
                		iStream = httpResponse.getEntity().getContent();
                		// Reads up to 8192 bytes per pass and writes exactly the count that was
                		// read.
                		byte[] buffer = new byte[8192];
                		int len;
                		while ((len = iStream.read(buffer)) != -1) {
                			streamWriter.write(buffer, 0, len);
                		}
                    	streamWriter.flush();
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A failed transfer deletes any partial file, so a later call does not find it
					// and take it for a finished download.
					if(resultFile != null && resultFile.exists()){
                        resultFile.delete();
                    }
				}finally {
					// Errors while closing are swallowed, so they never change the reported
					// result.
					try {
						if (iStream != null) iStream.close();
	                    if (streamWriter != null) streamWriter.close();
					} catch (Exception e2) {
					}
				}
            }
            if(callBack != null){
                // Success is judged only by the file existing, so a non-200 reply, which writes
                // nothing, goes to the failure branch.
                if(resultFile.exists()){
                    callBack.completed(IDownLoadCallback.SUCCESS, resultFile.getAbsolutePath(), null);
                }else{
                	// FAIL_UNKNOW stays when no status was recorded, for example when the request
                	// threw before execute returned. With a status such as 404, the code is logged
                	// and FAIL_DOWNLOADURL_NULL is reported.
                	int failCode = IDownLoadCallback.FAIL_UNKNOW;
                    if(resultFile == null){
                    	failCode = IDownLoadCallback.FAIL_NO_TARGETFILE;
                    }else if(responseCode != 0){
                        Log.e(TAG,"下载失败,网络异常.HTTP响应码:"+responseCode);
                        failCode = IDownLoadCallback.FAIL_DOWNLOADURL_NULL;
                    }
                    
                    callBack.completed(failCode, null, null);
                }
            }
        }
    }
}
