package com.lanrobex.chart;

import java.io.IOException;
import java.io.InputStream;

/**
 * Exposes the core properties part for parsing, with CorePropertiesHandler writing the results
 * into the given document.
 */
public final class CorePropertiesPart extends PackagePart
{
	protected CorePropertiesHandler properties;
	
	public CorePropertiesPart(
		ZipPackage pkg,
		PackageRelations relations,
		DocumentPart document) throws Exception
	{
		super(pkg, relations);
		this.properties = new CorePropertiesHandler(document);
	}
	
	@Override
	public final RootElement getRootElement()
	{
		return this.createRootElement(-300);
	}
	
	@Override
	public final ElementHandler getRootHandler()
	{
		return this.properties;
	}
	
	@Override
	public final InputStream getInputStream() throws PartException, IOException
	{
		// Unlike the comments part, no null check is done here, so the outcome for a missing path
		// depends on openStream.
		return this.openStream(paths.getCorePropertiesPath());
	}
}
