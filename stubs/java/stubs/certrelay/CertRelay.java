/*
 * Stand-in for the certificate relay server that io.codef.cfcertmanager.CFCertTransfer talks to,
 * which cannot be had: a small HTTP server on 127.0.0.1. It hands out auth numbers, keeps the PFX
 * exported under an auth number it handed out, and gives it back once on import, answering with
 * the {"result": {"code", "message"}, "data": {...}} JSON that CFCertTransfer reads. The system
 * property "cfcert.relay.url" (set to url()) points CFCertTransfer at it.
 */
package stubs.certrelay;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CertRelay {
    /** Each auth number handed out, to the PFX exported under it ("" until then). */
    private final Map<String, String> pfxByAuthNumber = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    public CertRelay() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JSONObject data = new JSONObject();
        String code = "CF-00000";
        String message = "success";
        try {
            if (path.equals("/authNo")) {
                String authNumber;
                do authNumber = String.format("%08d", random.nextInt(100_000_000));
                while (pfxByAuthNumber.putIfAbsent(authNumber, "") != null);
                data.put("authNo", authNumber);
            } else if (path.equals("/certification") && exchange.getRequestMethod().equals("POST")) {
                JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                if (pfxByAuthNumber.replace(body.getString("authNo"), body.getString("pfxFile")) == null) {
                    code = "CF-00404";
                    message = "unknown auth number";
                } else {
                    data.put("status", "1");
                }
            } else if (path.startsWith("/certification/")) {
                String authNumber = path.substring("/certification/".length());
                String pfx = pfxByAuthNumber.getOrDefault(authNumber, "");
                if (pfx.isEmpty()) {
                    code = "CF-00404";
                    message = "no certificate under this auth number";
                } else {
                    pfxByAuthNumber.remove(authNumber);
                    data.put("status", "2").put("pfxFile", pfx);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] answer = new JSONObject().put("result", new JSONObject().put("code", code).put("message", message))
                    .put("data", data).toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(400, -1);
        } finally {
            exchange.close();
        }
    }
}
