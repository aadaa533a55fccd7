package com.app.rmcgov;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Builds small SCADA documents for the tests and serves them from 127.0.0.1. */
public class ScadaTestData {

    /**
     * One reading element (WTP or ESRGSR) with channels 1 to channels; values are "Name=text"
     * pairs, and every field not given is 0.
     */
    public static String reading(String tag, int id, String name, int channels, String... values) {
        StringBuilder xml = new StringBuilder("<" + tag + "><StationName>" + name + "</StationName><StationID>" + id
                + "</StationID><ZoneID>1</ZoneID><Date>2026/12/16</Date><Time>14:05:00</Time><ZoneName>North</ZoneName>");
        for (int n = 1; n <= channels; n++) {
            for (String field : new String[]{"Level" + n, "Level" + n + "Alarm", "TotalContent" + n, "Flow" + n, "DailyFlow" + n, "Chlorine" + n}) {
                String text = "0";
                for (String value : values) {
                    if (value.startsWith(field + "=")) {
                        text = value.substring(field.length() + 1);
                    }
                }
                xml.append("<").append(field).append(">").append(text).append("</").append(field).append(">");
            }
        }
        return xml.append("</").append(tag).append(">").toString();
    }

    /** Serves documents by request path; other paths get an empty 404. */
    public static HttpServer serve(int port, Map<String, String> documents) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String body = documents.get(exchange.getRequestURI().getPath());
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }
}
