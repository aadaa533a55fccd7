/*
 * Checks that fetchText trims its URL, returns the body with the non-ASCII â intact, and returns
 * "" once the server has stopped instead of throwing.
 */
package com.app.rmcgov.station;

import static org.junit.Assert.assertEquals;

import com.app.rmcgov.ScadaTestData;
import com.sun.net.httpserver.HttpServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebServiceClientTest {

    @Test
    public void returnsTheBodyAndAfterAFailureNothing() throws Exception {
        // Port 0 lets the system pick a free port, which getAddress reads back.
        HttpServer server = ScadaTestData.serve(0, Map.of("/DB/DbRMC/WTP.xml", "<NewDataSet>Pâni</NewDataSet>"));
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/DB/DbRMC/WTP.xml";
        try {
            assertEquals("<NewDataSet>Pâni</NewDataSet>", WebServiceClient.fetchText(" " + url + " "));
        } finally {
            server.stop(0);
        }
        assertEquals("", WebServiceClient.fetchText(url));
    }
}
