/*
 * Handles a touch release only. It converts the touch point to a document position, and if a
 * motion listener is attached and that position holds a hyperlink field with a non-empty argument,
 * a comment, a footnote, an endnote or a format revision, it collapses the selection onto that
 * position. Otherwise it selects the word at the position and opens the context menu if the
 * selection is not empty.
 */
package com.lanrobex.chart;

import android.view.MotionEvent;

import java.util.EnumSet;

public final class DoubleTapHandler implements TouchHandler2 {
	@Override
	public final void handleTouch(MotionEvent event, WordView view) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			DebugLog.logMethod("view-double-tap");
			view.requestFocus();

			// Adds the scroll offsets so that the coordinates are in content space rather than
			// on-screen view space.
			final float adjustX = event.getX() + view.getScrollX();
			final float adjustY = event.getY() + view.getScrollY();

			final Content document = view.document;
			final ImageLoader2 imageLoader = view.touchHandler;
			int eventIdx = view.layout.getPositionAt((int) adjustX, (int) adjustY, document, imageLoader);

			boolean handled = false;

			if (view.motionListener != null) {
				final EnumSet<PageView.NoteType> noteTypes = EnumSet.noneOf(PageView.NoteType.class);

				// tap on some note
				{
					LinkTarget target = null;
					PropertyIterator<ChunkProperties> annotations = document.getTextSource().getFieldsAt(eventIdx);
					// Stops at the first field whose trimmed value under id 700 starts with
					// ChunkProperties.prefix.
					while (annotations.hasNext() && target == null) {
						LinkTarget fieldValue = annotations.next();
						String strValue = fieldValue.getString(700, "").trim();
						if (strValue.startsWith(ChunkProperties.prefix)) {
							target = fieldValue;
						}
					}


					// Retrieve values from the fields.
					String url = null;
					if (target != null) {
						FieldCodeParser fieldCodeParser = new FieldCodeParser();
						fieldCodeParser.parse(target);
						url = fieldCodeParser.getFieldArgument();
					}
					// A null or empty field argument is not treated as a hyperlink.
					boolean isUrlValid = !StringUtils.isEmpty(url);

					if (isUrlValid) {
						noteTypes.add(PageView.NoteType.HYPERLINK);
					}

					// also may be comments
					if (document.getTextSource().hasCommentAt(eventIdx)) {
						noteTypes.add(PageView.NoteType.COMMENTS);
					}

					if (document.hasFootnoteAt(eventIdx)) {
						noteTypes.add(PageView.NoteType.FOOT_NOTE);
					}

					if (document.hasEndnoteAt(eventIdx)) {
						noteTypes.add(PageView.NoteType.END_NOTE);
					}

					final TextPropertyCursor propertyCursor = new TextPropertyCursor();
					propertyCursor.spanBegin(document.partRegistry, document.getTextSource(), eventIdx);
					if (propertyCursor.hasFormatRevision()) {
						noteTypes.add(PageView.NoteType.FORMAT_REVISION);
					}

				}

				// The collected kinds decide only whether to collapse the selection here, and they
				// are not passed on.
				if (!noteTypes.isEmpty()) {
					view.selectRange(eventIdx, eventIdx);
					handled = true;
				}
			}

			// Also taken whenever no motion listener is attached.
			if (!handled) {
				DebugLog.logMethod("view-double-tap-select");
				view.selectWordAt(eventIdx);
				if (!view.selection.isEmpty()) {
					view.showContextMenu();
				}

			}
		}
	}
}
