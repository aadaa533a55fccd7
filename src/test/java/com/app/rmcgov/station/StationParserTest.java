/*
 * Runs hand-built SCADA XML from ScadaTestData.reading through the three static StationParser
 * entry points and checks field values, channel limits and failure handling. Each reading fills
 * every field it is not given with 0, so an asserted zero comes either from that default or from
 * an empty element.
 */
package com.app.rmcgov.station;

import static com.app.rmcgov.ScadaTestData.reading;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;

public class StationParserTest {

    @Test
    public void parsesWtpStationsWithFourChannels() {
        // Empty DailyFlow1 text reads as 0, and Chlorine4 = -1 comes back as -1; showing it as NA
        // is left to the screen.
        List<StationReading> stations = StationParser.parseWtpStations("<NewDataSet>"
                + reading("WTP", 1001, "Ward Plant", 4, "Level1=4.25", "DailyFlow1=", "Flow4=12.5", "Chlorine4=-1")
                + reading("WTP", 1003, "Lake Dam", 4, "TotalContent2=42.75", "DailyFlow3=7.5")
                + "</NewDataSet>");

        assertEquals(2, stations.size());
        StationReading ward = stations.get(0);
        assertEquals("Ward Plant", ward.getStationName());
        assertEquals(1001, ward.getStationID());
        assertEquals("2026/12/16", ward.getDate());
        assertEquals("14:05:00", ward.getTime());
        assertEquals(4.25f, ward.getLevel1(), 0);
        assertEquals(0f, ward.getDailyFlow1(), 0);
        assertEquals(12.5f, ward.getFlow4(), 0);
        assertEquals(-1f, ward.getChlorine4(), 0);
        assertEquals(1003, stations.get(1).getStationID());
        assertEquals(42.75f, stations.get(1).getTotalContent2(), 0);
        assertEquals(7.5f, stations.get(1).getDailyFlow3(), 0);
    }

    /**
     * A non-numeric value is not caught: the NumberFormatException leaves parseWtpStations and no
     * list is returned.
     */
    @Test(expected = NumberFormatException.class)
    public void badWtpNumberThrows() {
        StationParser.parseWtpStations("<NewDataSet>" + reading("WTP", 1001, "Ward Plant", 4, "Flow2=fast") + "</NewDataSet>");
    }

    @Test
    public void parsesEsrgsrStationsWithThreeChannels() {
        // Central GSR is written with four channels, but the ESRGSR parser reads three, so Level4
        // and Flow4, set to 9, read back as 0.
        List<StationReading> stations = StationParser.parseEsrgsrStations("<NewDataSet>"
                + reading("ESRGSR", 2001, "Central GSR", 4, "Flow3=310.5", "DailyFlow2=", "Level4=9", "Flow4=9")
                + reading("ESRGSR", 2023, "Pump House", 3, "Flow1=455")
                + "</NewDataSet>");

        assertEquals(2, stations.size());
        assertEquals("Central GSR", stations.get(0).getStationName());
        assertEquals(310.5f, stations.get(0).getFlow3(), 0);
        assertEquals(0f, stations.get(0).getDailyFlow2(), 0);
        assertEquals(0f, stations.get(0).getLevel4(), 0);
        assertEquals(0f, stations.get(0).getFlow4(), 0);
        assertEquals(2023, stations.get(1).getStationID());
        assertEquals(455f, stations.get(1).getFlow1(), 0);
    }

    @Test
    public void aliasesLoseSpacesKeepMissingNamesNullAndSurviveAFailure() {
        // The spaces around the StationID and the CR/LF and spaces inside names are stripped. The
        // ZoneID "North" of the second alias is not numeric, and the test expects parsing to stop
        // there without an exception, keeping only 1001, so 1005 after it is lost too.
        List<StationAlias> aliases = StationParser.parseStationAliases("<NewDataSet>\r\n"
                + "<StationAlias><StationID> 1001 </StationID><Level1>Sump Level</Level1>\n<Flow2>Outlet\r\nFlow</Flow2></StationAlias>\n"
                + "<StationAlias><StationID>1003</StationID><ZoneID>North</ZoneID><Level1>Dam Level</Level1></StationAlias>\n"
                + "<StationAlias><StationID>1005</StationID><Level1>River</Level1></StationAlias>\n"
                + "</NewDataSet>");

        assertEquals(1, aliases.size());
        StationAlias ward = aliases.get(0);
        assertEquals(1001, ward.getStationId());
        assertEquals("SumpLevel", ward.getLevel1Name());
        assertEquals("OutletFlow", ward.getFlow2Name());
        // Elements absent from the alias leave their names null.
        assertNull(ward.getTotalContent1Name());
        assertNull(ward.getChlorine4Name());
    }
}
