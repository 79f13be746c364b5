// The stand-in server (own code, not a library): a small working replacement, on this machine, for the outside hosts
// the app talks to - its REST backend (users, tokens, profiles, installations, events, issues, notifications, promo
// codes), the reCAPTCHA siteverify call, the counseling price pages and the isInMaintenanceMode Cloud Function. It
// serves HTTPS on localhost with the certificate whose chain src/main/res/raw/genomappfullchain.pem holds, answers
// from the in-memory StandinStore, and points the app at itself through app.network.Hosts' setting.
// Errors come back as HTTP 200 with {"code": N} (N != -1), the form the app reads: 101 already registered, 102 invalid or
// missing input, 104 unknown email, 401 not logged in, 404 unknown installation or path, 500 server error.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

import app.network.Hosts;

public final class StandinServer {
    private static HttpsServer server;
    private static ExecutorService executor;
    private static StandinStore store;
    private static final Gson GSON = new Gson();

    private StandinServer() {
    }

    /** Starts on a free port; see start(int). */
    public static synchronized int start() throws Exception {
        return start(0);
    }

    /**
     * Starts the server on 127.0.0.1:port (0 = a free port) with an empty store, sets the setting
     * (system property "standin.server" = https://localhost:PORT) that points the app's hosts here, and makes this
     * JVM's default HTTPS clients (HttpsURLConnection, a default OkHttpClient) trust the stand-in CA. Returns the port.
     */
    public static synchronized int start(int port) throws Exception {
        stop();
        store = new StandinStore();
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(StandinTls.serverContext()));
        server.createContext("/", StandinServer::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        int actual = server.getAddress().getPort();
        System.setProperty(Hosts.SETTING, "https://localhost:" + actual);
        trustForDefaultClients();
        return actual;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            System.clearProperty(Hosts.SETTING);
        }
    }

    /** The data the server holds (null before start): tests and the start command read and seed it. */
    public static synchronized StandinStore store() {
        return store;
    }

    private static void trustForDefaultClients() throws Exception {
        HttpsURLConnection.setDefaultSSLSocketFactory(StandinTls.clientContext().getSocketFactory());
        File trust = File.createTempFile("standin-trust", ".p12");
        trust.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(trust)) {
            StandinTls.trustStore().store(out, StandinTls.password());
        }
        System.setProperty("javax.net.ssl.trustStore", trust.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", new String(StandinTls.password()));
    }

    // ---------------------------------------------------------------- requests

    private static final class Reply {
        final int status;
        final String body;
        final String contentType;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            String body = read(exchange.getRequestBody());
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            StandinStore s = store;
            synchronized (s) {
                reply = route(s, method, path, query, body, auth);
            }
        } catch (RuntimeException e) {
            reply = json(500, code(500));
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Reply route(StandinStore s, String method, String path, Map<String, String> query, String body, String auth) {
        String user = auth != null && auth.startsWith("Bearer ") ? s.tokens.get(auth.substring(7)) : null;
        switch (method + " " + path) {
            case "POST /api/installation": return createInstallation(s, obj(body));
            case "PUT /api/installation": return updateInstallation(s, obj(body));
            case "GET /api/installation/adduser": return addUser(s, user, query.get("installation"));
            case "GET /api/minversion/android": return json(200, value(version(s)));
            case "POST /api/event": return event(s, obj(body));
            case "POST /login": return login(s, obj(body));
            case "POST /api/users/register": return register(s, obj(body));
            case "GET /api/users/password/remember": return json(200, code(s.findUser(query.get("email")) == null ? 104 : -1));
            case "POST /api/users/issue/send": return issue(s, obj(body));
            case "GET /api/notifications": return user == null ? json(200, code(401)) : notifications(s, query);
            case "GET /api/promocode/mine": return user == null ? json(200, code(401)) : promoCodes(s, user);
            case "GET /api/users/profile/mine": return user == null ? json(200, code(401)) : profile(s.users.get(user.toLowerCase()));
            case "PUT /api/users/profile/mine": return user == null ? json(200, code(401)) : updateProfile(s, user, obj(body));
            case "POST /recaptcha/api/siteverify": return siteverify(s, form(body));
            case "POST /isInMaintenanceMode": return maintenance(s);
            case "GET /consultation":
            case "GET /chat": return new Reply(200, "<html><body><div class=\"product\"><span class=\"price\"><span> "
                    + s.prices.get(path) + "</span></span></div></body></html>", "text/html; charset=utf-8");
            default: return json(404, code(404));
        }
    }

    private static Reply createInstallation(StandinStore s, JsonObject body) {
        if (!body.has("deviceType")) return json(200, code(102));
        String uuid = s.newInstallation(map(body));
        return json(200, value("Installation ID: " + uuid));
    }

    @SuppressWarnings("unchecked")
    private static Reply updateInstallation(StandinStore s, JsonObject body) {
        Map<String, Object> installation = s.installations.get(str(body, "uuid"));
        if (installation == null) return json(200, code(404));
        List<String> users = (List<String>) installation.get("users");
        Object updates = installation.get("updates");
        installation.putAll(map(body));
        installation.put("users", users);
        installation.put("updates", updates == null ? 1 : (Integer) updates + 1);
        return json(200, code(-1));
    }

    @SuppressWarnings("unchecked")
    private static Reply addUser(StandinStore s, String user, String installationId) {
        if (user == null) return json(200, code(401));
        Map<String, Object> installation = s.installations.get(installationId);
        if (installation == null) return json(200, code(404));
        List<String> users = (List<String>) installation.get("users");
        if (!users.contains(user)) users.add(user);
        return json(200, code(-1));
    }

    private static JsonObject version(StandinStore s) {
        JsonObject v = new JsonObject();
        v.addProperty("version", String.valueOf(s.minVersionCode));
        return v;
    }

    private static Reply event(StandinStore s, JsonObject body) {
        if (!body.has("type")) return json(200, code(102));
        s.events.add(map(body));
        return json(200, code(-1));
    }

    private static Reply login(StandinStore s, JsonObject body) {
        StandinStore.User u = s.findUser(str(body, "username"));
        if (u == null || !u.password.equals(str(body, "password"))) return json(200, code(401));
        Reply r = json(200, code(-1));
        r.headers.put("Authorization", "Bearer " + s.newToken(u.username.toLowerCase()));
        return r;
    }

    private static Reply register(StandinStore s, JsonObject body) {
        String username = str(body, "username"), email = str(body, "email"), password = str(body, "password");
        if (username.isEmpty() || password.isEmpty() || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return json(200, code(102));
        if (s.findUser(username) != null || s.findUser(email) != null) return json(200, code(101));
        StandinStore.User u = s.addUser(username, email, password);
        u.commercialNotifications = body.has("comercialNotificationsAcceptance") && body.get("comercialNotificationsAcceptance").getAsBoolean();
        Reply r = json(200, code(-1));
        r.headers.put("Authorization", "Bearer " + s.newToken(username.toLowerCase()));
        return r;
    }

    private static Reply issue(StandinStore s, JsonObject body) {
        if (str(body, "email").isEmpty() || str(body, "body").isEmpty()) return json(200, code(102));
        s.issues.add(map(body));
        return json(200, code(-1));
    }

    private static Reply notifications(StandinStore s, Map<String, String> query) {
        Date since = parse(query.get("date"), "yyyy-MM-dd");
        boolean pinnedOnly = "true".equals(query.get("pinned"));
        String language = query.get("language");
        List<Object> list = new ArrayList<>();
        for (StandinStore.Notification n : s.notifications) {
            if (since != null && n.createdAt.before(since)) continue;
            if (pinnedOnly && !n.pinned) continue;
            if (n.language != null && !n.language.equals(language)) continue;
            JsonObject data = new JsonObject();
            data.addProperty("action_type", n.actionType);
            if (n.url != null) data.addProperty("url", n.url);
            JsonObject payload = new JsonObject();
            payload.addProperty("alert", n.alert);
            payload.add("data", data);
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("createdAt", format(n.createdAt));
            entry.put("payload", payload.toString());
            list.add(entry);
        }
        return json(200, value(GSON.toJsonTree(list)));
    }

    private static Reply promoCodes(StandinStore s, String user) {
        List<Object> list = new ArrayList<>();
        for (StandinStore.PromoCode p : s.promoCodes) {
            if (!p.username.equalsIgnoreCase(user)) continue;
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("redeemed", p.redeemed);
            entry.put("unlock", p.unlock);
            list.add(entry);
        }
        return json(200, value(GSON.toJsonTree(list)));
    }

    private static Reply profile(StandinStore.User u) {
        JsonObject p = new JsonObject();
        p.addProperty("username", u.username);
        p.addProperty("email", u.email);
        p.addProperty("city", u.city);
        if (u.gender != null) p.addProperty("gender", u.gender);
        if (u.dateOfBirth != null) p.addProperty("dateOfBirth", u.dateOfBirth);
        p.addProperty("bio", u.bio);
        p.addProperty("web", u.web);
        p.addProperty("comercialNotificationsAcceptance", u.commercialNotifications);
        p.addProperty("createdAt", format(u.createdAt));
        return json(200, p);
    }

    private static Reply updateProfile(StandinStore s, String user, JsonObject body) {
        StandinStore.User u = s.users.get(user);
        String username = str(body, "username"), email = str(body, "email");
        StandinStore.User byName = s.findUser(username), byEmail = s.findUser(email);
        if ((byName != null && byName != u) || (byEmail != null && byEmail != u)) return json(200, code(101));
        if (!username.isEmpty() && !username.equalsIgnoreCase(u.username)) {
            s.users.remove(user);
            s.users.put(username.toLowerCase(), u);
            for (Map.Entry<String, String> t : s.tokens.entrySet()) if (t.getValue().equals(user)) t.setValue(username.toLowerCase());
            u.username = username;
        }
        if (!email.isEmpty()) u.email = email;
        if (!str(body, "password").isEmpty()) u.password = str(body, "password");
        u.city = str(body, "city");
        u.bio = str(body, "bio");
        u.web = str(body, "web");
        if (body.has("gender") && !body.get("gender").isJsonNull()) u.gender = body.get("gender").getAsInt();
        String dob = str(body, "dateOfBirth");
        u.dateOfBirth = dob.isEmpty() ? null : dob;
        if (body.has("comercialNotificationsAcceptance")) u.commercialNotifications = body.get("comercialNotificationsAcceptance").getAsBoolean();
        return json(200, code(-1));
    }

    private static Reply siteverify(StandinStore s, Map<String, String> form) {
        String secret = form.getOrDefault("secret", ""), response = form.getOrDefault("response", "");
        JsonObject r = new JsonObject();
        // Any non-empty secret is accepted, and any response string not seen before succeeds. The
        // reCAPTCHA service instead checks that the secret and the token are real ones, and
        // answers invalid-input-secret or invalid-input-response when they are not.
        boolean ok = !secret.isEmpty() && !response.isEmpty() && s.usedCaptchaTokens.add(response);
        r.addProperty("success", ok);
        if (ok) {
            s.verifiedCaptchaTokens.add(response);
            r.addProperty("challenge_ts", format(new Date()));
            // Always localhost here, while the service reports the hostname of the site where the
            // challenge was solved.
            r.addProperty("hostname", "localhost");
        } else {
            r.add("error-codes", GSON.toJsonTree(new String[]{secret.isEmpty() ? "missing-input-secret"
                    : response.isEmpty() ? "missing-input-response" : "timeout-or-duplicate"}));
        }
        return json(200, r);
    }

    /**
     * The request body is never read, so this answers with the result whatever was sent. A
     * callable function deployed with the Firebase SDK rejects a request whose JSON body has no
     * data field with 400 INVALID_ARGUMENT.
     */
    private static Reply maintenance(StandinStore s) {
        JsonObject result = new JsonObject();
        result.addProperty("isInMaintenanceMode", s.maintenance);
        JsonObject r = new JsonObject();
        r.add("result", result);
        return json(200, r);
    }

    // ---------------------------------------------------------------- helpers

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, body.toString(), "application/json; charset=utf-8");
    }

    private static JsonObject code(int code) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        return o;
    }

    private static JsonObject value(Object value) {
        JsonObject o = new JsonObject();
        o.add("value", value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        return o;
    }

    private static JsonObject obj(String body) {
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(JsonObject o) {
        return GSON.fromJson(o, LinkedHashMap.class);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        return bytes.toString(StandardCharsets.UTF_8);
    }

    private static String format(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }

    private static Date parse(String text, String pattern) {
        if (text == null || text.isEmpty()) return null;
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
