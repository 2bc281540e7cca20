package com.lanrobex.chart;

import java.io.InputStream;

/**
 * Exposes the package's comments part for parsing: its root element, CommentsElement as the root
 * handler, and the stream at the comments path.
 */
public final class CommentsPart extends PackagePart
{
	protected CommentsElement comments;
	
	public CommentsPart(
		ZipPackage pkg,
		PackageRelations relations,
		DocumentPart document) throws Exception
	{
		super(pkg, relations);
		this.comments = new CommentsElement(document);
	}
	
	@Override
	public final RootElement getRootElement()
	{
		return this.createRootElement(-1);
	}
	
	@Override
	public final ElementHandler getRootHandler()
	{
		return this.comments;
	}
	
	@Override
	public final InputStream getInputStream() throws Exception
	{
		String path = paths.getCommentsPath();
		if (path != null)
		{
			return this.openStream(path);
		}
		// When the package has no comments path, the method returns null instead of throwing.
		return null;
	}
}
