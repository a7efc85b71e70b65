// Stand-in for the app's own server, which can't be had. It answers each request from a JSON
// file in a data folder named by the request path, logs every write, refuses purchases and keeps
// OSS uploads in the folder. JDK only.
//
// Run: java stubs/server/StubServer.java <port> <data folder>
//
// - GET /a/b/c answers the file <folder>/a/b/c.json as it is; with no file, state "404".
// - POST, PUT and DELETE are appended to <folder>/writes.log, then answered from the path's file,
//   else with state "200".
// - A file whose "state" is "401" is sent with the HTTP status 401 (body unchanged), as the app's
//   server does for an expired session or a login elsewhere.
// - PURCHASE_PATHS always answer state "500", whatever the folder holds.
// - OSS: with the app's OSS endpoint set to http://127.0.0.1:<port> the SDK uses path-style URLs
//   for an IP host, so a PutObject is PUT /<bucket>/<objectKey> (signed "Authorization: OSS ...").
//   Such a PUT, or any PUT under /oss/, is kept as <folder>/oss/<bucket>/<objectKey> and answered
//   with an ETag; a GET of a kept object serves its bytes.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    // Purchases (api/PersonalInterface): online VIP buying, which creates the order the app then
    // pays by Alipay/WeChat, and VIP-card binding. Matched at the end of the path, so a base-URL
    // prefix such as /bg/ doesn't matter.
    public static final String[] PURCHASE_PATHS = {"app/buyVipByOnLine", "mine/bindVipCard"};

    private static final String REFUSED =
            "{\"state\":\"500\",\"msg\":\"payment and VIP-card binding are not available here\",\"data\":null}";
    private static final java.util.regex.Pattern STATE_401 =
            java.util.regex.Pattern.compile("\"state\"\\s*:\\s*\"?401\\b");
    private static final String OK = "{\"state\":\"200\",\"msg\":\"ok\",\"data\":null}";

    private final HttpServer server;
    private final ExecutorService executor;
    private final File dataDir;

    private StubServer(HttpServer server, ExecutorService executor, File dataDir) {
        this.server = server;
        this.executor = executor;
        this.dataDir = dataDir;
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java stubs/server/StubServer.java <port> <data folder>");
            System.exit(2);
        }
        start(Integer.parseInt(args[0]), new File(args[1]));
    }

    /** Starts on 127.0.0.1; port 0 takes any free port. */
    public static StubServer start(int port, File dataDir) throws IOException {
        dataDir.mkdirs();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "StubServer");
            t.setDaemon(true);
            return t;
        });
        StubServer stub = new StubServer(http, executor, dataDir.getAbsoluteFile());
        http.createContext("/", stub::handle);
        http.setExecutor(executor);
        http.start();
        System.out.println("StubServer listening on http://127.0.0.1:" + stub.port() + "/ serving " + stub.dataDir);
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath();
            boolean write = method.equals("POST") || method.equals("PUT") || method.equals("DELETE");
            byte[] body = readAll(ex.getRequestBody());
            List<String> segs = segments(path);
            if (segs == null) {
                send(ex, 400, "application/json; charset=utf-8", json("400", "bad path " + path));
                return;
            }
            // OSS objects: signed by the SDK, or under /oss/.
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            // The Authorization header only marks a request as an OSS upload and is never
            // verified, whereas OSS refuses a request whose signature does not match with HTTP
            // 403.
            boolean oss = path.startsWith("/oss/") || (auth != null && auth.startsWith("OSS"));
            List<String> key = !segs.isEmpty() && segs.get(0).equals("oss") ? segs.subList(1, segs.size()) : segs;
            File object = new File(new File(dataDir, "oss"), String.join(File.separator, key));
            if (oss && method.equals("PUT") && key.size() >= 2) {
                object.getParentFile().mkdirs();
                Files.write(object.toPath(), body);
                log(ex, body.length + " bytes saved as oss/" + String.join("/", key));
                ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
                send(ex, 200, null, new byte[0]);
                return;
            }
            if (method.equals("GET") && !key.isEmpty() && object.isFile()) {
                String type = URLConnection.guessContentTypeFromName(object.getName());
                send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(object.toPath()));
                return;
            }
            if (write) {
                log(ex, describe(ex, body));
            }
            byte[] answer;
            File file = new File(dataDir, String.join(File.separator, segs) + ".json");
            if (isPurchase(segs)) {
                answer = REFUSED.getBytes(StandardCharsets.UTF_8);
            } else if (!segs.isEmpty() && file.isFile()) {
                answer = Files.readAllBytes(file.toPath());
            } else if (write) {
                answer = OK.getBytes(StandardCharsets.UTF_8);
            } else {
                answer = json("404", "no data for " + path + " in the stand-in's folder");
            }
            boolean expired = STATE_401.matcher(new String(answer, StandardCharsets.UTF_8)).find();
            send(ex, expired ? 401 : 200, "application/json; charset=utf-8", answer);
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", json("500", "stand-in error: " + e));
        } finally {
            ex.close();
        }
    }

    /** Decoded path segments, or null if one is "." or "..". */
    private static List<String> segments(String rawPath) {
        List<String> out = new ArrayList<>();
        for (String raw : rawPath.split("/")) {
            String seg;
            try {
                seg = URLDecoder.decode(raw.replace("+", "%2B"), "UTF-8");
            } catch (IllegalArgumentException | IOException e) {
                return null;
            }
            // An encoded "/" splits too; no segment may climb out of the folder.
            for (String part : seg.split("/")) {
                if (part.equals(".") || part.equals("..") || part.contains("\\") || part.indexOf(0) >= 0) {
                    return null;
                }
                if (!part.isEmpty()) {
                    out.add(part);
                }
            }
        }
        return out;
    }

    private static boolean isPurchase(List<String> segs) {
        String path = String.join("/", segs).toLowerCase();
        for (String p : PURCHASE_PATHS) {
            if (path.equals(p.toLowerCase()) || path.endsWith("/" + p.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /** The body for the log: text as received, multipart as part names and saved files. */
    private String describe(HttpExchange ex, byte[] body) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase();
        if (lower.startsWith("multipart/") && lower.contains("boundary=")) {
            String boundary = type.substring(lower.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
            return multipart(body, boundary);
        }
        if (body.length == 0 || lower.isEmpty() || lower.contains("json") || lower.contains("text")
                || lower.contains("form-urlencoded") || lower.contains("xml")) {
            return new String(body, StandardCharsets.UTF_8).replace("\r", "\\r").replace("\n", "\\n");
        }
        return body.length + " bytes of " + type;
    }

    /** Lists the parts; file parts are saved under uploads/ and named in the log. */
    private String multipart(byte[] body, String boundary) throws IOException {
        String text = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        StringBuilder sb = new StringBuilder("multipart:");
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName == null) {
                sb.append(' ').append(name).append('=')
                        .append(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                String saved = "uploads/" + System.currentTimeMillis() + "-" + new File(fileName).getName();
                File out = new File(dataDir, saved);
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    os.write(content.getBytes(StandardCharsets.ISO_8859_1));
                }
                sb.append(' ').append(name).append("=<file ").append(fileName).append(" saved as ").append(saved).append('>');
            }
        }
        return sb.toString().replace("\r", "\\r").replace("\n", "\\n");
    }

    private static String attr(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /** One line per write: time, method, path, query, body. */
    private synchronized void log(HttpExchange ex, String body) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String line = String.format("%tF %<tT\t%s\t%s\t%s\t%s%n", new Date(), ex.getRequestMethod(),
                ex.getRequestURI().getRawPath(), query == null ? "" : query, body);
        try (Writer w = new OutputStreamWriter(new FileOutputStream(new File(dataDir, "writes.log"), true),
                StandardCharsets.UTF_8)) {
            w.write(line);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static byte[] json(String state, String msg) {
        String quoted = msg.replace("\\", "\\\\").replace("\"", "\\\"");
        return ("{\"state\":\"" + state + "\",\"msg\":\"" + quoted + "\",\"data\":null}").getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5(byte[] body) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(body);
            return String.format("%032X", new java.math.BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
