/*
 * Draws a score as large centred text inside an outlined circle, followed by a smaller "分" suffix.
 * setScore stores the text and invalidates, and onDraw recomputes all geometry from the measured
 * size on each pass. The view therefore needs no state beyond the score string and the padding
 * fixed at construction.
 */
package com.quavevan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class  ScoreView extends View{
	private Paint mPaint;
	private int height;
	private int width;
	private String score;
	private DisplayMetrics dm;
	private int padding;
	public ScoreView(Context context,AttributeSet attrs,int defStyle){
		super(context,attrs,defStyle);
		mPaint=new Paint();
		height=0;
		width=0;
		dm=null;
		score="00";
		padding=0;
		dm=getResources().getDisplayMetrics();
		// Insets the drawing by 2dp, e.g. 6px at density 3, so the circle's stroke stays inside
		// the view.
		padding = (int) (2 * dm.density);
	}
	public ScoreView(Context context){
		this(context,null);
	}
	public ScoreView(Context context,AttributeSet attrs){
		this(context,attrs,0);
	}
	public void setScore(int score){
		setScore(String.valueOf(score));
	}
	public void setScore(String score){
		this.score=score;
		invalidate();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Subtracting padding here and adding half back in drawCircle puts the centre at exactly
		// half the measured size, e.g. height 100 and padding 6 give centre 50 and radius 47,
		// leaving 3px above and below.
		height = this.getMeasuredHeight() - padding;
		width = this.getMeasuredWidth() - padding;
		mPaint.setAntiAlias(true);
		mPaint.setColor(Color.parseColor("#27414c"));
		mPaint.setStrokeWidth(1 * dm.density);
		mPaint.setStyle(Paint.Style.STROKE);
		// Centre x uses width and centre y uses height, and the radius is half the height.
		canvas.drawCircle(width / 2 + padding * 0.5f,height / 2+padding*0.5f, height / 2, mPaint);
		
		mPaint.setTextSize(sp2px(this.getContext(), 45));// 设置字体大小
		mPaint.setColor(Color.parseColor("#2cc8a1"));
		mPaint.setStrokeWidth(0);
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		// Line height comes from the font metrics, rounded up plus one pixel; only a third of it
		// is used below to place the baseline.
		int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
		textHeight += 1;
		int textWidth = (int) mPaint.measureText(score);
		mPaint.setFakeBoldText(false);// 设置是否为粗体文字
		// Centres the score on width/2. A baseline a third of the text height below the middle
		// roughly centres it vertically.
		canvas.drawText(score, width / 2 -textWidth/2,height/2+textHeight/3,
				mPaint);
		
		mPaint.setColor(Color.BLACK);
		mPaint.setTextSize(sp2px(this.getContext(), 16));// 设置字体大小
		fm = mPaint.getFontMetrics();
		int textHeight1 = (int) Math.ceil(fm.descent - fm.ascent);
		textHeight1 += 1;
		// The suffix starts at the score's right edge, and its baseline sits 0.1333 of its own
		// line height above the score's baseline.
		canvas.drawText("分",width / 2 + textWidth / 2,height/2+textHeight/3-textHeight1*0.1333f,
				mPaint);
	}
	/**
	 * Converts sp to whole pixels with rounding, e.g. 45sp at scaledDensity 2.0 gives 90.5,
	 * truncated to 90.
	 */
	public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
