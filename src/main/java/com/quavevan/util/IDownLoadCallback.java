/*
 * Defines the result codes and the single callback through which DownLoadUtil reports each
 * download.
 */
package com.quavevan.util;

/**
 * 下载回调方法
 */
public interface IDownLoadCallback {
    static final int SUCCESS = 0;	//下载成功
    static final int FAIL_SAVE_PATH_NULL = 1;	//保存地址为空
    static final int FAIL_DOWNLOADURL_NULL = 2;	//下载地址为空
    static final int FAIL_NETEXCEPTION = 3;		//网络异常
    static final int FAIL_CREATE_FOLDER = 4;	//创建保存的文件夹失败
    static final int FAIL_CREATE_FILE = 5;		//创建下载文件失败
    static final int FAIL_NO_TARGETFILE = 6;	//如果不存在对于的对象文件
    static final int FAIL_DOWNLOAD = 7;			//下载失败
    static final int FAIL_DOWNLOAD_NORESOURCE = 8;	//下载的目标文件有误
    static final int FAIL_UNKNOW = -1;			//其他错误
    
    /**
     * errorCode is SUCCESS or a FAIL_ constant. DownLoadUtil passes the saved file's absolute path
     * only with SUCCESS, and passes null for state in every call.
     */
    void completed(int errorCode,String fileSavePath,String state);
}
