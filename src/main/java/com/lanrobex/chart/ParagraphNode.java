package com.lanrobex.chart;

/**
 * A paragraph of a text box as the paragraph converter reads it: its kind and text records (the
 * text's kind, its characters, the text's layout and ruler, list-level runs), or a reference to an
 * entry of the style sheet table that holds them; and the field marks it may carry.
 */
public final class ParagraphNode {
	public int kind;
	public NumberRef numberRef;
	public StyleIdent styleIdent;
	public StringSource textSource;
	public StringSource stringSource;
	public TextLayout layout;
	public MarginSet margins;
	public RunTable runTable;
	public FieldStart fieldStart;
	public FieldCode fieldCode;
	public PageField pageField;
	public NumberField numberField;

	public int getKind() {
		return kind;
	}

	public NumberRef getNumberRef() {
		return numberRef;
	}

	public StyleIdent getStyleIdent() {
		return styleIdent;
	}

	/**
	 * The text as wide characters; getStringSource is the text as single bytes (one of the two is
	 * given).
	 */
	public StringSource getTextSource() {
		return textSource;
	}

	public StringSource getStringSource() {
		return stringSource;
	}

	public TextLayout getLayout() {
		return layout;
	}

	public MarginSet getMargins() {
		return margins;
	}

	public RunTable getRunTable() {
		return runTable;
	}

	public FieldStart getFieldStart() {
		return fieldStart;
	}

	public FieldCode getFieldCode() {
		return fieldCode;
	}

	public PageField getPageField() {
		return pageField;
	}

	public NumberField getNumberField() {
		return numberField;
	}
}
