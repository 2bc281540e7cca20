// Stand-in for the PDF engine (none in the first commit): PDFBox reads the text of each page,
// and the pages are shown one under the other as plain cards in a scrolling view.
package com.lanrobex.sdk.stub;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanrobex.sdk.PDFController;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The current page is the one at the top of the view, or the last one once scrolled to the end.
 */
public class PdfStandIn extends StandInController<PDDocument> implements PDFController {

	private final PagesView view;
	private final LinearLayout pages;
	private final List<String> texts = new ArrayList<String>();
	private boolean scrollingToPage;

	public PdfStandIn(Context context) {
		super(context);
		pages = new LinearLayout(context);
		pages.setOrientation(LinearLayout.VERTICAL);
		view = new PagesView(context);
		view.setBackgroundColor(Color.LTGRAY);
		view.addView(pages);
	}

	@Override
	public View asView() {
		return view;
	}

	@Override
	protected PDDocument open(File file, String password) throws IOException {
		return PDDocument.load(file, password == null ? "" : password);
	}

	@Override
	protected int read(PDDocument document) throws Exception {
		PDFTextStripper stripper = new PDFTextStripper();
		for (int i = 1; i <= document.getNumberOfPages(); i++) {
			stripper.setStartPage(i);
			stripper.setEndPage(i);
			texts.add(stripper.getText(document).trim());
		}
		return texts.size();
	}

	@Override
	protected void showDocument() {
		for (String text : texts) {
			TextView page = new TextView(context);
			page.setText(text);
			page.setTextColor(Color.BLACK);
			page.setBackgroundColor(Color.WHITE);
			page.setPadding(24, 24, 24, 24);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(16, 16, 16, 0);
			pages.addView(page, params);
		}
	}

	@Override
	protected void showPage(int pageNumber) {
		scrollingToPage = true;
		view.scrollTo(0, pages.getChildAt(pageNumber - 1).getTop());
		scrollingToPage = false;
	}

	private class PagesView extends ScrollView {

		PagesView(Context context) {
			super(context);
		}

		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {
			super.onScrollChanged(l, t, oldl, oldt);
			if (scrollingToPage || getPageCount() == 0)
				return;
			int page = 1;
			for (int i = 0; i < pages.getChildCount(); i++) {
				if (pages.getChildAt(i).getTop() <= t)
					page = i + 1;
			}
			if (!canScrollVertically(1))
				page = getPageCount();
			pageShown(page);
		}
	}
}
