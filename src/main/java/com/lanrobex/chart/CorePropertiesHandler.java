/*
 * Reads the core properties part and stores its subject, description, title and creator texts as
 * document properties. Each of the four text handlers is registered under namespace -4 and holds
 * this handler weakly, and its onText goes through this handler's weak document reference to set
 * one fixed property key.
 */
package com.lanrobex.chart;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class CorePropertiesHandler extends MapElement
{
	/**
	 * Shared base that keeps the owning handler weakly, so both the owner and its document must
	 * still be reachable when text arrives.
	 */
	static abstract class TextProperty extends SimpleTextElement
	{
		WeakReference<CorePropertiesHandler> owner;
		
		public TextProperty(String name, CorePropertiesHandler owner)
		{
			super(-4, name);
			if (owner != null)
			{
				this.owner =
					new WeakReference<CorePropertiesHandler>(owner);
			}
		}
	}

	static final class TitleProperty extends TextProperty
	{
		public TitleProperty(CorePropertiesHandler owner)
		{
			super("title", owner);
		}
		
		@Override
		protected final void onText(String value)
		{
			// The title text is stored under key 600, and a later title replaces it only if
			// setProperty overwrites.
			this.owner.get().document.get().setProperty(
				600,
				new StringPropertyValue(value));
		}
	}
	
	static final class CreatorProperty extends TextProperty
	{
		public CreatorProperty(CorePropertiesHandler owner)
		{
			super("creator", owner);
		}
		
		@Override
		protected final void onText(String value)
		{
			// Creator text is stored under key 602.
			this.owner.get().document.get().setProperty(
				602,
				new StringPropertyValue(value));
		}
	}
	
	static final class DescriptionProperty extends TextProperty
	{
		public DescriptionProperty(CorePropertiesHandler owner)
		{
			super("description", owner);
		}
		
		@Override
		protected final void onText(String value)
		{
			// Description text is stored under key 603.
			this.owner.get().document.get().setProperty(
				603,
				new StringPropertyValue(value));
		}
	}
	
	static final class SubjectProperty extends TextProperty
	{
		public SubjectProperty(CorePropertiesHandler owner)
		{
			super("subject", owner);
		}
		
		@Override
		protected final void onText(String value)
		{
			// Subject text is stored under key 601, which falls between title and creator.
			this.owner.get().document.get().setProperty(
				601,
				new StringPropertyValue(value));
		}
	}

	protected WeakReference<DocumentPart> document;

	public CorePropertiesHandler(DocumentPart document)
	{
		super("coreProperties");

		// Without a document no handlers are registered, so every child is left unrecognised.
		if (document != null)
		{
			this.document = new WeakReference<DocumentPart>(document);

			HashMap<String, ElementHandler> c =
				new HashMap<String, ElementHandler>();

			c.put("subject", new SubjectProperty(this));
			c.put("description", new DescriptionProperty(this));
			c.put("title", new TitleProperty(this));
			c.put("creator", new CreatorProperty(this));
			namespaceHandlers.put(-4, c);
		}
	}
}
