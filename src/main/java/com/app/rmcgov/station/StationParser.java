/*
 * Turns XML text into lists of station objects. parseWtpStations reads each WTP element and
 * parseEsrgsrStations each ESRGSR element into a StationReading, while parseStationAliases reads
 * each StationAlias element into a StationAlias. Each method parses the text with a new XmlReader,
 * gathers matching elements by tag name, and copies child values one field at a time through
 * reader.getValue. The two reading parsers convert numbers with Integer.parseInt and
 * Float.parseFloat and let a conversion error escape to the caller. The alias parser keeps most
 * values as text, catches every exception and returns whatever it had collected; the methods share
 * no state.
 */
package com.app.rmcgov.station;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class StationParser {

	/**
	 * Builds one StationReading per WTP element in document order, filling four numbered groups of
	 * level, alarm, total content, flow, daily flow and chlorine. If one element has a numeric
	 * child that fails to parse, such as a Level1 of "n/a", NumberFormatException leaves the
	 * method and no list is returned, not even the items already built.
	 */
	public static ArrayList<StationReading> parseWtpStations(String xml)
	{
		XmlReader reader = new XmlReader(); 
		Document doc = reader.parse(xml); 
		// getElementsByTagName searches the whole tree and matches the name case-sensitively, so
		// WTP elements at any depth are included but "wtp" is not.
		NodeList nodes = doc.getElementsByTagName("WTP");
		
		ArrayList<StationReading> items = new  ArrayList<StationReading>(); 
		for (int i = 0; i < nodes.getLength(); i++) { 
			Element e = (Element) nodes.item(i); 
			StationReading item = new StationReading(); 
			item.setStationName(reader.getValue(e, "StationName"));
			// StationID must be a plain whole number, because Integer.parseInt rejects both "12.0"
			// and " 12" with surrounding spaces.
			item.setStationID(Integer.parseInt(reader.getValue(e, "StationID")));
			// ZoneID is still parsed and must be a valid integer even though StationReading does
			// not keep it, so a bad ZoneID ends the whole parse.
			item.setZoneId(Integer.parseInt(reader.getValue(e, "ZoneID")));
			item.setDate(reader.getValue(e, "Date"));
			item.setTime(reader.getValue(e, "Time"));
			item.setZoneName(reader.getValue(e, "ZoneName"));
			// Float.parseFloat trims surrounding whitespace, so " 3.5" gives 3.5f, unlike the
			// integer fields above.
			item.setLevel1(Float.parseFloat(reader.getValue(e, "Level1")));
			// Alarm text must be an integer here, for example "1" and not "1.0", even though the
			// setter stores nothing.
			item.setLevel1Alarm(Integer.parseInt(reader.getValue(e, "Level1Alarm")));
			item.setTotalContent1(Float.parseFloat(reader.getValue(e, "TotalContent1")));
			item.setFlow1(Float.parseFloat(reader.getValue(e, "Flow1")));
			// Only the DailyFlow values get this check before parsing; whenever the setter is not
			// called, dailyFlow1 keeps its default of 0.0f.
			if(reader.getValue(e, "DailyFlow1")=="")
				{
					
				}
			else
				{
					item.setDailyFlow1(Float.parseFloat(reader.getValue(e, "DailyFlow1")));
				}			
			item.setChlorine1(Float.parseFloat(reader.getValue(e, "Chlorine1")));
			item.setLevel2(Float.parseFloat(reader.getValue(e, "Level2")));
			item.setLevel2Alarm(Integer.parseInt(reader.getValue(e, "Level2Alarm")));
			item.setTotalContent2(Float.parseFloat(reader.getValue(e, "TotalContent2")));
			item.setFlow2(Float.parseFloat(reader.getValue(e, "Flow2")));
			if(reader.getValue(e, "DailyFlow2")=="")
				{
					
				}
			else
				{
					item.setDailyFlow2(Float.parseFloat(reader.getValue(e, "DailyFlow2")));                                                                                           
				}			
			item.setChlorine2(Float.parseFloat(reader.getValue(e, "Chlorine2")));
			item.setLevel3(Float.parseFloat(reader.getValue(e, "Level3")));
			item.setLevel3Alarm(Integer.parseInt(reader.getValue(e, "Level3Alarm")));
			item.setTotalContent3(Float.parseFloat(reader.getValue(e, "TotalContent3")));
			item.setFlow3(Float.parseFloat(reader.getValue(e, "Flow3")));
			if(reader.getValue(e, "DailyFlow3")=="")
				{
					
				}
			else
				{
					item.setDailyFlow3(Float.parseFloat(reader.getValue(e, "DailyFlow3")));                                                                                           
				}			
			item.setChlorine3(Float.parseFloat(reader.getValue(e, "Chlorine3")));
			item.setLevel4(Float.parseFloat(reader.getValue(e, "Level4")));
			item.setLevel4Alarm(Integer.parseInt(reader.getValue(e, "Level4Alarm")));
			item.setTotalContent4(Float.parseFloat(reader.getValue(e, "TotalContent4")));
			item.setFlow4(Float.parseFloat(reader.getValue(e, "Flow4")));
			if(reader.getValue(e, "DailyFlow4")=="")
				{
					
				}
			else
				{
					item.setDailyFlow4(Float.parseFloat(reader.getValue(e, "DailyFlow4")));                                                                                           
				}			
			item.setChlorine4(Float.parseFloat(reader.getValue(e, "Chlorine4")));
			items.add(item);
		}
		return items;
		
	}
	
	/**
	 * Builds one StationAlias per StationAlias element, passing values on as text except StationID
	 * and ZoneID, which are parsed to int. Any exception inside the try, whether from reading the
	 * XML, from a null xml or from a non-numeric ID, is printed and swallowed. The caller then
	 * gets the items finished before the failure: with three elements where the second has
	 * StationID "x", the result holds only the first. The returned list is never null.
	 */
	public static ArrayList<StationAlias> parseStationAliases(String xml)
	{
		ArrayList<StationAlias> items = new  ArrayList<StationAlias>(); 
		try
		{
			// Carriage returns, line feeds and spaces are stripped from the whole text before
			// parsing, values included, so a StationName of "Main Road" arrives as "MainRoad" and
			// "12 5" becomes "125"; tabs are not removed.
			xml=xml.replaceAll("\r","");
			xml=xml.replaceAll("\n","");
			xml=xml.replaceAll(" ","");
			XmlReader reader = new XmlReader(); 
			NodeList nodes = reader.parse(xml).getElementsByTagName("StationAlias");
			
			
			for (int i = 0; i < nodes.getLength(); i++) { 
				Element e = (Element) nodes.item(i); 
				StationAlias item = new StationAlias(); 
				if(reader.getValue(e, "StationName")=="")
				{
					
				}
				else
				{
					item.setStationName(reader.getValue(e, "StationName"));                                                                                           
				}			
				if(reader.getValue(e, "StationID")=="")
				{
				}
				else
				{
					// StationID is the only value trimmed before parsing; after the space removal
					// above, trim still drops tabs and other control characters at either end.
					item.setStationId(Integer.parseInt(reader.getValue(e, "StationID").trim()));
				}
				if(reader.getValue(e, "ZoneID")=="")
				{
				}
				else
				{
					// ZoneID is not trimmed, so a leading tab here throws and the catch below ends
					// the loop.
					item.setZoneId(Integer.parseInt(reader.getValue(e, "ZoneID")));
				}
				if(reader.getValue(e, "Date")=="")
				{
				}
				else
				{
					item.setDate(reader.getValue(e, "Date"));
				}
				if(reader.getValue(e, "Time")=="")
				{

				}
				else
				{
					item.setTime(reader.getValue(e, "Time"));
				}
				if(reader.getValue(e, "ZoneName")=="")
				{
				}
				else
				{
					item.setZoneName(reader.getValue(e, "ZoneName"));
				}
				if(reader.getValue(e, "Level1")=="")
				{
				}
				else
				{
					// From here on, values are passed on as strings, so this method checks no
					// number format and text such as "--" goes straight to the setter.
					item.setLevel1(reader.getValue(e, "Level1"));
				}
				if(reader.getValue(e, "Level1Alarm")=="")
				{
				}
				else
				{
					item.setLevel1Alarm(reader.getValue(e, "Level1Alarm"));
				}
				if(reader.getValue(e, "TotalContent1")=="")
				{

				}
				else
				{
					item.setTotalContent1(reader.getValue(e, "TotalContent1"));
				}
				if(reader.getValue(e, "Flow1")=="")
				{
				}
				else
				{
					item.setFlow1(reader.getValue(e, "Flow1"));
				}
				if(reader.getValue(e, "DailyFlow1")=="")
				{
				}
				else
				{
					item.setDailyFlow1(reader.getValue(e, "DailyFlow1"));
				}
				if(reader.getValue(e, "Chlorine1")=="")
				{
				}
				else
				{
					item.setChlorine1(reader.getValue(e, "Chlorine1"));
				}
				if(reader.getValue(e, "Level2")=="")
				{
				}
				else
				{
					item.setLevel2(reader.getValue(e, "Level2"));
				}
				if(reader.getValue(e, "Level2Alarm")=="")
				{
				}
				else
				{
					item.setLevel2Alarm(reader.getValue(e, "Level2Alarm"));
				}
				if(reader.getValue(e, "TotalContent2")=="")
				{
				}
				else
				{
					item.setTotalContent2(reader.getValue(e, "TotalContent2"));
		
				}
				if(reader.getValue(e, "Flow2")=="")
				{
				}
				else
				{
					item.setFlow2(reader.getValue(e, "Flow2"));
				}
				if(reader.getValue(e, "DailyFlow2")=="")
				{
				}
				else
				{
					item.setDailyFlow2(reader.getValue(e, "DailyFlow2"));                                                                                           
				}			
				if(reader.getValue(e, "Chlorine2")=="")
				{
				}
				else
				{
					item.setChlorine2(reader.getValue(e, "Chlorine2"));
				}                                                                                           
				if(reader.getValue(e, "Level3")=="")
				{
				}
				else
				{
					item.setLevel3(reader.getValue(e, "Level3"));
				}			
				if(reader.getValue(e, "Level3Alarm")=="")
				{
				}
				else
				{
					item.setLevel3Alarm(reader.getValue(e, "Level3Alarm"));}			
				if(reader.getValue(e, "TotalContent3")=="")
				{
				}
				else
				{
					item.setTotalContent3(reader.getValue(e, "TotalContent3"));}			
				if(reader.getValue(e, "Flow3")=="")
				{
				}
				else
				{
					item.setFlow3(reader.getValue(e, "Flow3"));}			
				if(reader.getValue(e, "DailyFlow3")=="")
				{
				}
				else{
					item.setDailyFlow3(reader.getValue(e, "DailyFlow3"));}			
				if(reader.getValue(e, "Chlorine3")=="")
				{
				}
				else
				{
					item.setChlorine3(reader.getValue(e, "Chlorine3"));
				}                                                                                           
				if(reader.getValue(e, "Level4")=="")
				{
				}
				else{
					item.setLevel4(reader.getValue(e, "Level4"));}			
				if(reader.getValue(e, "Level4Alarm")=="")
				{
				}
				else
				{
					item.setLevel4Alarm(reader.getValue(e, "Level4Alarm"));}			
				if(reader.getValue(e, "TotalContent4")=="")
				{

				}
				else
				{
					item.setTotalContent4(reader.getValue(e, "TotalContent4"));
				}                                                                                           
				if(reader.getValue(e, "Flow4")=="")
			

				{
					
				}
				else
				{
					item.setFlow4(reader.getValue(e, "Flow4"));
				}			
				if(reader.getValue(e, "DailyFlow4")=="")
				{
					
				}
				else
				{
					item.setDailyFlow4(reader.getValue(e, "DailyFlow4"));
				}		
			
				if(reader.getValue(e, "Chlorine4")=="")
				{
					
				}
				else
				{
					item.setChlorine4(reader.getValue(e, "Chlorine4"));
				}		
				// This line runs only when every field of the element was read without an
				// exception, so a failure part way leaves this item out of the list.
				items.add(item);
	         }
		}
		catch(Exception e)
		{
			// The error is only printed: the loop stops at the failing element and the return
			// below hands back the items added before it.
			e.printStackTrace();
			
		}

    return items;
		
	}

	/**
	 * Same steps as parseWtpStations, but for ESRGSR elements and only groups 1 to 3. The level4,
	 * totalContent4, flow4, dailyFlow4 and chlorine4 fields of each result are never set and read
	 * as 0.0f. As there, a bad numeric value throws out of the method and discards the list.
	 */
	public static ArrayList<StationReading> parseEsrgsrStations(String xml)
	{
		XmlReader reader = new XmlReader(); 
		Document doc = reader.parse(xml); 
		NodeList nodes = doc.getElementsByTagName("ESRGSR");
		
		ArrayList<StationReading> items = new  ArrayList<StationReading>(); 
		for (int i = 0; i < nodes.getLength(); i++) { 
			Element e = (Element) nodes.item(i); 
			StationReading item = new StationReading(); 
			item.setStationName(reader.getValue(e, "StationName"));
			item.setStationID(Integer.parseInt(reader.getValue(e, "StationID")));
			item.setZoneId(Integer.parseInt(reader.getValue(e, "ZoneID")));
			item.setDate(reader.getValue(e, "Date"));
			item.setTime(reader.getValue(e, "Time"));
			item.setZoneName(reader.getValue(e, "ZoneName"));
			item.setLevel1(Float.parseFloat(reader.getValue(e, "Level1")));
			item.setLevel1Alarm(Integer.parseInt(reader.getValue(e, "Level1Alarm")));
			item.setTotalContent1(Float.parseFloat(reader.getValue(e, "TotalContent1")));
			item.setFlow1(Float.parseFloat(reader.getValue(e, "Flow1")));
			if(reader.getValue(e, "DailyFlow1")=="")
				{
					
				}
			else
				{
					item.setDailyFlow1(Float.parseFloat(reader.getValue(e, "DailyFlow1")));
				}			
			item.setChlorine1(Float.parseFloat(reader.getValue(e, "Chlorine1")));
			item.setLevel2(Float.parseFloat(reader.getValue(e, "Level2")));
			item.setLevel2Alarm(Integer.parseInt(reader.getValue(e, "Level2Alarm")));
			item.setTotalContent2(Float.parseFloat(reader.getValue(e, "TotalContent2")));
			item.setFlow2(Float.parseFloat(reader.getValue(e, "Flow2")));
			if(reader.getValue(e, "DailyFlow2")=="")
				{
					
				}
			else
				{
					item.setDailyFlow2(Float.parseFloat(reader.getValue(e, "DailyFlow2")));                                                                                           
				}			
			item.setChlorine2(Float.parseFloat(reader.getValue(e, "Chlorine2")));
			item.setLevel3(Float.parseFloat(reader.getValue(e, "Level3")));
			item.setLevel3Alarm(Integer.parseInt(reader.getValue(e, "Level3Alarm")));
			item.setTotalContent3(Float.parseFloat(reader.getValue(e, "TotalContent3")));
			item.setFlow3(Float.parseFloat(reader.getValue(e, "Flow3")));
			if(reader.getValue(e, "DailyFlow3")=="")
				{
					
				}
			else
				{
					item.setDailyFlow3(Float.parseFloat(reader.getValue(e, "DailyFlow3")));                                                                                           
				}			
			item.setChlorine3(Float.parseFloat(reader.getValue(e, "Chlorine3")));
			items.add(item);
		}
		return items;
		
	}
}
