// Stand-in replacement, written for this project, for a class of Huawei's SMProxy client library,
// which no registry serves: settings read from an XML document whose root holds one element a
// section and, in each, one element a key.
package com.huawei.insa2.util;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Cfg {

	private Element root;

	public Cfg(InputStream in) throws IOException {
		try {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		} catch (Exception e) {
			throw new IOException("Bad settings: " + e.getMessage(), e);
		}
	}

	/**
	 * @param path "Section/key"
	 * @return the key's text, or def when the section or key is missing
	 */
	public String get(String path, String def) {
		Element e = root;
		String[] names = path.split("/");
		for (int i = 0; i < names.length && e != null; i++)
			e = child(e, names[i]);
		return e == null ? def : e.getTextContent().trim();
	}

	/** the keys and values of a section; none when it is missing */
	public Args getArgs(String section) {
		Args args = new Args();
		Element s = child(root, section);
		for (Node n = s == null ? null : s.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				args.set(n.getNodeName(), n.getTextContent().trim());
		return args;
	}

	private static Element child(Element e, String name) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && n.getNodeName().equals(name))
				return (Element) n;
		return null;
	}
}
