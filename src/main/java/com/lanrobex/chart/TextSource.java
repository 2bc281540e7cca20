package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The editable text of a document with what lies over it: character and paragraph properties per
 * position, annotations (bookmarks) and fields, each over a range, and the pictures it holds.
 * Typed text takes the character properties of the text before it and the paragraph it goes into.
 */
public class TextSource extends TextBuffer {
	private static final LinkTarget NONE = new LinkTarget();

	/** The styles and fonts its properties refer to; set by the document that owns it. */
	public ChartSettings2 settings;

	private final ArrayList<LinkTarget> spans = new ArrayList<LinkTarget>();
	private final ArrayList<LinkTarget> paragraphs = new ArrayList<LinkTarget>();
	final AnnotationStore<AnnotationProperties> annotations = new AnnotationStore<AnnotationProperties>();
	private final AnnotationStore<ChunkProperties> fields = new AnnotationStore<ChunkProperties>();
	final List<ImageResource> sources = new ArrayList<ImageResource>();
	private final PartTracker partTracker = new PartTracker();

	/**
	 * Told of the parts of a document as it is read into this text.
	 */
	public final PartTracker getPartTracker() {
		return partTracker;
	}

	public final void insertText(int offset, String s) {
		synchronized (getLock()) {
			int n = s.length();
			LinkTarget span = offset > 0 ? spans.get(offset - 1) : offset < spans.size() ? spans.get(offset) : NONE;
			LinkTarget paragraph = offset < paragraphs.size() ? paragraphs.get(offset)
					: offset > 0 ? paragraphs.get(offset - 1) : NONE;
			text.insert(offset, s);
			spans.addAll(offset, Collections.nCopies(n, span));
			paragraphs.addAll(offset, Collections.nCopies(n, paragraph));
			annotations.shift(offset, n);
			fields.shift(offset, n);
		}
	}

	public final void delete(int offset, int count) {
		synchronized (getLock()) {
			text.delete(offset, offset + count);
			spans.subList(offset, offset + count).clear();
			paragraphs.subList(offset, offset + count).clear();
			annotations.shift(offset, -count);
			fields.shift(offset, -count);
		}
	}

	/**
	 * Copies [from, to) with its character and paragraph properties, and the fields and bookmarks
	 * that lie within it, to the end of registry's main text.
	 */
	public final void exportTo(int from, int to, PartRegistry registry) {
		registry.mainPart.insertFrom(this, from, to, registry.mainPart.length());
	}

	/**
	 * Inserts registry's main text with its properties at offset; returns its length.
	 */
	public final int insertPart(PartRegistry registry, int offset) {
		TextSource source = registry.mainPart;
		insertFrom(source, 0, source.length(), offset);
		return source.length();
	}

	private void insertFrom(TextSource source, int from, int to, int offset) {
		synchronized (getLock()) {
			text.insert(offset, source.text, from, to);
			spans.addAll(offset, source.spans.subList(from, to));
			paragraphs.addAll(offset, source.paragraphs.subList(from, to));
			annotations.shift(offset, to - from);
			fields.shift(offset, to - from);
			copyEntries(source.annotations, annotations, from, to, offset);
			copyEntries(source.fields, fields, from, to, offset);
		}
	}

	/**
	 * Adds to target the entries of source that lie within [from, to], moved from from to offset.
	 */
	private static <T extends LinkTarget> void copyEntries(AnnotationStore<T> source, AnnotationStore<T> target,
			int from, int to, int offset) {
		for (AnnotationStore.Entry<T> e : new ArrayList<AnnotationStore.Entry<T>>(source.entries)) {
			if (e.start >= from && e.end <= to) {
				target.add(e.value, e.start - from + offset, e.end - from + offset);
			}
		}
	}

	/**
	 * Puts props over [start, start + count): an annotation or a field over the range, paragraph
	 * properties into its paragraphs, other properties into its characters.
	 */
	public final void applyProperties(int start, int count, LinkTarget props) {
		if (props instanceof AnnotationProperties) {
			annotations.add((AnnotationProperties) props, start, start + count);
		} else if (props instanceof ChunkProperties) {
			fields.add((ChunkProperties) props, start, start + count);
		} else if (props instanceof ParagraphProperties) {
			applyParagraphProperties(start, count, (ParagraphProperties) props);
		} else {
			merge(spans, start, count, props);
		}
	}

