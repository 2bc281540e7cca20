package com.lanrobex.chart;

/**
 * What ParagraphPropsReader reads from one run's property operands (a .doc CHPX): the run's
 * properties, and the operands it keeps aside for the caller.
 */
public final class ParagraphProps {
	public CharacterProperties properties = new CharacterProperties();
	/**
	 * Offset of the run's picture or object data in the data stream; -1 when it has none.
	 */
	public int objectOffset = -1;
	public byte byteValue;
	/**
	 * A symbol run: its character code.
	 */
	public boolean hasCharCode;
	public char charCode;
	public boolean bidi;
	/**
	 * The operands of the heading and list flags: 0 off, 1 on, 128 as the style has it (what a run
	 * without the operand keeps), 129 the style's inverted.
	 */
	public int numberingFlag = 128;
	public int outlineFlag = 128;
	public int glossFlag = 128;
	public int enumerationFlag = 128;
	public int tocFlag = 128;
	public int indexFlag = 128;
}
