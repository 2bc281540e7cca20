package com.lanrobex.chart;

/**
 * Parses a no-fill element (a:noFill) into a Bullet named after its tag, reported at the end tag.
 */
public final class NoFillParser extends ChartLeafElement {
	public interface Listener {
		void accept(Bullet fill);
	}

	private final Listener listener;
	private final Bullet fill;

	public NoFillParser(Listener listener, String name) {
		super(-1000, name);
		this.listener = listener;
		this.fill = new Bullet();
		fill.setName(name);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		listener.accept(fill);
	}
}
