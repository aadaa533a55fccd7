package com.app.rmcgov.station;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads XML text into a DOM Document and the text of named child elements.
 */
public class XmlReader {

	/**
	 * Returns null when the text is not well-formed XML; its stack trace is only printed.
	 */
	public Document parse(String xml)
	{
		try
		{
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml)));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The text of the first element called name inside e, untrimmed. A missing or empty element
	 * gives the literal "", which StationParser tests for with ==.
	 */
	public String getValue(Element e, String name)
	{
		NodeList nodes = e.getElementsByTagName(name);
		if (nodes.getLength() == 0 || nodes.item(0).getTextContent().isEmpty())
			return "";
		return nodes.item(0).getTextContent();
	}
}
