/*
 * A leaf ConvertedObject with no children, whose highlight methods just set or clear the inherited
 * flag.
 */
package com.lanrobex.chart;

import java.util.List;

public class ModelNode extends ConvertedObject {

	public ModelNode(ObjectProperties properties) {
		super(properties);
	}

	@Override
	public final boolean isLeaf() {
		return true;
	}

	@Override
	public final boolean hasChildren() {
		return false;
	}

	@Override
	public final List<ConvertedObject> getChildren() {
		// Returns null, not an empty list.
		return null;
	}

	@Override
	public final ConvertedObject copy() throws CloneNotSupportedException {
		// The copy gets duplicated properties and the same position; its highlight flag starts
		// false.
		ConvertedObject duplicatesObject = new ModelNode(
				this.properties.duplicate());
		duplicatesObject.posX = this.posX;
		duplicatesObject.posY = this.posY;
		return duplicatesObject;
	}

	@Override
	public final void highlight() {
		this.highlighted = true;
	}

	@Override
	public final void unhighlight() {
		this.highlighted = false;
	}
}
