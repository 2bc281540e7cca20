/*
 * Builds a LineSpacing named after its element from spcPct and spcPts children, giving each its
 * own leaf parser with this object as the listener, and skips other children. The leaf results
 * return through the two accept methods and go to addChild. The finished LineSpacing reaches the
 * listener in finish.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SpacingParser extends ChartElement implements SpacingPercentParser.SpacingPercentListener, SpacingPointsParser.SpacingPointsListener {

	public interface SpacingListener {
		void accept(LineSpacing spacing);
	}

	private SpacingListener listener;
	private LineSpacing spacing;

	public SpacingParser(SpacingListener listener, String name) {
		super(-1000, name);
		this.listener = listener;
		this.spacing = new LineSpacing();
		// The name is the local name chosen by the caller, for example lnSpc, spcBef or spcAft
		// from ParagraphPropertiesParser, and it is the only thing that tells those results apart.
		spacing.setName(name);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		listener.accept(spacing);
	}

	@Override
	public final void startElement(String tagName, Attributes attributes,
			ParseContext context) throws ParseException2 {
		super.startElement(tagName, attributes, context);
	}

	@Override
	public final void startChild(ParseContext context, String name, Attributes attributes) throws SAXException {
		final String localName = localName(name, context);

		if ("spcPct".equals(localName)) {
			this.startChild(new SpacingPercentParser(this, localName), context, name, attributes);
		} else if ("spcPts".equals(localName)) {
			this.startChild(new SpacingPointsParser(this, localName), context, name, attributes);
		} else {
			// Any child other than spcPct or spcPts goes to context.skip(), so it adds nothing. An
			// element with no recognised child still delivers an empty LineSpacing.
			context.skip();
		}
	}

	@Override
	public final void accept(SpacingPoints points) {
		spacing.addChild(points);
	}

	@Override
	public final void accept(SpacingPercent percent) {
		spacing.addChild(percent);
	}

}
