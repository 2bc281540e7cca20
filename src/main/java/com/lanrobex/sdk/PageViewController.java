package com.lanrobex.sdk;

/**
 * A viewer shown page by page. Pages are numbered from 1; gotoPage returns false for a number
 * outside 1..getPageCount() and then changes nothing.
 */
public interface PageViewController extends DocumentViewController {

	void setPageChangedListener(PageChangedListener listener);

	void nextPage();

	void prevPage();

	boolean gotoPage(int pageNumber);

	int getCurrentPage();

	int getPageCount();

	interface PageChangedListener {
		void onPageChanged(int pageNumber) throws Exception;
	}
}
