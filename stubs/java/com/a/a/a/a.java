/*
 * Stand-in for com.a.a.a.a of the obfuscated XML handler library (see c): an element whose declared
 * attributes are handed to a(index, value, entry) in order when it starts, null for a missing one.
 */
package com.a.a.a;

import org.xml.sax.Attributes;

public abstract class a extends c {
	private final String[] attributes;

	public a(c parent, String name, String... attributes) {
		super(parent, name);
		this.attributes = attributes;
	}

	@Override
	protected final void start(Attributes values, Object entry) {
		for (int i = 0; i < attributes.length; i++) {
			a(i, values.getValue(attributes[i]), entry);
		}
	}

	public abstract void a(int index, String value, Object entry);
}
