package com.app.rmcgov.station;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads XML text into a DOM Document and the text of named child elements.
 */
public class XmlReader {

	/**
	 * Returns an empty Document when the text is not well-formed XML, such as the "" of a failed
	 * fetch, so that the parsers return empty lists; its stack trace is only printed.
	 */
	public Document parse(String xml)
	{
		DocumentBuilder builder;
		try
		{
			builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		}
		catch (ParserConfigurationException e)
		{
			throw new IllegalStateException(e);
		}
		try
		{
			return builder.parse(new InputSource(new StringReader(xml)));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return builder.newDocument();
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
