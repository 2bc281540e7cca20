package com.lanrobex.chart;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A document's parts: its main text, the styles, fonts and colours its text refers to, the parts
 * its properties refer to by index (pictures, lists...) and the names of the parts it was read
 * from. A registry opened on a CacheStore's location takes the main text the last one finished
 * there left (kept in memory, as the store keeps it).
 */
public class PartRegistry implements ChartSettings2 {
	public final TextSource mainPart;
	public final List<String> partNames = new ArrayList<String>();
	public final List<String> fonts = new ArrayList<String>();
	public ColorScheme colorScheme = ThemeColors.defaultColorScheme();
	private final Styles styles = new Styles();
	private final List<Object> parts = new ArrayList<Object>();
	private final File location;
	private int mode;

	/** What format handlers write this registry's document into; made once, on the first load. */
	public DocumentBuilder documentBuilder;

	/**
	 * What a format handler keeps to read the parts from on demand, if anything; a save that does
	 * not reload drops it, as the file it was read from has been overwritten.
	 */
	public Object cachedSource;

	/**
	 * 1 when the registry took the text kept at its location, else 0. (2 would be kept parts that
	 * cannot be read; kept in memory, they always can.)
	 */
	public int status;

	/**
	 * How many edits of the main text were begun (or replayed) so far.
	 */
	public int depth;

	/**
	 * With reopen, takes the main text kept at location, if there is one; else starts empty.
	 */
	public PartRegistry(File location, boolean reopen) {
		this.location = location;
		Object kept = reopen ? CacheStore.saved.get(location) : null;
		if (kept instanceof PartRegistry) {
			mainPart = ((PartRegistry) kept).mainPart;
			status = 1;
		} else {
			mainPart = new TextSource();
			mainPart.settings = this;
		}
	}

	/**
	 * Mode 1 opens the registry for writing: only then does finish keep it.
	 */
	public final void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * With keep 1, and in mode 1, leaves the main text at the location for the next registry
	 * opened there.
	 */
	public final void finish(int keep) {
		if (keep == 1 && mode == 1) {
			CacheStore.saved.put(location, this);
		}
	}

	/**
	 * Lets go of the parts; with keep 0 what is kept at the location goes too.
	 */
	public final void release(int keep) throws IOException {
		if (keep == 0) {
			CacheStore.saved.remove(location);
		}
	}

	/**
	 * Starts an edit of the main text.
	 */
	public final void beginEdit() {
		depth++;
	}

	/**
	 * Ends the edit begun last and records the main text as it left it.
	 */
	public final HistoryEntry endEdit() {
		return new HistoryEntry(mainPart, mainPart.saveState());
	}

	/**
	 * Keeps part and returns the index the text's properties refer to it by.
	 */
	public final int addPart(Object part) {
		parts.add(part);
		return parts.size() - 1;
	}

	@SuppressWarnings("unchecked")
	public final <T> T getPart(int index) {
		return (T) parts.get(index);
	}

	@Override
	public final TextBuffer getTextBuffer() {
		return mainPart;
	}

	@Override
	public final Styles getStyles() {
		return styles;
	}

	/**
	 * The font with index, or "" (the default font) when there is none: CharProperties' typeface
	 * cache takes no null name.
	 */
	@Override
	public final String getFontName(int index) {
		return index >= 0 && index < fonts.size() ? fonts.get(index) : "";
	}

	@Override
	public final ColorScheme getColorScheme() {
		return colorScheme;
	}
}
