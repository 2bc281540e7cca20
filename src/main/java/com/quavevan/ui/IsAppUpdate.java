/*
 * Checks the server for a newer app build. If the user agrees, it downloads the APK with a
 * progress notification and hands the file to the system installer. getVersion sends the version
 * query and shows the update dialog. The dialog's confirm button calls isCheckDialog, which
 * prepares the notification and the tap receiver before getApp starts the download. The download
 * callbacks update the notification through showProgressNotify and setNotify, then end in
 * installApk, which launches the installer only when hasSameSignature matches the running app. The
 * static isUpdate flag and the handler field let a repeated check see that a download is already
 * running.
 */
package com.quavevan.ui;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.quavevan.R;
import com.quavevan.model.Update;
import com.quavevan.util.ClientHelper;
import com.quavevan.util.JsonUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;

public class IsAppUpdate {
	private boolean isPause = false;
	/**
	 * Initial bar position used only by showProgressNotify; later updates pass their own value to
	 * setNotify.
	 */
	private int progress = 0;
	private NotificationManager mNotificationManager;
	private NotificationCompat.Builder mBuilder;
	/**
	 * Fixed id used by every notify and cancel call, so each update replaces the same notification
	 * rather than stacking new ones.
	 */
	private int notifyId = 2016050514;
	/**
	 * Set true by getApp and back to false when the download succeeds or fails; while it is true,
	 * getVersion shows a "downloading" toast instead of the update dialog. It is static, so every
	 * instance shares it.
	 */
	public static Boolean isUpdate = false;
	private static IsAppUpdate isAppUpdate;
	private Context context;
	/**
	 * Download directory, filled in by getVersion's success callback; it stays "" until then.
	 */
	private String path = "";
	private String url = "";
	private File result;
	private HttpHandler handler;
	/**
	 * Compared with the failure message in getApp's onFailure; when the download library reports
	 * exactly this text, the existing file is installed instead of reporting a network error.
	 */
	private String downloaded = "maybe the file has downloaded completely";

	public IsAppUpdate(Context context) {
		this.context = context;
	}

	/**
	 * Both branches build a new instance bound to the given context and store it, so the returned
	 * object starts with fresh download fields; only the static isUpdate carries over.
	 */
	public static IsAppUpdate getInstance(Context context) {
		if (isAppUpdate == null) {
			isAppUpdate = new IsAppUpdate(context);
		} else {
			isAppUpdate = null;
			isAppUpdate = new IsAppUpdate(context);
		}
		return isAppUpdate;
	}

