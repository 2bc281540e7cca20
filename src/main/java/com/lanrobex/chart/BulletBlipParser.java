package com.lanrobex.chart;

/**
 * Parses a:buBlip into a TabStops named after its tag, reported at the end tag; its blip is
 * skipped.
 */
public final class BulletBlipParser extends ChartElement {
	public interface Listener {
		void accept(TabStops blip);
	}

	private final Listener listener;
	private final TabStops blip;

	public BulletBlipParser(Listener listener, String name) {
		super(-1000, name);
		this.listener = listener;
		this.blip = new TabStops();
		blip.setName(name);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		listener.accept(blip);
	}
}
