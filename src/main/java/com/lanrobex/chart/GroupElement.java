/*
 * Makes a tree node of converted objects that always reports being a group and never a leaf, and
 * keeps its children in order. Highlighting and unhighlighting set the group's own flag and then
 * pass down to each child. Copy rebuilds the whole subtree recursively.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.List;

public final class GroupElement extends ConvertedObject {
	/**
	 * Created empty in the constructor. getChildren returns this same list, so changes made
	 * through it alter the group.
	 */
	private List<ConvertedObject> children;

    public final void addChild(ConvertedObject child) {
        children.add(child);
    }

	public GroupElement(ObjectProperties record) {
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
		// The properties are duplicated, the position kept and children copied recursively. A
		// child that is neither a leaf nor a group is not copied.
		GroupElement copy = new GroupElement(properties.duplicate());
		copy.posX = posX;
		copy.posY = posY;
        // Each child is tested with isLeaf first, so a child that reports both leaf and group is
        // copied as a ModelNode.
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
	public final void highlight() {
    	highlighted = true;
        // The flag is set before the empty check, so a childless group is still marked.
        if (children == null || children.isEmpty()) {
            return;
        }
        for (ConvertedObject co : children) {
			co.highlight();
		}
	}

    @Override
	public final void unhighlight() {
    	highlighted = false;
        if (children == null || children.isEmpty()) {
            return;
        }
        for (ConvertedObject co : children) {
			co.unhighlight();
		}
	}

	@Override
	public final boolean hasChildren() {
		return !children.isEmpty();
	}

	@Override
	public final List<ConvertedObject> getChildren() {
		return children;
	}
}
