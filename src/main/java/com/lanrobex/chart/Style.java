package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class Style extends ChartElement3
{
	@Nullable
	public String name;

	@Nullable
	public String description;

	public ShapeProperties3 shapeProperties;
	public TextProps textProperties;
	public PictureProps pictureProperties;
	public ShadowProps shadow;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();

	/**
	 * The formatting the style gives the runs that use it, or null when it gives none; the styles
	 * that hold formatting override this.
	 */
	public LinkTarget getProperties()
	{
		return null;
	}

	/**
	 * Every child is listed. Each typed field holds only the latest child of its type. Null and
	 * other types are only listed.
	 */
	public final void addChild(ChartElement3 child)
	{
		children.add(child);

		if (ShapeProperties3.class.isInstance(child))
		{
			shapeProperties = (ShapeProperties3) child;
		}
		else if (TextProps.class.isInstance(child))
		{
			textProperties = (TextProps) child;
		}
		else if (PictureProps.class.isInstance(child))
		{
			pictureProperties = (PictureProps) child;
		}
		else if (ShadowProps.class.isInstance(child))
		{
			shadow = (ShadowProps) child;
		}
	}
}
