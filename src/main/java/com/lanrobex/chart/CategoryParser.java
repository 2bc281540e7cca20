/*
 * Parses one category container into a ChartTitle. Five child kinds are recognised: multi-level
 * string references, numeric references and literals, and string references and literals. Each
 * kind is parsed by its own handler, which reports back through one of the accept overloads, and
 * each overload appends the result to data. The literal forms go to the cache handlers, numLit to
 * NumCache and strLit to StringCacheElement. On close, finish forwards data to the listener;
 * SeriesParser receives it through accept(ChartTitle) when it creates this parser for a cat child.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CategoryParser extends ChartElement implements MultiLvlStrRef.Listener,
		NumCache.Listener, NumRef.Listener, StringCacheElement.Callback,
		StringRefElement.Callback{
	/**
	 * Receiver of element when parsing live.
	 */
	public static interface CategoryListener {
		void accept(ChartTitle data);
	}

	protected CategoryListener listener;
	public ChartTitle data;
	
	@Override
	protected void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if(listener!=null){
			listener.accept(data);
		}
	}

	public CategoryParser(final CategoryListener listener, final String name) {
		// data exists from construction onward, so callbacks from nested handlers can append to it
		// as soon as they finish.
		super(-1003, name);
		if(listener!=null){
			this.listener = listener;
		}
		data=new ChartTitle();
		data.setName(name);
	}

	@Override
	public void startElement(final String uri, final Attributes attributes,
			final ParseContext context) throws ParseException2 {
		super.startElement(uri, attributes, context);
	}

	@Override
	public void startChild(final ParseContext context, final String name,
			final Attributes attributes) throws SAXException {
		final String localName = localName(name,
				context.getNamespace(-1003));
		// Matching is exact and case-sensitive; each occurrence gets a new handler, so two strRef
		// children produce two separate results appended to data.
		if(localName.compareTo("multiLvlStrRef")==0){
			startChild(new MultiLvlStrRef(this, localName), context, name, attributes); 
		}else if(localName.compareTo("numRef")==0){
			startChild(new NumRef(this, localName), context, name, attributes); 
		}else if(localName.compareTo("numLit")==0){
			startChild(new NumCache(this, localName), context, name, attributes); 
		}else if(localName.compareTo("strRef")==0){
			startChild(new StringRefElement(this, localName), context, name, attributes); 
		}else if(localName.compareTo("strLit")==0){
			startChild(new StringCacheElement(this, localName), context, name, attributes); 
		}else{
			// Unrecognised children are skipped without installing a handler.
			context.skipElement();
		}
	}
	/**
	 * Each callback appends its argument unchanged, so data holds the children in the order their
	 * handlers finished.
	 */
	@Override
	public void accept(ChartDataTable dataTable) {
		data.addChild(dataTable);
	}
	@Override
	public void accept(ChartFormula element) {
		data.addChild(element);
	}
	@Override
	public void accept(CategoryData element) {
		data.addChild(element);
	}
	@Override
	public void accept(ChartGroup element) {
		data.addChild(element);
	}
	@Override
	public void accept(SeriesNameRef element) {
		data.addChild(element);
	}

}