	public final void applyParagraphProperties(int start, int count, ParagraphProperties props) {
		merge(paragraphs, start, count, props);
	}

	/**
	 * Drops the character properties of [start, start + count).
	 */
	public final void clearSpans(int start, int count) {
		synchronized (getLock()) {
			Collections.fill(spans.subList(start, start + count), NONE);
		}
	}

	/**
	 * Drops the paragraph properties of [start, start + count).
	 */
	public final void clearProperties(int start, int count) {
		synchronized (getLock()) {
			Collections.fill(paragraphs.subList(start, start + count), NONE);
		}
	}

	/**
	 * Each run of the range gets a copy of its properties with props put over them, so runs that
	 * shared properties still share them.
	 */
	private void merge(ArrayList<LinkTarget> runs, int start, int count, LinkTarget props) {
		synchronized (getLock()) {
			LinkTarget old = null, merged = null;
			for (int i = start; i < start + count; i++) {
				if (runs.get(i) != old) {
					old = runs.get(i);
					merged = new LinkTarget();
					old.copyTo(merged);
					props.copyTo(merged);
				}
				runs.set(i, merged);
			}
		}
	}

	/**
	 * The character or paragraph properties at position; the end of the text has none.
	 */
	public final LinkTarget getProperties(int position, PropertyKind kind) {
		List<LinkTarget> runs = runs(kind);
		return position < runs.size() ? runs.get(position) : NONE;
	}

	/**
	 * How many positions from position on share its properties; 1 at the end of the text.
	 */
	public final int getRunLength(int position, PropertyKind kind) {
		List<LinkTarget> runs = runs(kind);
		if (position >= runs.size()) {
			return 1;
		}
		LinkTarget props = runs.get(position);
		int end = position + 1;
		while (end < runs.size() && runs.get(end) == props) {
			end++;
		}
		return end - position;
	}

	private List<LinkTarget> runs(PropertyKind kind) {
		return kind == PropertyKind.paragraphProperties ? paragraphs : spans;
	}

	/**
	 * The fields that end after position, in the order they were put.
	 */
	public final PropertyIterator<ChunkProperties> chunksFrom(int position) {
		List<ChunkProperties> chunks = new ArrayList<ChunkProperties>();
		for (AnnotationStore.Entry<ChunkProperties> e : fields.entries) {
			if (e.end > position) {
				chunks.add(e.value);
			}
		}
		return new PropertyIterator<ChunkProperties>(chunks);
	}

	/**
	 * The fields over position (start <= position < end), in the order they were put.
	 */
	public final List<AnnotationStore.Entry<ChunkProperties>> getRangesAt(int position) {
		List<AnnotationStore.Entry<ChunkProperties>> ranges = new ArrayList<AnnotationStore.Entry<ChunkProperties>>();
		for (AnnotationStore.Entry<ChunkProperties> e : fields.entries) {
			if (e.start <= position && position < e.end) {
				ranges.add(e);
			}
		}
		return ranges;
	}

	/**
	 * The fields over position, in the order they were put.
	 */
	public final PropertyIterator<ChunkProperties> getFieldsAt(int position) {
		List<ChunkProperties> chunks = new ArrayList<ChunkProperties>();
		for (AnnotationStore.Entry<ChunkProperties> e : getRangesAt(position)) {
			chunks.add(e.value);
		}
		return new PropertyIterator<ChunkProperties>(chunks);
	}

	/**
	 * Whether a comment is anchored at position. The readers put no comment marks into the text
	 * (BodyConverter passes over commentRangeStart/End and reads no w:commentReference), so none
	 * is found.
	 */
	public final boolean hasCommentAt(int position) {
		return false;
	}

	/**
	 * The first annotation named name, or null.
	 */
	public final AnnotationStore.Entry<AnnotationProperties> findAnnotation(String name) {
		return annotations.find(name);
	}

