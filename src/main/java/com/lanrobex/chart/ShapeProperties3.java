/*
 * Chart element for shape-level properties. It holds three nullable strings set up through
 * Defaults.STRING.parse and one public field per child kind, which addChild fills as children are
 * added. A private list keeps every child in the order it was added.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ShapeProperties3 extends ChartElement3
{
	/**
	 * Each default comes from Defaults.STRING.parse on its literal at construction, so a new
	 * instance holds those values before any child is added.
	 */
	@Nullable
	public String altText = Defaults.STRING.parse("");

	@Nullable
	public String title = Defaults.STRING.parse("");

	@Nullable
	public String mode = Defaults.STRING.parse("none");

	/**
	 * Each of these stays null until a child of its kind is added, and then holds the last such
	 * child.
	 */
	public FillProps fill;
	public LineProps line;
	public EffectProps effect;
	public Scene3D scene3d;
	public Shape3D shape3d;
	public ColorTransform colorTransform;
	public Outline outline;
	public Glow glow;
	public Timing timing;
	public Visibility visibility;
	public Ruler ruler;
	public Timeline timeline;
	public Animation animation;
	public Sketch sketch;
	public Size size;
	public PatternFill pattern;
	public ExtensionList2 extensionList;
	public Extension extension;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();

	/**
	 * Tests the kinds in the listed order and assigns only the first match; a child of a kind not
	 * listed lands only in children, and a repeated kind replaces the earlier reference in its
	 * field.
	 */
	public final void addChild(ChartElement3 child)
	{
		children.add(child);

		if (FillProps.class.isInstance(child))
		{
			fill = (FillProps) child;
		}
		else if (LineProps.class.isInstance(child))
		{
			line = (LineProps) child;
		}
		else if (EffectProps.class.isInstance(child))
		{
			effect = (EffectProps) child;
		}
		else if (Scene3D.class.isInstance(child))
		{
			scene3d = (Scene3D) child;
		}
		else if (Shape3D.class.isInstance(child))
		{
			shape3d = (Shape3D) child;
		}
		else if (ColorTransform.class.isInstance(child))
		{
			colorTransform = (ColorTransform) child;
		}
		else if (Outline.class.isInstance(child))
		{
			outline = (Outline) child;
		}
		else if (Glow.class.isInstance(child))
		{
			glow = (Glow) child;
		}
		else if (Timing.class.isInstance(child))
		{
			timing = (Timing) child;
		}
		else if (Visibility.class.isInstance(child))
		{
			visibility = (Visibility) child;
		}
		else if (Ruler.class.isInstance(child))
		{
			ruler = (Ruler) child;
		}
		else if (Timeline.class.isInstance(child))
		{
			timeline = (Timeline) child;
		}
		else if (Animation.class.isInstance(child))
		{
			animation = (Animation) child;
		}
		else if (Sketch.class.isInstance(child))
		{
			sketch = (Sketch) child;
		}
		else if (Size.class.isInstance(child))
		{
			size = (Size) child;
		}
		else if (PatternFill.class.isInstance(child))
		{
			pattern = (PatternFill) child;
		}
		else if (ExtensionList2.class.isInstance(child))
		{
			extensionList = (ExtensionList2) child;
		}
		else if (Extension.class.isInstance(child))
		{
			extension = (Extension) child;
		}
	}
}
