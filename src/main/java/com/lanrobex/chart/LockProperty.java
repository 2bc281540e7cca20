/*
 * Holds thirteen optional lock flags for a shape, each a BoolProperty. LockBuilder copies its
 * public fields by reference into a new instance. copy fills a builder with copies of the non-null
 * flags and builds from it, and clone delegates to copy. matches compares every flag through
 * flagMatches.
 */
package com.lanrobex.chart;

public final class LockProperty extends ChartValue {
	/**
	 * Any flag may be null. copy leaves a null flag null, because the builder's fields start null.
	 */
	private BoolProperty lockAdjustHandles;
	private BoolProperty lockAspectRatio;
	private BoolProperty lockCropping;
	private BoolProperty lockGrouping;
	private BoolProperty lockPosition;
	private BoolProperty lockRotation;
	private BoolProperty lockSelection;
	private BoolProperty lockShapeType;
	private BoolProperty lockText;
	private BoolProperty lockUnGrouping;
	private BoolProperty lockVertices;
	private BoolProperty lockArrowHeads;
	private BoolProperty lockResize;
	
	/**
	 * The builder can be reused, but every LockProperty it builds shares the same flag objects
	 * with it and with each other.
	 */
	public static final class LockBuilder {
		public BoolProperty lockAdjustHandles;
		public BoolProperty lockAspectRatio;
		public BoolProperty lockCropping;
		public BoolProperty lockGrouping;
		public BoolProperty lockPosition;
		public BoolProperty lockRotation;
		public BoolProperty lockSelection;
		public BoolProperty lockShapeType;
		public BoolProperty lockText;
		public BoolProperty lockUnGrouping;
		public BoolProperty lockVertices;
		public BoolProperty lockArrowHeads;
		public BoolProperty lockResize;

		public final LockProperty build() {
			LockProperty c = new LockProperty();
			c.lockAdjustHandles = this.lockAdjustHandles;
			c.lockAspectRatio = this.lockAspectRatio;
			c.lockCropping = this.lockCropping;
			c.lockGrouping = this.lockGrouping;
			c.lockPosition = this.lockPosition;
			c.lockRotation = this.lockRotation;
			c.lockSelection = this.lockSelection;
			c.lockShapeType = this.lockShapeType;
			c.lockText = this.lockText;
			c.lockUnGrouping = this.lockUnGrouping;
			c.lockVertices = this.lockVertices;
			c.lockArrowHeads = this.lockArrowHeads;
			c.lockResize = this.lockResize;
			return c;
		}
	}

	/**
	 * @return new LockProperty that contains same values as this.
	 */
	@Override
	public final Object clone() throws CloneNotSupportedException {
		return copy();
	}

	/**
	 * @return true, if all the field of lockProperty object is equal to this object, otherwise false.
	 */
	@Override
	public final boolean matches(ChartValue v) {

		// Compares all thirteen flags. A null flag on this object matches only a null flag on the
		// other object. The other object's flags are passed as they are,
		// null included.
		if (v instanceof LockProperty) {
			LockProperty o = (LockProperty) v;
			return flagMatches(lockAdjustHandles, o.lockAdjustHandles) && flagMatches(lockAspectRatio, o.lockAspectRatio) && flagMatches(lockCropping, o.lockCropping) && flagMatches(lockGrouping, o.lockGrouping) && flagMatches(lockPosition, o.lockPosition) && flagMatches(lockRotation, o.lockRotation) && flagMatches(lockSelection, o.lockSelection) && flagMatches(lockShapeType, o.lockShapeType) && flagMatches(lockText, o.lockText) && flagMatches(lockUnGrouping, o.lockUnGrouping) && flagMatches(lockVertices, o.lockVertices) && flagMatches(lockArrowHeads, o.lockArrowHeads) && flagMatches(lockResize, o.lockResize);
		} else {
			return false;
		}
	}

	/**
	 * Shared by matches for all thirteen flags, so a change to how null is handled here changes
	 * every flag comparison at once.
	 */
	private static boolean flagMatches(BoolProperty a, BoolProperty b) {
		return a == null ? b == null : a.matches(b);
	}

	/**
	 * Each non-null flag is copied through BoolProperty.copy in declaration order. A
	 * CloneNotSupportedException from any flag aborts the whole copy and propagates to the caller.
	 */
	public final LockProperty copy() throws CloneNotSupportedException {
		LockBuilder p = new LockBuilder();
		if (lockAdjustHandles != null) {
			p.lockAdjustHandles = this.lockAdjustHandles.copy();
		}
		if (lockAspectRatio != null) {
			p.lockAspectRatio = this.lockAspectRatio.copy();
		}
		if (lockCropping != null) {
			p.lockCropping = this.lockCropping.copy();
		}
		if (lockGrouping != null) {
			p.lockGrouping = this.lockGrouping.copy();
		}
		if (lockPosition != null) {
			p.lockPosition = this.lockPosition.copy();
		}
		if (lockRotation != null) {
			p.lockRotation = this.lockRotation.copy();
		}
		if (lockSelection != null) {
			p.lockSelection = this.lockSelection.copy();
		}
		if (lockShapeType != null) {
			p.lockShapeType = this.lockShapeType.copy();
		}
		if (lockText != null) {
			p.lockText = this.lockText.copy();
		}
		if (lockUnGrouping != null) {
			p.lockUnGrouping = this.lockUnGrouping.copy();
		}
		if (lockVertices != null) {
			p.lockVertices = this.lockVertices.copy();
		}
		if (lockArrowHeads != null) {
			p.lockArrowHeads = this.lockArrowHeads.copy();
		}
		if (lockResize != null) {
			p.lockResize = this.lockResize.copy();
		}
		return p.build();
	}

	/**
	 * Prints every flag in declaration order; string concatenation shows an unset flag as "null".
	 */
	@Override
	public final String toString() {
		return "LockProperty: ["
			+ "lockAdjustHandles=" + lockAdjustHandles
			+ ", lockAspectRatio=" + lockAspectRatio
			+ ", lockCropping=" + lockCropping
			+ ", lockGrouping=" + lockGrouping
			+ ", lockPosition=" + lockPosition
			+ ", lockRotation=" + lockRotation
			+ ", lockSelection=" + lockSelection
			+ ", lockShapeType=" + lockShapeType
			+ ", lockText=" + lockText
			+ ", lockUnGrouping=" + lockUnGrouping
			+ ", lockVerticies=" + lockVertices
			+ ", lockArrowHeads=" + lockArrowHeads
			+ ", lockResize=" + lockResize
			+ "]";
	}

}
