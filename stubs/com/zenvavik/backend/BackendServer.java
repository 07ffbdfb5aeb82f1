/*
 * Stand-in for the app's backend (the api.*.example hosts under /v1/), which cannot be had here.
 * One small HTTP server (JDK com.sun.net.httpserver + Gson) keeping its data in memory (see Api), and an HTTPS
 * server beside it with the same handler. The app reaches them through the JVM proxy settings (http.proxyHost and
 * https.proxyHost=127.0.0.1, http.proxyPort and https.proxyPort=port()): port() is a small front that answers an https
 * URL's CONNECT and pipes the tunnel to the HTTPS server, and pipes a plain proxied request to the HTTP server.
 * The server routes on the path, folding case and double slashes. The HTTPS side's key and self-signed certificate
 * (for the hosts the app names) are made by the build (KEY_STORE), which a client is to trust.
 * Uploaded files are served back under https://files.app.example/files/..., through the same proxy.
 * Run alone: java -cp <classes>:<gson> com.zenvavik.backend.BackendServer [port]
 */
package com.zenvavik.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {

    /** Base of the URLs given to stored files; the host is reached through the proxy like the api hosts. */
    static final String FILE_BASE = "https://files.app.example/files/";

    /**
     * The HTTPS side's key and self-signed certificate for the app's hosts, a PKCS12 file that the build makes with the
     * JDK's keytool (pom.xml) beside this class; a client trusts it (javax.net.ssl.trustStore).
     */
    static final String KEY_STORE = "backend.p12";
    static final String KEY_STORE_PASSWORD = "backend";

    private final ServerSocket front;
    private final HttpServer server;
    private final HttpsServer tls;
    private final ExecutorService pool;
    final Api api;
    /** Each request's URL as it arrived: https for those through the HTTPS side. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    private BackendServer(int port) throws Exception {
        front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        api = new Api();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new ByteArrayInputStream(readData(KEY_STORE)), KEY_STORE_PASSWORD.toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, KEY_STORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        // The JDK's TLS sets itself up at its first engine, which fails once a provider such as Conscrypt (put first by
        // Robolectric in each test) answers for EC: so an engine is made now, under the providers of this moment.
        context.createSSLEngine();
        tls.setHttpsConfigurator(new HttpsConfigurator(context));
        pool = Executors.newCachedThreadPool();
        for (HttpServer s : new HttpServer[] {server, tls}) {
            s.setExecutor(pool);
            s.createContext("/", this::handle);
            s.start();
        }
        pool.execute(this::accept);
    }

    /** Starts a server on the loopback port (0 = a free one). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return front.getLocalPort();
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException e) {
            // closing anyway
        }
        server.stop(0);
        tls.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("[backend] listening on 127.0.0.1:" + s.port()
                + " (use -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port()
                + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + s.port()
                + " -Djavax.net.ssl.trustStore=" + BackendServer.class.getResource(KEY_STORE).getPath()
                + " -Djavax.net.ssl.trustStorePassword=" + KEY_STORE_PASSWORD + ")");
    }

    /** The front: takes each connection to port() on a thread of its own. */
    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                pool.execute(() -> proxy(client));
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    /**
     * Reads a proxy request's head: a CONNECT is answered and its tunnel piped to the HTTPS side, any other request
     * is piped on, head first, to the HTTP side.
     */
    private void proxy(Socket client) {
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int b, last = 0; last != 0x0d0a0d0a; last = last << 8 | b) {
                if ((b = in.read()) < 0) {
                    client.close();
                    return;
                }
                head.write(b);
            }
            boolean connect = head.toString("ISO-8859-1").startsWith("CONNECT ");
            Socket back = new Socket("127.0.0.1", (connect ? tls : server).getAddress().getPort());
            if (connect) {
                client.getOutputStream().write(
                        "HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            } else {
                back.getOutputStream().write(head.toByteArray());
            }
            pool.execute(() -> pipe(back, client));
            pipe(client, back);
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException ignored) {
                // gone already
            }
        }
    }

    /** Copies bytes one way until either side ends, then closes both. */
    private static void pipe(Socket from, Socket to) {
        try (Socket a = from; Socket b = to) {
            InputStream in = a.getInputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                b.getOutputStream().write(buf, 0, n);
            }
        } catch (IOException e) {
            // one side went away
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            requests.add((ex instanceof HttpsExchange ? "https://" : "http://")
                    + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI().getPath());
            String path = ex.getRequestURI().getPath().toLowerCase().replaceAll("/+", "/");
            if (path.startsWith("/files/")) {
                Api.Part f = api.file(path.substring("/files/".length()));
                if (f == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, f.type, f.data);
                }
                return;
            }
            Api.Req req = new Api.Req();
            parseForm(ex.getRequestURI().getRawQuery(), req);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(body, boundary(type), req);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), req);
            }
            String route = path.startsWith("/v1/") ? path.substring(4) : path;
            JsonObject out = new JsonObject();
            int status = 200;
            try {
                JsonElement data;
                synchronized (api) {
                    data = api.call(route, req);
                }
                out.addProperty("error", 0);
                out.addProperty("msg", "ok");
                out.add("data", data);
            } catch (Api.ApiError e) {
                status = e.code == 404 ? 404 : 200;
                out.addProperty("error", e.code);
                out.addProperty("msg", e.getMessage());
                if (e.data != null) {
                    out.add("data", e.data);
                }
            }
            send(ex, status, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** A file that ships beside this class on the class path (the build copies it from stubs/). */
    static byte[] readData(String name) {
        try {
            InputStream in = BackendServer.class.getResourceAsStream(name);
            if (in == null) {
                throw new IOException("not on the class path: " + name);
            }
            return readAll(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void parseForm(String s, Api.Req req) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                req.p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static String boundary(String contentType) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        return m.find() ? m.group(1) : "";
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?i)\\b" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /** Splits a multipart/form-data body into fields (req.p) and files (req.files). */
    private static void parseMultipart(byte[] body, String boundary, Api.Req req) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            int he = indexOf(body, headEnd, start);
            if (next < 0 || he < 0 || he > next) {
                break;
            }
            String head = new String(body, start, he - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, he + 4, next - 2);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (filename == null) {
                req.p.put(name, new String(data, StandardCharsets.UTF_8));
            } else {
                Matcher m = Pattern.compile("(?im)^content-type:\\s*(\\S+)").matcher(head);
                req.files.add(new Api.Part(filename, m.find() ? m.group(1) : "application/octet-stream", data));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
