package com.lanrobex.chart;

/**
 * Takes the tracked changes (ins, del, moveFrom, moveTo) that InsDelParser reads inside an element.
 */
public interface CustomXmlContent {
	void onRevision(RevisionElement revision);
}
