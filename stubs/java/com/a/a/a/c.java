/*
 * Stand-in for com.a.a.a, the obfuscated XML handler library the feed parser builds on, which no
 * registry serves. It holds only what FeedParser and the attribute handlers use: c, an element node
 * of the handler tree, and a, a node handing its element's attributes on. Parsing is handed on to
 * the platform's SAX parser; elements are matched by their qualified names (e.g. "media:content").
 */
package com.a.a.a;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

public class c {
	private final HashMap<String, c> children = new HashMap<String, c>();

	/** The document: its children are the root elements. */
	public c() {
	}

	/** The element name under parent. */
	public c(c parent, String name) {
		parent.children.put(name, this);
	}

	/** The element starts. */
	protected void start(Attributes attributes, Object entry) {
	}

	/** The element ends; text is its trimmed text. */
	protected void end(String text, Object entry) {
	}

	/** Parses a document with this tree, handing entry to every call. */
	public final void parse(InputStream in, final Object entry) throws IOException, SAXException {
		final ArrayList<c> open = new ArrayList<c>();
		final StringBuilder text = new StringBuilder();
		open.add(this);
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
				@Override
				public void startElement(String uri, String localName, String qName, Attributes attributes) {
					c parent = open.get(open.size() - 1);
					c node = parent == null ? null : parent.children.get(qName);
					open.add(node);
					if (node != null) {
						text.setLength(0);
						node.start(attributes, entry);
					}
				}

				@Override
				public void characters(char[] ch, int start, int length) {
					text.append(ch, start, length);
				}

				@Override
				public void endElement(String uri, String localName, String qName) {
					c node = open.remove(open.size() - 1);
					if (node != null) {
						node.end(text.toString().trim(), entry);
					}
				}
			});
		} catch (ParserConfigurationException e) {
			throw new SAXException(e);
		}
	}
}
