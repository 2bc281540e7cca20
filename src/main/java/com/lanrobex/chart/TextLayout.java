package com.lanrobex.chart;

import java.util.Arrays;

/**
 * How a text record is formatted: its paragraph runs and its character runs, each list covering
 * the text from its start.
 */
public final class TextLayout {
	public RunSpan[] paragraphRuns;
	public CharRun[] characterRuns;

	public TextLayout(RunSpan[] paragraphRuns, CharRun[] characterRuns) {
		this.paragraphRuns = paragraphRuns;
		this.characterRuns = characterRuns;
	}

	/**
	 * Fits both run lists to a text of the given length: the run where the text ends is cut or
	 * stretched to end there, and the runs after it are dropped. A list without runs stays so.
	 */
	public void setLength(int length) {
		int end = 0;
		int k = 0;
		while (k < paragraphRuns.length - 1 && end + paragraphRuns[k].length < length)
			end += paragraphRuns[k++].length;
		if (paragraphRuns.length > 0) {
			paragraphRuns[k].length = length - end;
			paragraphRuns = Arrays.copyOf(paragraphRuns, k + 1);
		}
		end = 0;
		k = 0;
		while (k < characterRuns.length - 1 && end + characterRuns[k].length < length)
			end += characterRuns[k++].length;
		if (characterRuns.length > 0) {
			characterRuns[k].length = length - end;
			characterRuns = Arrays.copyOf(characterRuns, k + 1);
		}
	}
}