	/**
	 * Sends packageId, device and the current versionName to ClientHelper.CHECK_APP, with a 10 *
	 * 1000 ms cache expiry so checks within ten seconds may reuse the cached reply. Neither
	 * argument is read here.
	 */
	public void getVersion(Boolean flag, int num) {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("packageId", "com.quavevan");
		params.addQueryStringParameter("device", "android");
		params.addQueryStringParameter("version", getVersionName(context));
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(10 * 1000);
		http.send(HttpRequest.HttpMethod.GET, ClientHelper.CHECK_APP, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result.toString();
						try {
							// The reply is a JSON array whose first element is parsed as Update;
							// it supplies the url, type and content used below.
							JSONArray jsonArray = new JSONArray(result);
							String data = jsonArray.get(0).toString();
							Update ium = JsonUtil.jsonStringToObject(data,Update.class);
							url = ium.getUrl();
							path = Environment.getExternalStorageDirectory()+ "/quavevan/apk/";
							// Only type 1 leads to a prompt; any other type ends the check with
							// nothing shown.
							if (ium.getType() == 1) {
								if (isUpdate) {
									Toast.makeText(context,"正在下载最新版本安装包...", Toast.LENGTH_SHORT).show();
								} else {
									// A handler still in LOADING state also counts as a running
									// download, so the dialog is not offered again.
									if (handler != null&& handler.getState() == HttpHandler.State.LOADING) {
										Toast.makeText(context,"正在下载最新版本安装包...", Toast.LENGTH_SHORT).show();
									}else {
										AlertDialog.Builder builder = new AlertDialog.Builder(context);
										builder.setTitle("更新提示");
										builder.setMessage(ium.getContent());
										builder.setPositiveButton("立即更新",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog,
																		int which) {
														// Confirming starts the download path; the negative
														// button only closes the dialog.
														isCheckDialog();
													}
												});
										builder.setNegativeButton("以后再说",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
														dialog.cancel();
													}
												});
										builder.show();
									}
								}
							}
						} catch (JSONException e) {
							// JSON errors are only logged, so a malformed reply shows nothing to
							// the user.
							e.printStackTrace();
						}
					}
					@Override
					public void onFailure(HttpException error, String msg) {
						// A failed check shows the library's message as a toast.
						Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * The notification manager and builder must exist before getApp runs, because its callbacks
	 * post notifications through them.
	 */
	public void isCheckDialog() {
		mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		IntentFilter myIntentFilter = new IntentFilter();// 创建IntentFilter对象
		myIntentFilter.addAction("Version_xz");// 注册一个广播，点击通知时暂停下载
		// Registered on the application context, the same one unregisterDownloadReceiver uses to
		// remove it.
		context.getApplicationContext().registerReceiver(myBroadcastReceiver,myIntentFilter);
		mBuilder = new NotificationCompat.Builder(context);
		// The notification is ongoing, so it can't be swiped away while the download runs.
		mBuilder.setWhen(System.currentTimeMillis()).setPriority(Notification.PRIORITY_DEFAULT).setOngoing(true).setSmallIcon(R.drawable.abook_icon_home);
		Intent mIntent = new Intent("Version_xz");// 消息的名称
		// Tapping the notification broadcasts "Version_xz" to myBroadcastReceiver, which toggles
		// pause and resume; FLAG_UPDATE_CURRENT reuses request code 1 with the current intent.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(pendingIntent);
		getApp();
	}

	/**
	 * Marks the update as running, deletes what is at path, then downloads url into path; the
	 * receiver also calls this to resume. The returned handler is kept so getVersion and the
	 * receiver can read its state.
	 */
	public void getApp(){
		isUpdate = true;
		delApk();
		HttpUtils http = new HttpUtils();
		handler = http.download(url, path, true, false,
				new RequestCallBack<File>() {

					@Override
					public void onStart() {
						super.onStart();
						showProgressNotify();// 开始下载时，添加一个带进度条的通知

					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						super.onLoading(total, current, isUploading);
						// The percentage is current/total scaled to 0–100; for example, 512 of
						// 2048 bytes gives a bar value of 25 and the text "25%".
						setNotify((int) (((double) current / (double) total) * 100),
								((int) (100 * current / total)) + "%");
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						if (downloaded.equals(msg)) {
							Toast.makeText(context, "文件已存在！", Toast.LENGTH_SHORT).show();
							result = new File(path);
							installApk();
						} else {
							// Any other failure briefly shows "下载失败" before the shared cancel
							// below removes it, and a network toast appears.
							mBuilder.setContentTitle("下载失败").setContentText(
									"进度:");
							mNotificationManager.notify(notifyId,
									mBuilder.build());
							Toast.makeText(context, "网络错误！", Toast.LENGTH_SHORT).show();
						}
						// Both branches end the same way: the notification is removed, the flag is
						// cleared and the receiver is unregistered, so a later check can start
						// again.
						mNotificationManager.cancel(notifyId);
						isUpdate = false;
						unregisterDownloadReceiver();
					}

					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
						// The flag and receiver are cleared before installing, so a notification
						// tap no longer reaches the handler. The completion notification is posted
						// and then cancelled at once.
						result = responseInfo.result;
						isUpdate = false;
						unregisterDownloadReceiver();
						installApk();
						mBuilder.setContentTitle("下载完成");
						mNotificationManager.notify(notifyId, mBuilder.build());
						mNotificationManager.cancel(notifyId);
					}
				});
	}

	// 显示带进度条的通知
	public void showProgressNotify() {
		// First notification of a download, with the bar at progress out of 100.
		mBuilder.setContentTitle("正在下载").setContentText("进度:")
				.setTicker("开始下载");
		mBuilder.setProgress(100, progress, false);
		mNotificationManager.notify(notifyId, mBuilder.build());
	}

	/**
	 * Called on every onLoading tick; it reuses the same builder and id, so the existing
	 * notification is updated in place.
	 */
	public void setNotify(int progress, String protext) {
		mBuilder.setProgress(100, progress, false);
		mBuilder.setContentText("正在下载:" + protext);
		mNotificationManager.notify(notifyId, mBuilder.build());
	}


	/**
	 * Removes whatever exists at path so the download starts fresh; the download callbacks set
	 * result again later.
	 */
	private void delApk() {
		result = new File(path);
		if (result != null) {
			if (result.exists()) {
				result.delete();
			}
		}
	}
	/**
	 * Does nothing unless result exists. A file whose signature doesn't match is deleted with a
	 * toast instead of being installed. FLAG_ACTIVITY_NEW_TASK is set because context need not be
	 * an Activity.
	 */
	private void installApk() {
		if (result != null) {
			if (result.exists()) {
				if (!hasSameSignature(result)) {
					result.delete();
					Toast.makeText(context, "安装包校验失败！", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.setDataAndType(Uri.parse("file://" + result.toString()), "application/vnd.android.package-archive");
				context.startActivity(i);
			}
		}
	}

	/**
	 * Returns true only when the archive declares this app's own package name and its signature
	 * array equals the installed one element by element. An unreadable archive, missing signatures
	 * or a failed lookup of the installed package all give false.
	 */
	private boolean hasSameSignature(File apk) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			return context.getPackageName().equals(archive.packageName)
					&& Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Android throws IllegalArgumentException for a receiver that isn't registered; ignoring it
	 * lets both the success and failure paths call this without tracking registration.
	 */
	private void unregisterDownloadReceiver() {
		try {
			context.getApplicationContext().unregisterReceiver(myBroadcastReceiver);
		} catch (IllegalArgumentException e) {
		}
	}

	/**
	 * Each notification tap toggles the download: a running one is paused, and a paused one
	 * restarts through getApp, which first deletes what is at path.
	 */
	private BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			String action = arg1.getAction();
			if (!handler.isPaused()) {
				handler.pause();
			} else {
				getApp();
			}
			if (action.equals("Version_xz")) {

			}
		}
	};



	/**
	 * Both helpers read the running app's own PackageInfo with no flags; getVersionName supplies
	 * the version sent with each update check.
	 */
	public static int getVersionCode(Context context) {
		PackageInfo pi = null;
		try {
			pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		return pi.versionCode;
	}

	public static String getVersionName(Context context) {
		PackageInfo pi = null;
		try {
			pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		return pi.versionName;
	}
}
