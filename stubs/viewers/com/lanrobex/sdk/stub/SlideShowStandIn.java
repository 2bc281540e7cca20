// Stand-in for the presentation engine (none in the first commit): Apache POI reads .ppt/.pptx,
// and each slide's texts are shown on a plain card. One page is one slide.
package com.lanrobex.sdk.stub;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.apache.poi.sl.extractor.SlideShowExtractor;
import org.apache.poi.sl.usermodel.Slide;
import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.sl.usermodel.SlideShowFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes no touches, so the host's container gets the flings.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class SlideShowStandIn extends StandInController<SlideShow> {

	private final FrameLayout view;
	private final TextView slide;
	private final List<String> texts = new ArrayList<String>();

	public SlideShowStandIn(Context context) {
		super(context);
		slide = new TextView(context);
		slide.setBackgroundColor(Color.WHITE);
		slide.setTextColor(Color.BLACK);
		slide.setGravity(Gravity.CENTER);
		slide.setPadding(24, 24, 24, 24);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(24, 24, 24, 24);
		view = new FrameLayout(context);
		view.addView(slide, params);
	}

	@Override
	public View asView() {
		return view;
	}

	@Override
	protected SlideShow open(File file, String password) throws IOException {
		return SlideShowFactory.create(file, password, true);
	}

	@Override
	protected int read(SlideShow show) throws Exception {
		SlideShowExtractor extractor = new SlideShowExtractor(show);
		for (Object s : show.getSlides()) {
			texts.add(extractor.getText((Slide) s).trim());
		}
		return texts.size();
	}

	@Override
	protected void showDocument() {
	}

	@Override
	protected void showPage(int pageNumber) {
		slide.setText(texts.get(pageNumber - 1));
	}
}
