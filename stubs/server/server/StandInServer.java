package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's backend (SiteApi, UserApi and AliyunApi's file upload): a small HTTP
 * server on 127.0.0.1 answering form POSTs under /site/ and /user/, multipart uploads at /user,
 * serving uploaded files at /oss/ and the user agreement page at /site/user-protocol; /pay/notify
 * and /review take the payment service's and the moderator's notices. Point the app at it with
 * -Dlookforme.server=BASE_URL.
 */
public class StandInServer {

    private static final Gson GSON = new Gson();
    /** The user agreement page that registration opens in a WebView. */
    private static final String PROTOCOL = "<html><head><title>注册协议</title></head><body><h1>注册协议</h1>"
            + "<p>注册即表示你同意遵守平台规则，如实填写个人资料，并对你发布的服务与内容负责。</p></body></html>";

    final HttpServer http;
    final Backend backend;

    private StandInServer(int port, long tokenTtlMillis) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        String smsLog = System.getProperty("lookforme.server.smslog",
                new File(System.getProperty("java.io.tmpdir"), "lookforme-sms.log").getPath());
        backend = new Backend(base + "/oss/", tokenTtlMillis, smsLog);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        System.out.println("[stand-in] backend at " + base + ", SMS log " + smsLog);
    }

    private static StandInServer running;

    /** Starts the stand-in on a free port (once per JVM) and returns its base URL. */
    public static synchronized String start() throws IOException {
        if (running == null) {
            running = start(0, 2 * 3600_000L);
        }
        return url(running);
    }

    /** Starts another stand-in on port (0 for a free one) whose tokens live tokenTtlMillis. */
    public static StandInServer start(int port, long tokenTtlMillis) throws IOException {
        return new StandInServer(port, tokenTtlMillis);
    }

    public static String url(StandInServer server) {
        return "http://127.0.0.1:" + server.http.getAddress().getPort();
    }

    /** Runs the stand-in alone on the port given as the first argument or by -Dlookforme.server.port (default 8080). */
    public static void main(String[] args) throws IOException {
        String port = args.length > 0 && args[0].matches("\\d+") ? args[0] : System.getProperty("lookforme.server.port", "8080");
        start(Integer.parseInt(port), 2 * 3600_000L);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().trim();
            if (ex.getRequestMethod().equals("GET") && path.startsWith("/oss/")) {
                byte[] data = backend.file(path.substring(5));
                send(ex, data == null ? 404 : 200, data == null ? new byte[0] : data, "application/octet-stream");
                return;
            }
            if (ex.getRequestMethod().equals("GET") && path.equals("/site/user-protocol")) {
                send(ex, 200, PROTOCOL.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
                return;
            }
            byte[] body = read(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, Object> reply;
            if (path.equals("/user") && type.startsWith("multipart/form-data")) {
                Map<String, byte[]> parts = multipart(body, type.substring(type.indexOf("boundary=") + 9));
                reply = backend.upload(text(parts.get("token")), text(parts.get("key")), parts.get("file"));
            } else if (path.equals("/review")) {
                Map<String, String> verdict = form(body);
                reply = BaseCfg.map("code", backend.reject(verdict.get("kind"), Integer.parseInt(verdict.get("id"))) ? 0 : -1, "msg", "");
            } else if (path.equals("/pay/notify")) {
                reply = BaseCfg.map("code", backend.paid(form(body).get("prepayid")) ? 0 : -1, "msg", "");
            } else {
                reply = backend.handle(path.substring(1), form(body));
            }
            send(ex, 200, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void send(HttpExchange ex, int status, byte[] data, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> form(byte[] body) throws IOException {
        Map<String, String> p = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    /** Splits a multipart body into its parts by name. */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] sep = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2, headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, sep, start);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int name = head.indexOf("name=\"") + 6;
            byte[] data = new byte[next - 2 - (headEnd + 4)];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            parts.put(head.substring(name, head.indexOf('"', name)), data);
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String text(byte[] data) {
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }
}
