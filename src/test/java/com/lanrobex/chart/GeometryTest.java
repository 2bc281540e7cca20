/*
 * Turns DrawingML geometry paths into Android Paths under native graphics and compares their exact
 * bounds. outline sets a 120 by 60 frame on a callout geometry before computeGuides, because the
 * guides are computed from that size, and then measures its first path.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;

import android.graphics.Path;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GeometryTest {

	private static RectF bounds(Path path) {
		RectF r = new RectF();
		path.computeBounds(r, true);
		return r;
	}

	private static RectF outline(double adj1, double adj2) {
		ThreeAdjustGeometry g = new ThreeAdjustGeometry(adj1, adj2, 16667);
		g.width = 120;
		g.height = 60;
		g.computeGuides();
		return bounds(g.getPaths().get(0).toPath());
	}

	@Test
	public void anArcStartsAtTheCurrentPointAndMovesIt() {
		GeometryPath path = new GeometryPath();
		path.add(new MoveToCommand(0, 10));
		// a quarter circle of radius 10 from 180 degrees to 270: from (0,10) up to (10,0)
		path.add(new ArcToCommand(10, 10, 10800000, 5400000));
		// The second quarter turns from 270 to 360 degrees around the same centre (10,10) and ends
		// at (20,10), so the box spans 0 to 20 across.
		path.add(new ArcToCommand(10, 10, 16200000, 5400000));
		path.add(new ClosePathCommand());
		assertEquals(new RectF(0, 0, 20, 10), bounds(path.toPath()));
	}

	/**
	 * The adjusts are in 100000ths of the size: -20833 of 120 is about -25, and 62500 of 60 is
	 * 37.5. That puts the tip at y 30+37.5 = 67.5, below the frame's 60.
	 */
	@Test
	public void theCalloutReachesItsTipOutsideTheBox() {
		// the default tip: 25 left of the middle, 37.5 below it
		assertEquals(new RectF(0, 0, 120, 67.5f), outline(-20833, 62500));
	}

	@Test
	public void aTipInsideTheBoxAddsNoDetour() {
		// With both adjusts at zero the tip sits at the centre, inside the frame, so the bounds
		// are just the frame.
		assertEquals(new RectF(0, 0, 120, 60), outline(0, 0));
	}
}
