package com.lanrobex.chart;

import android.view.KeyEvent;

/**
 * The keys of a WordView: the arrows move the cursor (with shift they move the selection's end),
 * and in an editable view delete removes the selection or the character before the cursor, enter
 * breaks the paragraph and a character key types its character.
 */
public final class KeyHandler {
	private final WordView view;

	public KeyHandler(WordView view) {
		this.view = view;
	}

	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (view.isDisabled()) {
			return false;
		}
		final int start = view.getSelectionStart();
		final int end = view.getSelectionEnd();
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			final int step = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : 1;
			if (event.isShiftPressed()) {
				view.selectRange(start, Math.max(start, end + step));
			} else {
				final int to = Math.max(0, (step < 0 ? start : end) + (start == end ? step : 0));
				view.selectRange(to, to);
			}
			return true;
		default:
			break;
		}
		if (!view.isEditable()) {
			return false;
		}
		switch (keyCode) {
		case KeyEvent.KEYCODE_DEL:
			if (start != end) {
				view.removeRange(start, end);
			} else if (start > 0) {
				view.removeRange(start - 1, start);
			}
			return true;
		case KeyEvent.KEYCODE_ENTER:
			view.insertText("\n");
			return true;
		default:
			final int c = event.getUnicodeChar();
			if (c == 0 || Character.isISOControl(c)) {
				return false;
			}
			view.insertText(new String(Character.toChars(c)));
			return true;
		}
	}
}
