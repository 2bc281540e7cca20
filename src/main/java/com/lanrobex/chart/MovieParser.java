package com.lanrobex.chart;

/**
 * Reads a movie element of a pict into an AnyIgnored named after its tag, reported at the end tag;
 * its attributes and children are not read.
 */
public final class MovieParser extends ChartLeafElement {
	public interface Listener {
		void onMovie(AnyIgnored movie);
	}

	private final Listener listener;
	private final AnyIgnored movie;

	public MovieParser(Listener listener, String name) {
		super(name);
		this.listener = listener;
		this.movie = new AnyIgnored();
		movie.setName(name);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		listener.onMovie(movie);
	}
}
