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
	/** A picture fill's rotWithShape as written, and its stretch's fillRect; null when absent. */
	public String rotateWithShape;
	public TextProps stretch;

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

	/**
	 * What a .doc style sheet says of a document style (StyleSheetReader): its flags, the id of the
	 * style it is based on (-1 for none), its priority, and style-level properties by key (1207
	 * shown in the quick style gallery).
	 */
	public boolean builtIn;
	public boolean autoRedefine;
	public boolean userDefined;
	public boolean hidden;
	public boolean locked;
	public boolean semiHidden;
	public int baseStyle = -1;
	public int priority;
	public final LinkTarget settings = new LinkTarget();

	/**
	 * The kind of style; 0 here, the kinds of style say their own.
	 */
	public int getStyleType()
	{
		return 0;
	}

	/**
	 * Writes the style-level properties; the kinds of style write theirs after them.
	 */
	public void writeTo(StyleWriter writer)
	{
		writer.write(settings);
	}

	public final void setBuiltIn(boolean builtIn)
	{
		this.builtIn = builtIn;
	}

	public final void setAutoRedefine(boolean autoRedefine)
	{
		this.autoRedefine = autoRedefine;
	}

	public final void setUserDefined(boolean userDefined)
	{
		this.userDefined = userDefined;
	}

	public final void setHidden(boolean hidden)
	{
		this.hidden = hidden;
	}

	public final void setLocked(boolean locked)
	{
		this.locked = locked;
	}

	public final void setSemiHidden(boolean semiHidden)
	{
		this.semiHidden = semiHidden;
	}

	public final void setBaseStyle(int id)
	{
		baseStyle = id;
	}

	public final void setPriority(int priority)
	{
		this.priority = priority;
	}

	public final void setProperty(int key, ChartValue value)
	{
		settings.set(key, value);
	}
}
