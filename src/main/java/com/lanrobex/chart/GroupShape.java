/*
 * Drawable for a group shape. It builds child drawables from the model's leaf and group children,
 * and draws them through a translation that maps child coordinates into the group. Each group
 * serves as the Scalable of its children, so scale factors multiply down through nested groups.
 * attachGroup, prepare and bind are forwarded to every child in list order.
 */
package com.lanrobex.chart;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public final class GroupShape extends AbstractGeometryDrawable implements Scalable {

	private List<AbstractGeometryDrawable> children;
	private Matrix transform2;
	private double scaleX;
	private double scaleY;

	public GroupShape(int index, ConvertedObject bi, ChartSettings2 wr,
			ImageLoader2 bl, Scalable tr, boolean isChild) {
		super(index, bi, wr, bl, tr, isChild);
		ConvertedObject pi = model;
		ShapeProperties2 ps=pi.getShapeProperties();
		long width = ps.getWidth().getAmount();
		long height = ps.getHeight().getAmount();
		long ledwidth = ps.getChildWidth().getAmount();
		long ledheight = ps.getChildHeight().getAmount();
		// This group's own scale is its extent divided by its child extent; for example, width
		// 2000 and child width 1000 give 2.0. A zero child extent falls back to 1.
		if (ledwidth != 0) {
			scaleX = (double) width / (double) ledwidth;
		} else {
			scaleX = 1;
		}
		if (ledheight != 0) {
			scaleY = (double) height / (double) ledheight;
		} else {
			scaleY = 1;
		}

		children = new ArrayList<AbstractGeometryDrawable>();
		transform2 = new Matrix();
		List<ConvertedObject> des = pi.getChildren();
		// Children that are neither a leaf nor a group are skipped.
		for (ConvertedObject object : des) {
			if (object.isLeaf()) {
				InlineFloatRenderer ps2 = new InlineFloatRenderer(shapeId,
						object, drawContext, layout, this,true);
				children.add(ps2);
			} else if (object.isGroup()) {
				GroupShape group = new GroupShape(shapeId, object, drawContext,
						layout, this,true);
				children.add(group);
			}
		}
		// The translation moves the child offset, scaled by the combined factor, to the group
		// origin. It is computed only once, here.
		transform2.setTranslate(-(float) (pi.getChildOffsetX() * getScaleX()),
				-(float) (pi.getChildOffsetY() * getScaleY()));
	}

	@Override
	public final AbstractGeometryDrawable attachGroup(LineWidthProvider lineWidthAdapter) {
		super.attachGroup(lineWidthAdapter);
		for (AbstractGeometryDrawable object : children) {
			object.attachGroup(lineWidthAdapter);
		}
		return this;
	}

	@Override
	public final void draw(Canvas canvas) {
		// The outer save keeps super.draw's canvas changes from reaching the caller, and the inner
		// save scopes the child translation. Each child also gets its own save, so one child's
		// changes do not affect the next.
		canvas.save();
		super.draw(canvas);
		canvas.save();
		canvas.concat(transform2);
		for (AbstractGeometryDrawable object : children) {
			canvas.save();
			object.draw(canvas);
			canvas.restore();
		}
		canvas.restore();
		canvas.restore();
	}

	@Override
	public final double getScaleY() {
		// Multiplies the value of getScaleY2 by this group's own vertical factor.
		return getScaleY2() * scaleY;
	}

	@Override
	public final double getScaleX() {
		// Multiplies the value of getScaleX2 by this group's own horizontal factor.
		return getScaleX2() * scaleX;
	}

	@Override
	public final InlineFloatRenderer measure(int width, int height) {
		// Returns the first child hit in list order, descending into nested groups, or null if
		// there is none.
		for (AbstractGeometryDrawable object : children) {
			InlineFloatRenderer rst = object.measure(width, height);
			if (rst != null)
				return rst;
		}
		return null;
	}

	@Override
	public final void prepare() {
		for (AbstractGeometryDrawable object : children) {
			object.prepare();
		}
	}

	@Override
	public final void bind(WordView vw) {
		for (AbstractGeometryDrawable object : children) {
			object.bind(vw);
		}
	}

}
