/*
 * Stands for the maker's upgrade server, which is not published. A small HTTP server on loopback
 * that answers GET /upgrade with the Upgrade JSON in a file the operator writes (fields as in
 * com.sydetec.photoeditor.model.Upgrade, e.g. {"versionCode":2,"priority":"HIGH","pkg":"..."}).
 * The file is read on every request, so edits show at once. Point the app at it with the system
 * property read by ServerConfig.getServerUrl, e.g. -Dphotoeditor.serverUrl=http://127.0.0.1:8080/
 *
 * Usage: java com.sydetec.upgradeserver.UpgradeServer <upgrade.json> <port>
 */
package com.sydetec.upgradeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;

public class UpgradeServer {

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: UpgradeServer <upgrade.json> <port>");
            System.exit(2);
        }
        HttpServer server = start(Paths.get(args[0]), Integer.parseInt(args[1]));
        System.out.println("upgrade server on http://127.0.0.1:" + server.getAddress().getPort() + "/upgrade");
    }

    /** Starts serving file on loopback; port 0 picks a free port (see getAddress()). */
    public static HttpServer start(final Path file, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/upgrade", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    if (!"/upgrade".equals(exchange.getRequestURI().getPath())) {
                        exchange.sendResponseHeaders(404, -1);
                    } else if (!"GET".equals(exchange.getRequestMethod())) {
                        exchange.getResponseHeaders().set("Allow", "GET");
                        exchange.sendResponseHeaders(405, -1);
                    } else {
                        byte[] body;
                        try {
                            body = Files.readAllBytes(file);
                        } catch (NoSuchFileException e) {
                            exchange.sendResponseHeaders(404, -1);
                            return;
                        }
                        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                        exchange.sendResponseHeaders(200, body.length);
                        OutputStream out = exchange.getResponseBody();
                        out.write(body);
                        out.close();
                    }
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        return server;
    }
}
