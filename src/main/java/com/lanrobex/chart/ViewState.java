package com.lanrobex.chart;

/**
 * A document view's pinch zoom: while the fingers move, the view shows its drawing cache scaled
 * by zoom (kept so that the view's zoom stays within 1..5); when they lift, the view is laid out
 * anew at the new zoom.
 */
final class ViewState implements ScaleGestureHandler.ScaleCallback {
	private final DocumentView view;

	/**
	 * The scale of the cached picture against the view's zoom, 1 outside a pinch.
	 */
	float zoom = 1;

	ViewState(DocumentView view) {
		this.view = view;
	}

	@Override
	public boolean onScaleBegin2() {
		if (view.isDisabled()) {
			return false;
		}
		zoom = 1;
		view.buildDrawingCache();
		view.useScaledCache = true;
		view.setContextMode(PageView.TouchState.ScaleBegin);
		return true;
	}

	@Override
	public boolean onScale2(ScaleGestureHandler detector) {
		zoom *= detector.detector.getScaleFactor();
		zoom = Math.max(1 / view.zoomFactor, Math.min(5 / view.zoomFactor, zoom));
		view.setContextMode(PageView.TouchState.Scale);
		view.invalidate();
		return true;
	}

	@Override
	public void onScaleEnd2() {
		view.useScaledCache = false;
		view.setContextMode(PageView.TouchState.ScaleEndRendPendding);
		view.onScaleChanged(view.zoomFactor * zoom);
		zoom = 1;
	}
}
