package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.List;

public final class GroupElement extends ConvertedObject {
	private List<ConvertedObject> children;

    public final void addChild(ConvertedObject child) {
        children.add(child);
    }

	public GroupElement(ChartGroup record) {
		super(record);
		children = new ArrayList<ConvertedObject>();
	}

	@Override
	public final boolean isGroup() {
		return true;
	}

	@Override
	public final boolean isLeaf() {
		return false;
	}

	@Override
	public final ConvertedObject copy() throws CloneNotSupportedException {
		// The model is duplicated and children are copied recursively, but anchor and transform
		// are shared. A child that is neither a leaf nor a group is not copied.
		GroupElement copy = new GroupElement(model.duplicate());
		copy.anchor = anchor;
		copy.transform = transform;
        for (int i = 0; i != children.size(); i++) {
            ConvertedObject object = children.get(i);
            if (object.isLeaf()) {
                copy.addChild(((ModelNode)object).copy());
            } else if (object.isGroup()) {
                copy.addChild(((GroupElement)object).copy());
            }
        }
        return copy;
    }

    @Override
	public final void activate() {
    	active = true;
        // With no children, only this element's flag changes.
        if (children == null || children.isEmpty()) {
            return;
        }
        for (ConvertedObject co : children) {
			co.activate();
		}
	}

    @Override
	public final void deactivate() {
    	active = false;
        if (children == null || children.isEmpty()) {
            return;
        }
        for (ConvertedObject co : children) {
			co.deactivate();
		}
	}

	@Override
	public final List<ConvertedObject> getChildren() {
		// Returns the live list; changes to it affect this group.
		return children;
	}
}
