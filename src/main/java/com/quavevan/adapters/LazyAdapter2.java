package com.quavevan.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavevan.R;
import com.quavevan.data.ImageLoader;
import com.quavevan.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 资源列表的适配器：每行显示标题、资源信息（title、artist）和图标。图标按 type（资源的 viewer 类型码）取自带图片，
 * 图片类资源（无自带图片）则在线加载 thumb_url。
 */
public class LazyAdapter2 extends BaseAdapter {

	/**
	 * Each entry maps keys such as title, artist, type and thumb_url to strings.
	 */
	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	private ImageLoader imageLoader;

	public LazyAdapter2(Activity a, ArrayList<HashMap<String, String>> d) {
		activity = a;
		data = d;
		// Each adapter gets its own instance of the app's ImageLoader, not a shared one.
		imageLoader = new ImageLoader();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No holder is used, so every bind looks up all three views again.
		View vi = convertView;
		if (vi == null)
			vi = activity.getLayoutInflater().inflate(R.layout.item_resource, null);

		TextView title = (TextView) vi.findViewById(R.id.tv_res_title);
		TextView artist = (TextView) vi.findViewById(R.id.tv_res_info);
		ImageView thumbImage = (ImageView) vi.findViewById(R.id.iv_res_icon);

		HashMap<String, String> song = data.get(position);
		// A missing key yields null, which leaves the TextView empty.
		title.setText(song.get("title"));
		artist.setText(song.get("artist"));

		// A result of 0 means the type has no bundled icon, and only then is thumb_url loaded from
		// the network. Any other value is set directly as the image resource.
		int imageid = ResourceUtil.getDefaultImage4Type(song.get("type"));
		if (imageid == 0)
			imageLoader.displayImage(song.get("thumb_url"), thumbImage);
		else
			thumbImage.setImageResource(imageid);
		return vi;
	}
}
