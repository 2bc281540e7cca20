package com.lanrobex.chart;

/**
 * An edit of the document. prepare checks it against the document and its layout (and may settle
 * its range, or set errorCode when it refuses for a reason the user is told), execute does it and
 * leaves in selection the changes it made to the text, describe gives it as a line of the edit log.
 */
public abstract class Edit {

	/**
	 * The changes execute made, the first of a chain linked by next.
	 */
	public Selection selection;

	/**
	 * Why prepare refused, when it says; 0 otherwise.
	 */
	public int errorCode;

	public abstract boolean prepare(Content content, LineWidthProvider widthProvider);

	public abstract void execute(Content content);

	/**
	 * Whether the changes move text, so the layout must be redone over them.
	 */
	public boolean isMove() {
		return true;
	}

	/**
	 * Whether the cursor goes after the text of the change marked wrapped, rather than staying.
	 */
	public boolean isCommitted() {
		return true;
	}

	protected abstract String describe();

	/**
	 * Marks props as text inserted in review: key 132 on, the editor as author (1811) and now as
	 * date (1813), the keys a w:ins run takes.
	 */
	protected final void applyReviewFormatting(LinkTarget props) {
		props.set(132, BoolProperty.TRUE);
		props.set(1811, StringPropertyValue.of("DocEditor"));
		props.set(1813, StringPropertyValue.of(RevisionTime.now()));
	}
}
