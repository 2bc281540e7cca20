package com.lanrobex.chart;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Receives a part's SAX events (it expects qualified names, so the parser must report them) and
 * hands them to a stack of handlers: the root handler takes the root element; each handler
 * pushes a child handler for a child element it reads, or the element is skipped with all it
 * holds. Text reaches the handler in one piece, before its next child or its end. It also maps
 * the namespaces the handlers name by int id (-1 w, -11 xml, -200 r, -1000 a, -1003 c...) to
 * the prefixes the part declares for them.
 */
public class ParseContext extends DefaultHandler {

	/**
	 * A namespace as the part declares it: prefix is its prefix with the colon ("w:"), or "" for
	 * the default namespace.
	 */
	public static final class Namespace {
		public final String prefix;

		Namespace(String prefix) {
			this.prefix = prefix;
		}
	}

	/**
	 * Takes a copy of the markup read while recording.
	 */
	public interface Listener {
		void onStartElement(String qName, Attributes attributes) throws IOException;

		void onCharacters(char[] ch, int start, int length) throws IOException;

		void onEndElement(String qName) throws IOException;

		int getPosition() throws IOException;

		long getStartPosition();
	}

	/**
	 * A listener that startRecording records a part's content into.
	 */
	public interface HandlerFactory extends Listener {
	}

	/**
	 * Takes a node read in place of its handler's listener (see GroupListener.getHandler).
	 */
	public interface Handler {
		void accept(ChartElement3 node);
	}

	/**
	 * Gives the handler that reads a VML text box's content (w:txbxContent), or null to skip it.
	 */
	public interface Ref {
		ChartLeafElement get();
	}

	private final Map<String, Integer> ids = new HashMap<String, Integer>();
	private final Map<Integer, Namespace> namespaces = new HashMap<Integer, Namespace>();
	private final ArrayList<ChartLeafElement> stack = new ArrayList<ChartLeafElement>();
	private final StringBuilder text = new StringBuilder();
	private final ChartLeafElement root;
	private int skipDepth;
	private Listener recorder;

	public ParseContext(ChartLeafElement root) {
		this.root = root;
	}

	/**
	 * Gives the namespace uri the id its handlers use.
	 */
	public void mapNamespace(String uri, int id) {
		ids.put(uri, id);
	}

	/**
	 * The namespace of the id, or null when the part does not declare it.
	 */
	public Namespace getNamespace(int id) {
		return namespaces.get(id);
	}

	/**
	 * Called by a handler for the child element it was given: skips it with all it holds.
	 * A child for which no handler is pushed is skipped too.
	 */
	public void skipElement() {
	}

	public void skip() {
	}

	/**
	 * Makes handler take the element that starts now.
	 */
	public void push(ChartLeafElement handler, String qName, Attributes attributes) throws ParseException2 {
		stack.add(handler);
		handler.startElement(qName, attributes, this);
	}

	/**
	 * From now on a copy of the markup read goes to listener, until stopRecording.
	 */
	public void startRecording(Listener listener) throws IOException {
		recorder = listener;
	}

	public void stopRecording() {
		recorder = null;
	}

	@Override
	public void startPrefixMapping(String prefix, String uri) {
		Integer id = ids.get(uri);
		if (id != null) {
			namespaces.put(id, new Namespace(prefix.length() == 0 ? "" : prefix + ":"));
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		try {
			if (recorder != null) {
				recorder.onStartElement(qName, attributes);
			}
		} catch (IOException e) {
			throw new ParseException2(e);
		}
		if (skipDepth > 0) {
			skipDepth++;
			return;
		}
		if (stack.isEmpty()) {
			push(root, qName, attributes);
			return;
		}
		ChartLeafElement parent = stack.get(stack.size() - 1);
		flushText(parent);
		int depth = stack.size();
		parent.startChild(this, qName, attributes);
		if (stack.size() == depth) {
			skipDepth = 1;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		try {
			if (recorder != null) {
				recorder.onCharacters(ch, start, length);
			}
		} catch (IOException e) {
			throw new ParseException2(e);
		}
		if (skipDepth == 0) {
			text.append(ch, start, length);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (skipDepth > 0) {
			skipDepth--;
		} else {
			ChartLeafElement handler = stack.remove(stack.size() - 1);
			flushText(handler);
			handler.finish(this);
		}
		try {
			if (recorder != null) {
				recorder.onEndElement(qName);
			}
		} catch (IOException e) {
			throw new ParseException2(e);
		}
	}

	private void flushText(ChartLeafElement handler) throws ParseException2 {
		if (text.length() > 0) {
			char[] chars = text.toString().toCharArray();
			text.setLength(0);
			handler.characters(chars, 0, chars.length);
		}
	}
}
