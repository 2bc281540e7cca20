package com.lanrobex.chart;

/**
 * Parses a gradient fill (a:gradFill) into a Connector named after its tag, reported at the end
 * tag. Its stops, direction and tile rectangle have no parser and are skipped.
 */
public final class GradFillParser extends ChartLeafElement {
	public interface Listener {
		void accept(Connector fill);
	}

	private final Listener listener;
	private final Connector fill;

	public GradFillParser(Listener listener, String name) {
		super(-1000, name);
		this.listener = listener;
		this.fill = new Connector();
		fill.setName(name);
	}

	@Override
	protected final void end(ParseContext context) throws ParseException2 {
		super.end(context);
		listener.accept(fill);
	}
}
