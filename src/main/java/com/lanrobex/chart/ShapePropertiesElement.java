package com.lanrobex.chart;

/**
 * Reads a c:spPr element into a ChartLayout named after it and hands it to the listener at the end
 * of the element. Its fill and line children have no parser here yet, so they are skipped.
 */
public final class ShapePropertiesElement extends ChartElement {

	/**
	 * Takes the model read. The handlers name its method accept, onModelReady or addChild: each
	 * calls the next, so the one a handler overrides takes the model. Callback and
	 * ShapePropertiesListener are other names of this interface.
	 */
	public interface Listener {
		default void accept(ChartLayout model) {
			onModelReady(model);
		}

		default void onModelReady(ChartLayout model) {
			addChild(model);
		}

		default void addChild(ChartLayout model) {
		}
	}

	public interface Callback extends Listener {
	}

	public interface ShapePropertiesListener extends Listener {
	}

	protected Listener listener;

	public ChartLayout model;

	public ShapePropertiesElement(Listener listener, String name) {
		super(-1003, name);
		this.listener = listener;
		model = new ChartLayout();
		model.setName(name);
	}

	@Override
	protected void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (listener != null) {
			listener.accept(model);
		}
	}
}
