package com.lanrobex.chart;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * One outline of a shape's geometry, as drawing commands in order.
 */
public final class GeometryPath {

	/**
	 * A drawing command. pen is the current point (x, y), which the command moves.
	 */
	public interface PathCommand {
		void addTo(Path path, double[] pen);
	}

	private final List<PathCommand> commands = new ArrayList<PathCommand>();

	public void add(PathCommand command) {
		commands.add(command);
	}

	/**
	 * The commands played in order from the point 0,0.
	 */
	public Path toPath() {
		Path path = new Path();
		double[] pen = new double[2];
		for (PathCommand command : commands) {
			command.addTo(path, pen);
		}
		return path;
	}
}
