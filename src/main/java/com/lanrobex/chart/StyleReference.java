/*
 * A style of type 3 that can hold a numbering target. getNumberingId reads key 209 from that
 * target and gives -1 when no target is set. writeTo writes the numbering after the base style
 * data.
 */
package com.lanrobex.chart;

public class StyleReference extends Style {

	private LinkTarget numbering;

	public final int getNumberingId() {
		int id = -1;
		if (numbering != null) {
			id = numbering
					.getInt(209, -1);
		}
		return id;
	}

	public final LinkTarget getNumbering() {
		return this.numbering;
	}

	@Override
	public final int getStyleType() {
		return 3;
	}

	@Override
	public final void writeTo(final StyleWriter writer) {
		super.writeTo(writer);
		writer.write(this.numbering);
	}

	public final void setNumbering(final LinkTarget numbering) {
		this.numbering = numbering;
	}
}