	public final void removeAnnotation(AnnotationStore.Entry<AnnotationProperties> entry) {
		annotations.remove(entry);
	}

	/**
	 * Keeps a picture the text shows; returns its index.
	 */
	public final int registerSource(ImageResource source) {
		sources.add(source);
		return sources.size() - 1;
	}

	/**
	 * The starts and ends of the fields over [start, end), in text order; a field that begins
	 * before start comes first, at its own start.
	 */
	public final FieldIterator fieldIterator(int start, int end) {
		List<int[]> events = new ArrayList<int[]>();
		List<AnnotationStore.Entry<ChunkProperties>> entries = fields.entries;
		for (int i = 0; i < entries.size(); i++) {
			AnnotationStore.Entry<ChunkProperties> e = entries.get(i);
			if (e.start < e.end && e.start < end && e.end > start) {
				// at one position ends come before starts, and outer starts before inner ones
				events.add(new int[] { e.start, 1, -e.end, i });
				events.add(new int[] { e.end, 0, 0, i });
			}
		}
		Collections.sort(events, new Comparator<int[]>() {
			@Override
			public int compare(int[] a, int[] b) {
				for (int k = 0; k < 3; k++) {
					if (a[k] != b[k]) {
						return a[k] < b[k] ? -1 : 1;
					}
				}
				return 0;
			}
		});
		return new FieldIterator(events, entries);
	}

	/**
	 * The text with its properties, annotations and fields as they stand now.
	 */
	public final State saveState() {
		synchronized (getLock()) {
			return new State(text.toString(), spans, paragraphs, annotations.entries, fields.entries);
		}
	}

	/**
	 * Puts back the text with its properties, annotations and fields as state holds them.
	 */
	public final void restoreState(State state) {
		synchronized (getLock()) {
			text.setLength(0);
			text.append(state.text);
			spans.clear();
			spans.addAll(state.spans);
			paragraphs.clear();
			paragraphs.addAll(state.paragraphs);
			State.copy(state.annotations, annotations.entries);
			State.copy(state.fields, fields.entries);
		}
	}

	/**
	 * A copy of a TextSource's content, kept apart from later edits.
	 */
	public static final class State {
		final String text;
		final List<LinkTarget> spans;
		final List<LinkTarget> paragraphs;
		final List<AnnotationStore.Entry<AnnotationProperties>> annotations = new ArrayList<AnnotationStore.Entry<AnnotationProperties>>();
		final List<AnnotationStore.Entry<ChunkProperties>> fields = new ArrayList<AnnotationStore.Entry<ChunkProperties>>();

		State(String text, List<LinkTarget> spans, List<LinkTarget> paragraphs,
				List<AnnotationStore.Entry<AnnotationProperties>> annotations,
				List<AnnotationStore.Entry<ChunkProperties>> fields) {
			this.text = text;
			this.spans = new ArrayList<LinkTarget>(spans);
			this.paragraphs = new ArrayList<LinkTarget>(paragraphs);
			copy(annotations, this.annotations);
			copy(fields, this.fields);
		}

		/**
		 * Entries move with edits, so each is copied.
		 */
		static <T> void copy(List<AnnotationStore.Entry<T>> from, List<AnnotationStore.Entry<T>> to) {
			to.clear();
			for (AnnotationStore.Entry<T> e : from) {
				to.add(new AnnotationStore.Entry<T>(e.value, e.start, e.end));
			}
		}
	}

	/**
	 * Field boundaries in order: next() gives the field that starts or ends at nextPosition().
	 */
	public static final class FieldIterator {
		private final List<int[]> events;
		private final List<AnnotationStore.Entry<ChunkProperties>> entries;
		private int next;

		FieldIterator(List<int[]> events, List<AnnotationStore.Entry<ChunkProperties>> entries) {
			this.events = events;
			this.entries = entries;
		}

		public final boolean hasNext() {
			return next < events.size();
		}

		public final int nextPosition() {
			return events.get(next)[0];
		}

		public final AnnotationStore.Entry<ChunkProperties> next() {
			return entries.get(events.get(next++)[3]);
		}
	}
}
