/*
 * Stand-in for the game's online score server, which is not part of this project: a small Java SE
 * HTTP server for trying the Global Score and submit screens on this machine. It keeps the
 * submitted scores in memory and answers, at /scores, the list best first as text lines. A POST
 * body is "score name" and adds that entry before the list is answered.
 * Start: java -cp target/classes ScoreServer 8642
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

public class ScoreServer implements HttpHandler {

    private final List<Integer> scores = new ArrayList<Integer>();
    private final List<String> names = new ArrayList<String>();

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/scores", new ScoreServer());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public synchronized void handle(HttpExchange exchange) throws IOException {
        if ("POST".equals(exchange.getRequestMethod())) {
            String body = new String(readAll(exchange.getRequestBody()), "UTF-8").trim();
            int space = body.indexOf(' ');
            try {
                int score = Integer.parseInt(space < 0 ? body : body.substring(0, space));
                String name = space < 0 ? "Player" : body.substring(space + 1);
                int at = 0;
                while (at < scores.size() && scores.get(at) >= score) {
                    at++;
                }
                scores.add(at, score);
                names.add(at, name);
            } catch (NumberFormatException e) {
                answer(exchange, 400, "bad score\n");
                return;
            }
        }
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < scores.size(); i++) {
            list.append(i + 1).append(". ").append(names.get(i)).append(' ').append(scores.get(i)).append('\n');
        }
        answer(exchange, 200, list.length() == 0 ? "No scores yet\n" : list.toString());
    }

    private static void answer(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes("UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[512];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
