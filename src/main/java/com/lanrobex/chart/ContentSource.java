package com.lanrobex.chart;

import java.io.IOException;

/**
 * Content that is converted into a text of its own, apart from the body it stands in (a ruby's
 * text and base: BodyWriter).
 */
public interface ContentSource {
	ContentWriter2 convert() throws IOException;
}
