package com.lanrobex.chart;

/**
 * The content of an sdt element: the same block-level children as any other container.
 */
public final class SdtContentHandler extends ContainerHandler {

	public SdtContentHandler(DocumentPart document) {
		super("sdtContent", document);
	}
}
