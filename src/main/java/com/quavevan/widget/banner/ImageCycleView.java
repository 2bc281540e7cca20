package com.quavevan.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavevan.model.MaterialsLibTeaching;

import java.util.ArrayList;

/**
 * 广告轮播：ViewPager 显示图片，每 4 秒自动翻页
 */
public class ImageCycleView extends FrameLayout {
	private static final long CYCLE_DELAY = 4000;
	private ViewPager mViewPager;
	private ArrayList<MaterialsLibTeaching> mList = new ArrayList<MaterialsLibTeaching>();
	private ImageCycleViewListener mListener;

	public ImageCycleView(Context context) {
		this(context, null);
	}

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mViewPager = new ViewPager(context);
		addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * 设置要显示的图片
	 */
	public void setImageResources(ArrayList<MaterialsLibTeaching> list, ImageCycleViewListener listener) {
		mList = list == null ? new ArrayList<MaterialsLibTeaching>() : list;
		mListener = listener;
		mViewPager.setAdapter(new CycleAdapter());
		removeCallbacks(mCycle);
		postDelayed(mCycle, CYCLE_DELAY);
	}

	private Runnable mCycle = new Runnable() {
		@Override
		public void run() {
			if (mList.size() > 1) {
				mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mList.size());
			}
			postDelayed(mCycle, CYCLE_DELAY);
		}
	};

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		removeCallbacks(mCycle);
		postDelayed(mCycle, CYCLE_DELAY);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeCallbacks(mCycle);
	}

	private class CycleAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mListener.onImageClick(position, v);
				}
			});
			container.addView(imageView);
			mListener.displayImage(mList.get(position).getPictureUrl(), imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	public interface ImageCycleViewListener {
		/**
		 * 单击图片
		 */
		void onImageClick(int position, View imageView);

		/**
		 * 加载图片
		 */
		void displayImage(String imageURL, ImageView imageView);
	}
}
