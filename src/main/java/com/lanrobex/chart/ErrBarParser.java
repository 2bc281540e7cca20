/*
 * Assembles an ErrorBars object from one element's children. startChild maps errDir, errBarType,
 * errValType, noEndCap, plus, minus and val to their own parsers and spPr to
 * ShapePropertiesElement, and skips everything else. Each parser reports back through the callback
 * for its result type, and every callback adds that result to errorBars. finish then passes
 * errorBars to the listener.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ErrBarParser extends ChartElement implements
		BooleanValueElement.BooleanValueListener,
		DoubleValParser.DoubleValListener,
		ErrBarTypeParser.ErrBarTypeListener,
		ErrDirParser.ErrDirListener,
		ErrValTypeParser.ErrValTypeListener,
		NumDataSource.Listener,
		ShapePropertiesElement.ShapePropertiesListener {

	public static interface ErrBarListener {
		public void accept(ErrorBars errorBars);
	};

	public ErrorBars errorBars;

	protected ErrBarListener listener;
	
	public ErrBarParser(ErrBarListener listener, String prefix) {
		super(-1003, prefix);
		if (listener != null)
			this.listener = listener;
		
		// The ErrorBars object exists from construction, so callbacks can add to it before finish;
		// its name is the prefix the parent passed.
		errorBars = new ErrorBars();
		errorBars.setName(prefix);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (listener != null)
			this.listener.accept(errorBars);
	}

	@Override
	public final void startElement(String uri, Attributes attrs,
			ParseContext context) throws ParseException2 {
		super.startElement(uri, attrs, context);
	}

	@Override
	public final void startChild(ParseContext context, String name,
			Attributes attrs) throws SAXException {
		String localName = localName(name, context.getNamespace(-1003));

		if (localName.compareTo("errDir") == 0) {
			startChild(new ErrDirParser(this,
				localName), context, name, attrs);
		} else if (localName.compareTo("errBarType") == 0) {
			startChild(new ErrBarTypeParser(
					this, localName), context, name, attrs);
		} else if (localName.compareTo("errValType") == 0) {
			startChild(new ErrValTypeParser(
					this, localName), context, name, attrs);
		} else if (localName.compareTo("noEndCap") == 0) {
			startChild(new BooleanValueElement(
					this, localName), context, name, attrs);
		} else if (localName.compareTo("plus") == 0) {
			// plus and minus share NumDataSource, so both report through the same
			// NumDataSource.Listener callback; the local name passed in is the only difference
			// between them.
			startChild(new NumDataSource(this,
					localName), context, name, attrs);
		} else if (localName.compareTo("minus") == 0) {
			startChild(new NumDataSource(this,
					localName), context, name, attrs);
		} else if (localName.compareTo("val") == 0) {
			// val yields a DoubleValue4 named "val" through accept(DoubleValue4); for val="5" it
			// holds 5.0.
			startChild(new DoubleValParser(this,
				localName), context, name, attrs);
		} else {
			localName = localName(name, context.getNamespace(-1003));
			if (localName.compareTo("spPr") == 0) {
				startChild(new ShapePropertiesElement(this, localName), context, name, attrs);
			} else {
				context.skipElement();
			}
		}
	}

	@Override
	public final void addChild(ChartLayout child) {
		this.errorBars.addChild(child);
	}

	@Override
	public final void accept(DoubleValue4 child) {
		this.errorBars.addChild(child);
	}

	@Override
	public final void accept(DataHolder child) {
		this.errorBars.addChild(child);
	}

	@Override
	public final void onModelReady(BooleanValue child) {
		this.errorBars.addChild(child);
	}

	/**
	 * The three leaf parsers created above map onto these callbacks: ErrValTypeParser to
	 * accept(ErrorValue), ErrBarTypeParser to accept(UpDownStyle) and ErrDirParser to
	 * accept(StringValue3), each carrying the raw val text.
	 */
	@Override
	public final void accept(ErrorValue child) {
		this.errorBars.addChild(child);
	}

	@Override
	public final void accept(UpDownStyle child) {
		this.errorBars.addChild(child);
	}

	@Override
	public final void accept(StringValue3 child) {
		this.errorBars.addChild(child);
	}

}
