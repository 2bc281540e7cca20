package com.lanrobex.chart;

import android.content.Context;

/**
 * The layout's settings shared by all its lines and edits: which state of a revised document is
 * shown (the view's revising style), and with it whether edits are marked as revisions.
 */
public final class LayoutConfig {
	private static final LayoutConfig instance = new LayoutConfig();

	/**
	 * The state of the revisions the layout shows; a new view shows the original with its revisions.
	 */
	public PageView.ReviewState reviewState = PageView.ReviewState.OriginalShowReviStat;

	private Context context;

	private LayoutConfig() {
	}

	public static LayoutConfig getInstance() {
		return instance;
	}

	/**
	 * Starts a new view's layout with the state a new view shows.
	 */
	public static void init(Context context) {
		instance.reviewState = PageView.ReviewState.OriginalShowReviStat;
		instance.context = context;
	}

	/**
	 * The context of the view that started the layout, for the texts laid out apart from its
	 * document (WordLayoutView).
	 */
	public Context getDefaults() {
		return context;
	}

	/**
	 * Whether the revisions are shown, so that an edit is marked as inserted or deleted text
	 * rather than done outright.
	 */
	public boolean isReviewMode() {
		return reviewState == PageView.ReviewState.OriginalShowReviStat
				|| reviewState == PageView.ReviewState.FinalShowReviStat;
	}
}
