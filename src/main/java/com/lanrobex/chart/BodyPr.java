package com.lanrobex.chart;

/**
 * The properties of a DrawingML text body (a:bodyPr). Each field starts at the schema's default;
 * the overflow modes, vertical mode, wrap, anchor and the insets (EMU) stay as written. Of the
 * autofit choices (noAutofit, normAutofit, spAutoFit) only the last one set is kept.
 */
public class BodyPr extends ChartElement3 {
	public int rotation = 0;
	public boolean firstLastParagraphSpacing = false;
	public String vertOverflow = "overflow";
	public String horzOverflow = "overflow";
	public String vert = "horz";
	public String wrap = "square";
	public String leftInset = "91440";
	public String topInset = "45720";
	public String rightInset = "91440";
	public String bottomInset = "45720";
	public int columnCount = 1;
	public int columnSpacing = 0;
	public boolean rtlColumns = false;
	public boolean fromWordArt = false;
	public String anchor = "t";
	public boolean anchorCenter = false;
	public boolean forceAntiAlias = false;
	public boolean upright = false;
	public boolean compatibleLineSpacing = false;

	public TextWarp textWarp;
	public GroupProperties noAutofit;
	public AutoFit autoFit;
	public BulletList spAutoFit;
	/**
	 * The flatTx (text kept flat in a 3D scene), with its z coordinate.
	 */
	public Spacing flatText;

	public void setTextWarp(TextWarp textWarp) {
		this.textWarp = textWarp;
	}

	public void setNoAutofit(GroupProperties noAutofit) {
		this.noAutofit = noAutofit;
		this.autoFit = null;
		this.spAutoFit = null;
	}

	public void setAutoFit(AutoFit autoFit) {
		this.noAutofit = null;
		this.autoFit = autoFit;
		this.spAutoFit = null;
	}

	public void setSpAutoFit(BulletList spAutoFit) {
		this.noAutofit = null;
		this.autoFit = null;
		this.spAutoFit = spAutoFit;
	}

	public void setFlatText(Spacing flatText) {
		this.flatText = flatText;
	}
}
