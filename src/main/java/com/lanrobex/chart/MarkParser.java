package com.lanrobex.chart;

/**
 * A Word container's parser that keeps the marks read inside it (proofing errors, permissions,
 * bookmarks, ranges, tracked changes) in document order, as children of the node that marks() gives.
 */
public abstract class MarkParser extends ContainerParser implements ProofErrParser.ProofErrListener, PermStartParser.Listener, PermEndParser.Listener, BookmarkStartParser.BookmarkStartListener, RangeEndParser.RangeEndListener, RangeStartParser.RangeStartListener, CustomXmlRangeStartParser.CustomXmlRangeStartListener, CustomXmlRangeEndParser.CustomXmlRangeEndListener, CustomXmlContent {

	public MarkParser(String tagName) {
		super(tagName);
	}

	/**
	 * The node the marks are added to.
	 */
	protected abstract ChartElement3 marks();

	@Override
	public final void onProofing(ProofingElement mark) {
		marks().addChild(mark);
	}

	@Override
	public final void onPermStart(LayoutMarkerElement mark) {
		marks().addChild(mark);
	}

	@Override
	public final void onPermEnd(PermEndData mark) {
		marks().addChild(mark);
	}

	@Override
	public final void onBookmarkStart(BookmarkStartElement mark) {
		marks().addChild(mark);
	}

	@Override
	public final void onRangeMarker(RangeMarkerElement mark) {
		marks().addChild(mark);
	}

	@Override
	public final void onRangeStart(RangeStartElement mark) {
		marks().addChild(mark);
	}

	@Override
	public final void onInsDel(InsDelElement mark) {
		marks().addChild(mark);
	}

	@Override
	public final void onRangeEnd(RangeEndElement mark) {
		marks().addChild(mark);
	}

	@Override
	public final void onRevision(RevisionElement mark) {
		marks().addChild(mark);
	}
}
