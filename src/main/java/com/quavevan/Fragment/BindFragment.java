/*
 * Sends two typed codes to the server through NetEngine.recharge. The first code can also be
 * filled in from a scan result. The scan button starts CaptureActivity from the outermost parent
 * fragment, and a matching result writes the scanned id into the first field. While the request
 * runs, a reusable loading dialog is shown. The server's message is then shown in a toast, and the
 * shared MineFragment instance is asked to reload its list.
 */
package com.quavevan.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quavevan.R;
import com.quavevan.scanner.CaptureActivity;
import com.quavevan.ui.Mine;
import com.quavevan.util.NetEngine;
import com.quavevan.util.T;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BindFragment extends Fragment implements OnClickListener {

	private View view;
	private Button btnMa = null;
	private TextView tvSubmit = null, text1;
	private EditText etMing = null;
	private EditText etAn = null;
	/**
	 * Loading dialog created on the first request and reused for later ones.
	 */
	private LoadingFragment fragment;
	private Mine mine = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.bind_layout, null, true);
		/****************************/
		btnMa = (Button) view.findViewById(R.id.sao);
		text1 = (TextView) view.findViewById(R.id.text1);
		btnMa.setOnClickListener(this);
		etMing = (EditText) view.findViewById(R.id.etming);
		etAn = (EditText) view.findViewById(R.id.etan);
		View view_keyfu = view.findViewById(R.id.tv_tv3);
		view_keyfu.setOnClickListener(this);
		// Characters 74 to 78 of the prompt text are coloured red, because the span end is
		// exclusive. setSpan throws if the text is shorter than 79 characters.
		SpannableStringBuilder ssbuilder = new SpannableStringBuilder(text1.getText().toString());
		ForegroundColorSpan fcspan = new ForegroundColorSpan(Color.RED);
		ssbuilder.setSpan(fcspan, 74, 79, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		text1.setText(ssbuilder);
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only accepts request code 101, which the scan button sends, together with result code
		// 102 and a non-empty "id" extra. Any other result leaves the field unchanged.
		if (requestCode == 101 && resultCode == 102 && data != null) {
			String id = data.getStringExtra("id");
			if (!TextUtils.isEmpty(id)) {
				etMing.setText(id);
				etMing.requestFocus();
				Toast.makeText(getActivity(), "扫码成功，请点击确定进行绑定课程", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sao:
			// 扫码
			Intent intent = new Intent();
			// A scan area of 600 by 600 is passed as extras; the explicit class set below decides
			// which activity opens.
			intent.setAction("com.qttd.tll.client.android.SCAN");
			intent.putExtra("SCAN_WIDTH", 600);// 扫描的宽度
			intent.putExtra("SCAN_HEIGHT", 600);// 扫描的高度
			intent.setClass(getActivity(), CaptureActivity.class);
			// Started from the outermost parent fragment rather than from this nested one, using
			// the same request code 101 that onActivityResult checks.
			getRootFragment().startActivityForResult(intent, 101);
			break;
		case R.id.tv_tv3:
			requstData();
			break;
		}
	}

	public void requstData() {
		String mingMa = etMing.getText().toString();
		String anMa = etAn.getText().toString();
		// The request is sent when at least one of the two codes is filled; the prompt is shown
		// only when both are empty.
		if (!TextUtils.isEmpty(mingMa) || !TextUtils.isEmpty(anMa)) {
			NetEngine.recharge(getActivity(), mingMa, anMa, new AsyncHttpResponseHandler() {
				@Override
				public void onStart() {
					super.onStart();
					// onStart shows the shared dialog unless it is already visible, and onFinish
					// below hides it again after both success and failure.
					if (fragment == null) {
						fragment = new LoadingFragment();
					}
					if (!fragment.isVisible()) {
						fragment.show(getFragmentManager(), "123");
					}
				}

				@Override
				public void onSuccess(int paramInt, Header[] paramArrayOfHeader, byte[] paramArrayOfByte) {
					String json = new String(paramArrayOfByte);
					Log.i("info", json);
					try {
						// The reply is a JSON array, and its first object carries a "message" text
						// that is shown when non-empty.
						JSONArray array = new JSONArray(json);
						JSONObject jsonObject = array.optJSONObject(0);
						String errmsg = jsonObject.optString("message");

						if (!TextUtils.isEmpty(errmsg)) {
							T.showShort(getActivity(), errmsg);
						}
						// The shared MineFragment list is reloaded only while this fragment is
						// visible.
						if (isVisible()) {
							MineFragment.getInstance().refreshList();
						}
					} catch (JSONException e) {
						// A reply that cannot be parsed as a JSON array is reported to the user as
						// a failed recharge.
						e.printStackTrace();
						T.showShort(getActivity(), "充值失败");
					}
				}

				@Override
				public void onFailure(int paramInt, Header[] paramArrayOfHeader, byte[] paramArrayOfByte, Throwable paramThrowable) {
					T.showShort(getActivity(), "充值失败，请稍后再试");
				}

				@Override
				public void onFinish() {
					super.onFinish();
					if (fragment.isVisible()) {
						fragment.dismiss();
					}
				}
			});
		} else {
			T.showShort(getActivity(), "请输入明码或者暗码");
		}
	}

	/**
	 * Climbs through getParentFragment until it reaches a fragment with no parent. Requires this
	 * fragment to be nested, because the first parent is used without a null check.
	 */
	private Fragment getRootFragment() {
		Fragment fragment = getParentFragment();
		while (true) {
			if (fragment.getParentFragment() != null) {
				fragment = fragment.getParentFragment();
			} else {
				break;
			}
		}
		return fragment;
	}

}
