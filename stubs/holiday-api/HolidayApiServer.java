// Stand-in for the Japanese holiday API that CalendarViewModel reads (the host in
// R.string.holiday_api_base_url). Serves GET /simpleapps/calendar/date.json as a JSON object
// {"yyyy-MM-dd": "name", ...} built from a data file with one "yyyy-MM-dd name" per line
// ('#' starts a comment line). Uses only the JDK; not part of the app build.
//
//   java stubs/holiday-api/HolidayApiServer.java <port> <datafile>
//
// Listens on 127.0.0.1:<port> until the process is stopped.

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class HolidayApiServer {

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        StringBuilder json = new StringBuilder("{");
        for (String line : Files.readAllLines(Path.of(args[1]), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] dateAndName = line.split(" ", 2);
            if (json.length() > 1) {
                json.append(',');
            }
            json.append('"').append(dateAndName[0]).append("\":\"")
                    .append(dateAndName[1].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        byte[] body = json.append('}').toString().getBytes(StandardCharsets.UTF_8);

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/simpleapps/calendar/date.json", exchange -> {
            if (!"GET".equals(exchange.getRequestMethod())
                    || !"/simpleapps/calendar/date.json".equals(exchange.getRequestURI().getPath())) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("Holiday API stand-in on http://127.0.0.1:" + port + "/simpleapps/calendar/date.json");
    }
}
