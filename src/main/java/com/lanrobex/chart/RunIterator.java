package com.lanrobex.chart;

import java.util.Vector;

/**
 * Walks a text's paragraph runs, character runs and fields together. The caller sets offset and
 * calls the advance method of each kind that changed; as a SpanStack it gives the fields open at
 * offset, a field without a code (key 700) counting as skipped.
 */
final class RunIterator extends SpanStack {
	final TextSource text;
	int offset;
	final RunAttributes attributeRun = new RunAttributes();
	final TextPropertyCursor propertyRun = new TextPropertyCursor();
	boolean attributeRunChanged;
	boolean propertyRunChanged;
	boolean fieldsChanged;
	TextSource.FieldIterator fieldIterator;
	Vector<LinkTarget> openFields;
	Vector<Boolean> openFieldStates;
	Vector<Integer> openFieldStarts;

	RunIterator(TextSource text) {
		this.text = text;
	}

	final void advanceAttributeRun() {
		attributeRun.load(text, offset);
	}

	final void advancePropertyRun() {
		propertyRun.spanBegin(text.settings, text, offset);
	}

	/**
	 * Opens the fields that start at or before offset and closes those that end there.
	 */
	final void advanceFields() {
		while (fieldIterator.hasNext() && fieldIterator.nextPosition() <= offset) {
			AnnotationStore.Entry<ChunkProperties> field = fieldIterator.next();
			int i = openFields.indexOf(field.value);
			if (i >= 0) {
				openFields.remove(i);
				openFieldStates.remove(i);
				openFieldStarts.remove(i);
			} else {
				openFields.add(field.value);
				openFieldStates.add(field.value.get(700) == null);
				openFieldStarts.add(field.start);
			}
		}
	}

	@Override
	public final int size() {
		return openFields == null ? 0 : openFields.size();
	}

	@Override
	public final LinkTarget get(int i) {
		return openFields.get(i);
	}

	@Override
	public final boolean isSkipped(int i) {
		return openFieldStates.get(i);
	}
}
