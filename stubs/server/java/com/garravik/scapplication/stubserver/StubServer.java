// Stand-in for the app's REST backend (the real one cannot be had): a small working replacement on the JDK's HTTP server.
package com.garravik.scapplication.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * A stand-in for the app's REST backend. It answers every NetInterface path (POST, form-encoded; sys/image/upload
 * multipart) with the JSON envelope {error_code, error_msg, result}, keeps all state in memory and reads its catalogue
 * from seed.json (system property "stubserver.seed", else stubs/server/seed.json found from the working directory or
 * above the compiled classes). GET serves uploaded images (/upload/...), catalogue pictures (/pic/...) and track
 * audio (/audio/...). It binds 127.0.0.1 only.
 *
 * <p>No SMS gateway: a code is printed to the log and readable through {@link #smsCode(String)}. No payment is ever
 * confirmed by a request; {@link #paymentNotice(long)} runs what a payment notice would, for tests only.
 */
public final class StubServer {
    private static final int MAX_BODY = 12 * 1024 * 1024;
    private static StubServer current;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend backend;
    private final String baseUrl;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try (Reader in = new InputStreamReader(new java.io.FileInputStream(seedFile()), StandardCharsets.UTF_8)) {
            backend = new Backend(baseUrl, new JsonParser().parse(in).getAsJsonObject());
        }
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a fresh server (empty state, seed catalogue) on the port (0 = a free one); returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        stop();
        current = new StubServer(port);
        return current.baseUrl;
    }

    public static synchronized void stop() {
        if (current == null) return;
        current.http.stop(0);
        current.pool.shutdownNow();
        current = null;
    }

    /** "http://127.0.0.1:PORT/", or null when stopped. */
    public static synchronized String getBaseUrl() {
        return current == null ? null : current.baseUrl;
    }

    /** The SMS code last sent to the phone and not yet used, or null (the outside SMS gateway's stand-in). */
    public static String smsCode(String phone) {
        return backend().smsCode(phone);
    }

    /**
     * What the payment provider's notice would do for an unpaid order or deposit (id as in the DepositPage answer):
     * marks it paid and grants the album/package, moves goods stock, makes a gift with its exchange code, or credits a
     * deposit to the wallet. No endpoint reaches this. Returns false if the id is unknown or not unpaid.
     */
    public static boolean paymentNotice(long orderOrDepositId) {
        return backend().paymentNotice(orderOrDepositId);
    }

    private static synchronized Backend backend() {
        if (current == null) throw new IllegalStateException("StubServer is not running");
        return current.backend;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Server listening on " + getBaseUrl());
    }

    private static File seedFile() throws IOException {
        String prop = System.getProperty("stubserver.seed");
        if (prop != null) return new File(prop);
        File f = new File("stubs/server/seed.json");
        if (f.isFile()) return f;
        try {
            File dir = new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; dir != null; dir = dir.getParentFile()) {
                f = new File(dir, "stubs/server/seed.json");
                if (f.isFile()) return f;
            }
        } catch (Exception ignored) { }
        throw new IOException("seed.json not found (set -Dstubserver.seed=PATH)");
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = ex.getRequestMethod();
            if ("GET".equals(method)) {
                Backend.Media m = backend.media(path);
                if (m == null) send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, m.type, m.bytes);
                return;
            }
            if (!"POST".equals(method)) {
                send(ex, 405, "text/plain; charset=UTF-8", "method not allowed".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = read(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            boolean multipart = type != null && type.toLowerCase().startsWith("multipart/");
            Map<String, String> form = body == null || multipart ? new HashMap<String, String>() : form(body);
            JsonObject out = backend.handle(path, new Backend.Req(form, body, type, body == null));
            send(ex, 200, "application/json; charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The body, or null when it is longer than MAX_BODY. */
    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
            if (out.size() > MAX_BODY) {
                while (in.read(buf) > 0) { }
                return null;
            }
        }
        return out.toByteArray();
    }

    private static Map<String, String> form(byte[] body) throws IOException {
        Map<String, String> f = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            f.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return f;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------- generated media

    /** A plain one-colour PNG; the colour comes from the seed (a name's hash). */
    static byte[] png(int w, int h, int seed) {
        int rgb = (seed & 0x7f7f7f) | 0x606060;
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater z = new Deflater();
        z.setInput(raw);
        z.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!z.finished()) idat.write(buf, 0, z.deflate(buf));
        z.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}, 0, 8);
        byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = data.length;
        out.write(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n}, 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c}, 0, 4);
    }

    /** Silence as MPEG-1 Layer III, 32 kbit/s mono 44.1 kHz: 104-byte frames whose side info and data are zero. */
    static byte[] silentMp3(int seconds) {
        int frames = (int) Math.ceil(seconds * 44100 / 1152.0), size = 104;
        byte[] out = new byte[frames * size];
        for (int f = 0; f < frames; f++) {
            out[f * size] = (byte) 0xFF;
            out[f * size + 1] = (byte) 0xFB;
            out[f * size + 2] = (byte) 0x10;
            out[f * size + 3] = (byte) 0xC0;
        }
        return out;
    }
}
