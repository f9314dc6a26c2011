package com.fyber.fairbid;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.Executors;

/** A local HTTP server that writes header names as given (the exchange's ad-type header is read as written). */
public final class LocalServer {

    public interface Handler {
        String answer(String request, String body) throws Exception;
    }

    private LocalServer() {
    }

    public static String answer(String headers, String body) {
        return "HTTP/1.1 200 OK\r\n" + headers + "Content-Length: " + body.length() + "\r\nConnection: close\r\n\r\n" + body;
    }

    public static ServerSocket serve(Handler handler) throws IOException {
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable);
            thread.setDaemon(true);
            return thread;
        }).execute(() -> {
            while (!server.isClosed()) {
                try {
                    Socket client = server.accept();
                    new Thread(() -> {
                        try (Socket socket = client) {
                            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                            StringBuilder request = new StringBuilder();
                            int length = 0;
                            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                                request.append(line).append('\n');
                                if (line.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
                                    length = Integer.parseInt(line.substring(15).trim());
                                }
                            }
                            char[] body = new char[length];
                            for (int read = 0; read < length; ) {
                                read += Math.max(0, in.read(body, read, length - read));
                            }
                            socket.getOutputStream().write(handler.answer(request.toString(), new String(body))
                                    .getBytes(StandardCharsets.UTF_8));
                        } catch (Exception e) {
                            // the client went away
                        }
                    }).start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        return server;
    }

    /** A local server answering the config, set as the one the SDK's start loads it from (the fairbid.config.endpoint setting). */
    public static ServerSocket configServer(String config) throws IOException {
        ServerSocket server = serve((request, body) -> answer("", config));
        System.setProperty("fairbid.config.endpoint", "http://127.0.0.1:" + server.getLocalPort() + "/config");
        return server;
    }
}
