package com.lanrobex.chart;

import java.io.IOException;

/**
 * Converts a part of a document read from XML (a chart's drawing) into the object the layout
 * places and draws.
 */
public interface PartConverter {
	ConvertedObject buildPart() throws IOException;
}
