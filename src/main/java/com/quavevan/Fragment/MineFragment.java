/*
 * Builds the personal page: a header with the user's name and avatar, a child container that
 * switches between ContentFagment and BindFragment, and buttons for messages and logout. Each
 * onResume starts a worker thread running `runnable`. It checks the session and fetches profile
 * data into fields, then posts message 1 to `handler`, which updates the header on the handler's
 * thread and tells the content fragment to load or show its empty view. Logout follows the same
 * pattern: after a confirm dialog, `runnable3` posts 5 to show a loading dialog and then 3 or 6
 * with the result. The worker threads and `handler` share the session id and response fields, such
 * as logoutmes and myInfo.
 */
package com.quavevan.Fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ParseException;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quavevan.R;
import com.quavevan.ui.CourseMessage;
import com.quavevan.ui.MyMessage;
import com.quavevan.util.ClientHelper;
import com.quavevan.util.ImageLoaderHelper;
import com.quavevan.util.MobileSystemHelper;
import com.quavevan.util.T;
import com.quavevan.widget.CircleImageView;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class MineFragment extends BaseFragment implements View.OnClickListener{
	private TextView name;
	private View view;
	/**
	 * Filled from getMyPersonalInfo. Indexes 0 to 4 are read as true name, login name, course
	 * flag, user info id and avatar path.
	 */
	private String[] myInfo;
	private CircleImageView ImageView;
	public TextView imageView2;
	private TextView iv_back,imageView3,imageView4,imageView5;
	private static final String DIALOG_TAG = "loading_Dialog";
	private ContentFagment cf = null;
	private BindFragment bf = null;
	/**
	 * Set in layout and returned by getInstance, so it holds the most recently inflated fragment
	 * and is null before any.
	 */
	static MineFragment instance = null;
	private String messageNum;
	private int statu;
	private String logoutmes;
	private String truename,loginname,loginUserimageUrl,isExistCourse,jsessionID,userinfoid;

	/**
	 * Loading dialog for logout; case 5 of the handler recreates it if it is null.
	 */
	protected LoadingFragment dialog = new LoadingFragment();
	@Override
	public View layout(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.activity_mine, null, true);
		instance = this;
		return view;
	}

	@Override
	public void eventDispose() {
		super.eventDispose();
		// The "info" preferences hold the login state; a missing jsessionID is passed on as null
		// to every ClientHelper call.
		SharedPreferences info = getActivity().getSharedPreferences("info", 0);
		statu = info.getInt("statu", 0);
		cf =  new ContentFagment();
		 getActivity().getSharedPreferences("setcml", 0);
		jsessionID = info.getString("jsessionID",null);

		name= (TextView) view.findViewById(R.id.name);
		ImageView= (CircleImageView) view.findViewById(R.id.image);
		imageView2= (TextView) view.findViewById(R.id.imageView2);
		imageView3= (TextView) view.findViewById(R.id.imageView3);
		imageView4= (TextView) view.findViewById(R.id.imageView4);
		imageView5= (TextView) view.findViewById(R.id.imageView5);
		iv_back= (TextView) view.findViewById(R.id.iv_back);
		imageView2.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		imageView3.setOnClickListener(this);
		imageView4.setOnClickListener(this);
		imageView5.setOnClickListener(this);

		// The content fragment fills frameLayout once setup finishes.
		setFragment(cf);
	}


	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Runs on both hide and show, since hidden is not checked. While type is 0, the back
		// button is hidden and cf is brought into the container, refreshing it through refreshList
		// when it isn't visible.
		if (type==0){
			iv_back.setVisibility(View.GONE);//返回键隐藏
			if(cf==null)
				cf =  new ContentFagment();
			if(cf.isVisible())
				setFragment(cf);
			else
				this.refreshList();
		}

	}

	public void setFragment(Fragment f) {
		// commitAllowingStateLoss allows the replacement even after the state has been saved, at
		// the cost of losing it if the state is restored.
		getChildFragmentManager().beginTransaction().replace(R.id.frameLayout, f).commitAllowingStateLoss();
	}
	public void refreshList() {
		if(cf==null)
			cf =  new ContentFagment();
		// Only acts when cf isn't visible, so a visible list is neither replaced nor refreshed
		// here.
		if(!cf.isVisible()){
			setFragment(cf);
			cf.refresh();
		}
	}

	/**
	 * Set to 1 by setCurrentItem; onResume replays setCurrentItem and then resets it to 0.
	 */
	private int type = 0;

	Runnable runnable3 = new Runnable() {
		@Override
		public void run() {
			try {
				// Message 5 shows the loading dialog before the blocking logout call. An empty
				// reply or an IO/JSON error then sends 6; any other reply sends 3.
				handler.sendEmptyMessage(5);

				logoutmes = ClientHelper.logout(jsessionID);
			if (TextUtils.isEmpty(logoutmes)){
				handler.sendEmptyMessage(6);
			} else {
				Message msg = Message.obtain();
				msg.what = 3;
				handler.sendMessage(msg);
			}

			} catch (IOException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(6);
			} catch (JSONException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(6);
			}


		}
	};
	/**
	 * Created with the no-argument constructor, so it uses the looper of the thread that builds
	 * the fragment. The UI calls in handleMessage rely on that being the main thread.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
				case 1:
					name.setText(truename);
					// The avatar URL is SERVER_HOST + "ICourseFiles/" + the path from myInfo[4].
					ImageLoaderHelper.show(ImageView,ClientHelper.SERVER_HOST+"ICourseFiles/" +loginUserimageUrl);
					// The course flag is compared as the string "true". The list is requested only
					// when cf.ishasFresh is set; otherwise the empty view is shown.
					if("true".equals(isExistCourse)){
						if(cf.ishasFresh){
							cf.requestData();
						}
					}else{
						cf.showEmptyView();
					}

					break;

				case 3://用户退出登录

					if (dialog != null && dialog.isVisible()){
						dialog.dismiss();
					}
					// Only the reply "successful" counts. Success clears the stored login, sets
					// statu to 0 and posts the integer 2 on the default EventBus.
					if (logoutmes.equals("successful")){
						Toast.makeText(getActivity(), "退出成功", Toast.LENGTH_SHORT).show();
						SharedPreferences  settings = getActivity().getSharedPreferences("info", 0);
						settings.edit();
						SharedPreferences.Editor editor = settings.edit();
						editor.putInt("statu", 0);
						editor.putString("name", "");
						editor.putString("pwd", "");
						editor.putString("jsessionID", "");
						editor.putString("userId", "");
						editor.commit();
						EventBus.getDefault().post(2);
					} else {
						Toast.makeText(getActivity(), "退出失败", Toast.LENGTH_SHORT).show();
					}

					break;
				case 5://请求退出登录
					// Created lazily and shown only if not already visible, so repeated messages
					// don't stack dialogs.
					if (dialog == null) {
						dialog = new LoadingFragment();
					}
					if (!dialog.isVisible()){
						dialog.show(getActivity().getSupportFragmentManager(), "tag");
					}

					break;
				case 6://退出登录失败
					T.showShort(getActivity(), "注销失败,请稍后再试");
					if (dialog.isVisible()){
						dialog.dismiss();
					}
					break;
				// Message 2, sent by `runnable` when the session is not logged in, has no case and
				// ends here.
				default:
					break;
			}
			super.handleMessage(msg);
		}
	};
	public void setCurrentItem() {
		type = 1;
		// performClick runs the imageView2 branch of onClick, which already shows BindFragment;
		// the lines below repeat the same checks.
		imageView2.performClick();
		iv_back.setVisibility(View.VISIBLE);
		if(bf==null)
			bf= new BindFragment();
		if(!bf.isVisible())
			setFragment(bf);
	}

	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			try {
				logoutmes = ClientHelper.checkLogout(jsessionID);
				// A null reply stops silently; the reply "未登录" sends message 2.
				if (logoutmes == null) {
					return;
				}
				if (logoutmes.equals("未登录")){
					Message msg = Message.obtain();
					msg.what = 2;
					handler.sendMessage(msg);
				}else {
					try {
						myInfo = ClientHelper.getMyPersonalInfo(jsessionID);
						messageNum = ClientHelper.getNewMessageNumber(jsessionID);
					} catch (IOException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// IO and JSON errors from the two fetches are only logged. The check below
					// relies on myInfo still being null in that case, but the field keeps any
					// value from an earlier run.
					if (myInfo == null) {
						return;
					}
					truename = myInfo[0];
					loginname = myInfo[1];
					isExistCourse = myInfo[2];
					userinfoid =myInfo[3];
					Context ctx = getActivity();
					// getActivity returns null once the fragment is detached, so the thread stops
					// before writing preferences or posting to the handler.
					if (ctx == null) {
						return;
					}
					SharedPreferences settings = ctx.getSharedPreferences("info", 0);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("userId", userinfoid);
					editor.commit();
					loginUserimageUrl = myInfo[4];
					handler.sendEmptyMessage(1);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	};
	@Override
	public void releaseMemory() {

	}
	@Override
	public void onResume() {
		super.onResume();
		// Each resume starts a new thread whenever the device is connected.
		if (MobileSystemHelper.isConnect(getContext())){
			new Thread(runnable).start();
		} else {
			Toast.makeText(getContext(), "net not connected", Toast.LENGTH_SHORT).show();
		}

		// Replays a pending setCurrentItem request, then clears it.
		if(type==1){
			this.setCurrentItem();
			type = 0;
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imageView2:
				iv_back.setVisibility(View.VISIBLE);
				if(bf==null)
					bf= new BindFragment();
				if(!bf.isVisible())
					setFragment(bf);
				break;

			case R.id.iv_back:
				iv_back.setVisibility(View.GONE);
				if(cf==null)
					cf =  new ContentFagment();
				if(cf.isVisible())
					setFragment(cf);
				else
					this.refreshList();
				break;

			case R.id.imageView4:

				// This local dialog shadows the LoadingFragment field of the same name.
				AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
				dialog.setTitle("确认退出？")
						.setPositiveButton("确定",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								// Each confirmation starts a new thread for the logout request.
								new Thread(runnable3).start();
							}
						})
						.setNegativeButton("取消",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {

							}
						});
				dialog.show();

				break;

			case R.id.imageView3:
				Intent intent3= new Intent();
				intent3.setClass(getActivity(), CourseMessage.class);
				// REORDER_TO_FRONT brings an existing instance of the activity to the front
				// instead of stacking a new one.
				intent3.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent3);
				break;
			case R.id.imageView5:
				Intent intent5= new Intent();
				intent5.setClass(getActivity(), MyMessage.class);
				intent5.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent5);
				break;
			default:
				break;
		}
	}

	public static MineFragment getInstance() {

		return instance;
	}
	@Override
	public void onDestroy() {

		super.onDestroy();
		// Unregisters this fragment from the default EventBus when it is destroyed.
		EventBus.getDefault().unregister(this);
	}

}
