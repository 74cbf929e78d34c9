/*
 * Stand-in for the central order server, which can't be had here. Holds the orders of a data
 * file (default stubs/data/orders.txt; one order a line: status, work type, employee id, the 26
 * order fields, joined by "|") and keeps their status changes in memory.
 *   GET  /orders?employeeId=E&workType=W  the orders of E and W not yet finished or ended, one a line
 *   POST /status  body "orderNo|status|goodCardNum|badCardNum"  takes a status change
 * Status codes: 0 not begun, 1 begun, 2 finished, 3 ended.
 */
package com.seltarel.orderserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderServer {

    private final List<String[]> orders = new ArrayList<String[]>();

    private OrderServer(String dataFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            orders.add(line.split("\\|", -1));
        }
    }

    /**
     * Starts the server on 127.0.0.1 at the port.
     */
    public static HttpServer start(int port, String dataFile) throws IOException {
        final OrderServer orderServer = new OrderServer(dataFile);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/orders", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
                orderServer.answer(exchange, 200, orderServer.query(query.get("employeeId"), query.get("workType")));
            }
        });
        server.createContext("/status", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String[] change = readBody(exchange.getRequestBody()).trim().split("\\|");
                boolean known = orderServer.changeStatus(change);
                orderServer.answer(exchange, known ? 200 : 404, known ? "OK" : "no such order");
            }
        });
        server.start();
        return server;
    }

    private synchronized String query(String employeeId, String workType) {
        StringBuilder sb = new StringBuilder();
        for (String[] order : orders) {
            if (order[2].equals(employeeId) && order[1].equals(workType)
                    && ("0".equals(order[0]) || "1".equals(order[0]))) {
                sb.append(String.join("|", order)).append('\n');
            }
        }
        return sb.toString();
    }

    /**
     * Sets the status and the good and bad counts of the order named in the change.
     */
    private synchronized boolean changeStatus(String[] change) {
        for (String[] order : orders) {
            if (order[3].equals(change[0])) {
                order[0] = change[1];
                order[3 + 12] = change[2];
                order[3 + 13] = change[3];
                return true;
            }
        }
        return false;
    }

    private void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> map = new HashMap<String, String>();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return map;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18090;
        start(port, args.length > 1 ? args[1] : "stubs/data/orders.txt");
        System.out.println("订单服务器已启动：http://127.0.0.1:" + port);
    }
}
