/*
 * Stand-in for the app's REST server, for this project only. Serves at its root on 127.0.0.1 the
 * endpoints that selvitec.lib.mvp.data.remote.WebService calls, on the JDK's built-in HTTP server
 * with Gson, from in-memory state (Accounts) and the guide data (Epg). Replies are JSON objects
 * with Cache-Control: no-store; dates are "yyyy-MM-dd'T'HH:mm:ssXXX" in Europe/Rome; errors are
 * {"error":{"code","message"}} or, for tokens, the OAuth {"error","error_description"} bodies.
 *
 * Start: java -cp <classes>:<gson.jar>:stubs/server/data stubs.server.ApiServer <port>
 * In tests: ApiServer.start(0), getPort(), stop(), plus the test hooks at the end of this class.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {

    /** An error reply: HTTP status and JSON body. */
    static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonObject body;

        ApiError(int status, JsonObject body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }
    }

    /** Domain error, as the app's ErrorResponse reads it. */
    static ApiError error(int status, int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return new ApiError(status, body);
    }

    /** OAuth error, as the app's OauthError reads it. */
    static ApiError oauth(int status, String error, String description) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("error_description", description);
        return new ApiError(status, body);
    }

    static final class Req {
        List<String> params;
        Map<String, String> query;
        JsonObject body;
        Accounts.Account account;

        String param(int i) {
            return params.get(i);
        }

        int intParam(int i, ApiError otherwise) throws ApiError {
            try {
                return Integer.parseInt(params.get(i));
            } catch (NumberFormatException e) {
                throw otherwise;
            }
        }
    }

    interface Handler {
        JsonElement handle(Req r) throws ApiError;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final boolean auth;
        final Handler handler;

        Route(String method, String pattern, boolean auth, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.auth = auth;
            this.handler = handler;
        }

        /** The values of the "*" segments, or null when the path does not match. */
        List<String> match(List<String> segments) {
            if (segments.size() != parts.length) return null;
            List<String> params = new ArrayList<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].equals("*")) params.add(segments.get(i));
                else if (!parts[i].equals(segments.get(i))) return null;
            }
            return params;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").create();
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-uuuu").withResolverStyle(ResolverStyle.STRICT);
    private static final DateTimeFormatter ISO_DAY = DateTimeFormatter.ofPattern("uuuu-MM-dd").withResolverStyle(ResolverStyle.STRICT);
    private static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("dd-MM-uuuu HH:mm:ss").withResolverStyle(ResolverStyle.STRICT);

    private final Object lock = new Object();
    private final Epg epg = new Epg();
    private final Accounts accounts = new Accounts(epg);
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    private final ExecutorService pool;
    private volatile boolean verbose;

    private ApiServer(int port) throws IOException {
        routes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1 at the given port (0 = a free port). */
    public static ApiServer start(int port) {
        try {
            ApiServer s = new ApiServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** args[0] = port (default 8080). Logs one line per request. */
    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.verbose = true;
        System.out.println("API server (stand-in) listening on http://127.0.0.1:" + s.getPort() + "/");
    }

    /* ---- routes: the endpoints WebService calls ---- */

    private void add(String method, String pattern, boolean auth, Handler handler) {
        routes.add(new Route(method, pattern, auth, handler));
    }

    private void routes() {
        // accounts
        add("POST", "oauth/v2/token", false, r -> accounts.token(r.body));
        add("POST", "api/v2/account/profile", false, r -> accounts.register(r.body));
        add("GET", "api/v2/accounts/profiles", true, r -> accounts.profileJson(r.account));
        add("POST", "api/v2/accounts/profiles", true, r -> accounts.createProfile(r.account, r.body));
        add("PUT", "api/v2/accounts/profiles", true, r -> accounts.editProfile(r.account, r.body));
        add("POST", "api/v2/resetpassword", false, r -> accounts.resetPassword(r.body));
        add("POST", "api/user/v2/account/accept-privacy", true, r -> accounts.acceptPrivacy(r.account));
        add("POST", "api/user/v2/account/discard-privacy", true, r -> accounts.discardPrivacy(r.account));
        add("GET", "api/user/v2/account/pdf/privacy", true, r -> accounts.privacyPdf(r.account));
        add("GET", "api/districts/*/getdistricts", false, r -> object("districts", epg.districts(r.param(0))));

        // favourites, reminders, home
        add("GET", "api/v2/accounts/profiles/channels", true, r -> accounts.favorites(r.account));
        add("PUT", "api/v2/accounts/profiles/channels", true, r -> accounts.replaceFavorites(r.account, r.body));
        add("DELETE", "api/v2/accounts/profiles/channels/*", true, r -> accounts.deleteFavorite(r.account,
                r.intParam(0, error(404, 404, "Canale inesistente"))));
        add("POST", "api/v2/accounts/profiles/events/*", true, r -> accounts.addReminder(r.account,
                r.intParam(0, error(404, 17, "Evento inesistente"))));
        add("DELETE", "api/v2/accounts/profiles/events/*", true, r -> accounts.deleteReminder(r.account,
                r.intParam(0, error(404, 17, "Evento inesistente"))));
        add("GET", "api/v2/accounts/clients/watchlist/widgets", true, r -> accounts.watchlist(r.account));
        add("GET", "api/clients/mobile/widgets", false, r -> accounts.publicHome(platform(r)));
        add("GET", "api/v2/accounts/clients/smartphone/home/widgets", true, r -> accounts.privateHome(r.account, platform(r)));
        add("GET", "api/v2/accounts/clients/smartphone/home/widgets/*/all", true, r -> {
            JsonArray items = accounts.widgetItems(r.account, r.intParam(0, error(404, 404, "Widget inesistente")));
            if (items == null) throw error(404, 404, "Widget inesistente");
            return object("events", items);
        });
        add("GET", "api/v2/accounts/settings", true, r -> {
            settingsPlatform(r);
            return accounts.settings(r.account);
        });
        add("POST", "api/v2/accounts/settings", true, r -> {
            settingsPlatform(r);
            return accounts.updateSettings(r.account, r.body);
        });

        // programme guide
        add("GET", "api/epg/channels", false, r -> object("channels", epg.channels));
        add("GET", "api/epg/channels/start/*/end/*/active", false, r -> {
            ZonedDateTime from = dateTime(r.param(0));
            ZonedDateTime to = dateTime(r.param(1));
            if (!to.isAfter(from)) throw error(400, 400, "Intervallo di date non valido");
            JsonArray out = new JsonArray();
            for (Epg.Ev e : epg.all(e -> e.start.isBefore(to) && e.end.isAfter(from))) {
                JsonObject channel = epg.channelById.get(e.channel);
                if (!out.contains(channel)) out.add(channel);
            }
            return object("channels", out);
        });
        add("GET", "api/epg/channels/*/date/*", false, r -> {
            int channel = r.intParam(0, error(404, 404, "Canale inesistente"));
            if (!epg.channelById.containsKey(channel)) throw error(404, 404, "Canale inesistente");
            LocalDate day = date(r.param(1), DAY);
            return object("events", epg.json(Epg.inRange(day) ? epg.day(channel, day) : Collections.emptyList()));
        });
        add("GET", "api/epg/programming/events/now/*", false, r -> {
            LocalDate day = date(r.param(0), ISO_DAY);
            LocalTime time = Epg.now().toLocalTime();
            ZonedDateTime at = ZonedDateTime.of(time.isBefore(Epg.DAY_START) ? day.plusDays(1) : day, time, Epg.ROME);
            return object("events", epg.json(Epg.inRange(day) ? epg.onAir(at) : Collections.emptyList()));
        });
        add("GET", "api/epg/programming/events/primetime/*", false, r -> {
            LocalDate day = date(r.param(0), ISO_DAY);
            return object("events", epg.json(Epg.inRange(day) ? epg.primetime(day) : Collections.emptyList()));
        });
        add("GET", "api/clients/mobile/events/*", false, r -> {
            Epg.Ev e = epg.event(r.intParam(0, error(404, 17, "Evento inesistente")));
            if (e == null || !Epg.inRange(Epg.tvDayOf(e.start))) throw error(404, 17, "Evento inesistente");
            return object("event", epg.json(e));
        });
        add("GET", "api/epg/categories", false, r -> object("categories", epg.categories));
        add("GET", "api/show/search", false, r -> {
            String q = r.query.get("query");
            // The app writes spaces as a literal "%20" before Retrofit encodes the value again.
            q = q == null ? "" : Epg.fold(q.replace("%20", " ").trim());
            if (q.isEmpty()) throw error(400, 400, "Testo di ricerca mancante");
            String text = q;
            return object("genres", epg.byGenre(epg.upcoming(e -> Epg.fold(e.program.get("title").getAsString()).contains(text))));
        });
        add("GET", "api/show/search/*", false, r -> {
            int category = r.intParam(0, error(404, 404, "Categoria inesistente"));
            if (!epg.categoryById.containsKey(category)) throw error(404, 404, "Categoria inesistente");
            return object("genres", epg.byGenre(epg.upcoming(e -> Epg.hasCategory(e, category))));
        });

        // devices and notifications
        add("POST", "api/devices", false, r -> accounts.registerDevice(r.body, null));
        add("POST", "api/user/devices", true, r -> accounts.registerDevice(r.body, r.account));
        add("POST", "api/devices/*/subscribe", false, r -> accounts.subscribe(r.param(0), true));
        add("POST", "api/devices/*/unsubscribe", false, r -> accounts.subscribe(r.param(0), false));
        add("GET", "api/push-notifications/devices/*", false, r -> accounts.notifications(r.param(0), null));
        add("GET", "api/users/push-notifications/devices/*", true, r -> accounts.notifications(r.param(0), r.account));
        add("GET", "api/push-notifications/*", false, r -> accounts.readNotification(
                r.intParam(0, error(404, 404, "Notifica inesistente"))));

        // help
        add("POST", "api/contact", false, r -> accounts.contact(r.body));
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static String platform(Req r) throws ApiError {
        String p = r.query.get("platform");
        if (!"Smartphone".equals(p) && !"Tablet".equals(p)) throw error(400, 400, "Piattaforma non valida");
        return p;
    }

    private static void settingsPlatform(Req r) throws ApiError {
        if (!"smartphone".equals(r.query.get("platform"))) throw error(400, 400, "Piattaforma non valida");
    }

    private static LocalDate date(String s, DateTimeFormatter f) throws ApiError {
        try {
            return LocalDate.parse(s, f);
        } catch (DateTimeParseException e) {
            throw error(400, 400, "Data non valida");
        }
    }

    private static ZonedDateTime dateTime(String s) throws ApiError {
        try {
            return LocalDateTime.parse(s, DAY_TIME).atZone(Epg.ROME);
        } catch (DateTimeParseException e) {
            throw error(400, 400, "Data non valida");
        }
    }

    /* ---- HTTP ---- */

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonElement reply;
        try {
            List<String> segments = new ArrayList<>();
            for (String s : ex.getRequestURI().getRawPath().split("/")) {
                if (!s.isEmpty()) segments.add(decode(s.replace("+", "%2B")));
            }
            Route route = null;
            List<String> params = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                List<String> p = r.match(segments);
                if (p == null) continue;
                pathKnown = true;
                if (r.method.equals(ex.getRequestMethod())) {
                    route = r;
                    params = p;
                    break;
                }
            }
            if (route == null) throw error(pathKnown ? 405 : 404, pathKnown ? 405 : 404, "Risorsa inesistente");
            Req req = new Req();
            req.params = params;
            req.query = query(ex.getRequestURI().getRawQuery());
            req.body = body(ex.getRequestBody());
            synchronized (lock) {
                if (route.auth) req.account = accounts.authenticate(ex.getRequestHeaders().getFirst("Authorization"));
                try {
                    reply = route.handler.handle(req);
                } catch (IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
                    // a JSON value of the wrong type in the request (Gson's getAs... calls)
                    throw error(400, 400, "Richiesta non valida");
                }
            }
        } catch (ApiError e) {
            status = e.status;
            reply = e.body;
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = error(500, 500, "Errore interno del server").body;
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        if (verbose) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return out;
    }

    private static JsonObject body(InputStream in) throws IOException, ApiError {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
        String text = new String(buffer.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (JsonSyntaxException e) {
            // answered below
        }
        throw error(400, 400, "Richiesta non valida");
    }

    /* ---- test hooks ---- */

    /** Adds a notification for every device; returns its id. */
    public int addNotification(String title, String text) {
        return addNotification(null, null, title, text, null, null);
    }

    /**
     * Adds a notification for one device token, for the account with this e-mail, or, with both
     * null, for every device; link and imagePath (relative to the media host) may be null.
     * Returns its id.
     */
    public int addNotification(String deviceToken, String accountEmail, String title, String text, String link, String imagePath) {
        synchronized (lock) {
            Integer account = null;
            if (accountEmail != null) {
                Accounts.Account a = accounts.byEmail(accountEmail);
                if (a == null) throw new IllegalArgumentException("no account " + accountEmail);
                account = a.id;
            }
            return accounts.addNote(deviceToken, account, title, text, link, imagePath).id;
        }
    }

    /** Makes every access token issued so far expired, so the next authenticated call answers 401. */
    public void expireAccessTokens() {
        synchronized (lock) {
            accounts.accessTokens.replaceAll((k, t) -> new Accounts.Token(t.account, 0));
        }
    }

    /** Makes every refresh token issued so far expired ("Refresh token has expired"). */
    public void expireRefreshTokens() {
        synchronized (lock) {
            accounts.refreshTokens.replaceAll((k, t) -> new Accounts.Token(t.account, 0));
        }
    }

    /** The contact-form messages received, oldest first (keys as in the request, plus received_at). */
    public List<Map<String, String>> getContactMessages() {
        synchronized (lock) {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> m : accounts.contacts) out.add(new LinkedHashMap<>(m));
            return out;
        }
    }

    /** The device with this push token: "type", "enabled" and "account" (its id or null); null when unknown. */
    public Map<String, Object> getDevice(String token) {
        synchronized (lock) {
            Accounts.Device d = accounts.devices.get(token);
            if (d == null) return null;
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("type", d.type);
            out.put("enabled", d.enabled);
            out.put("account", d.account);
            return out;
        }
    }

    /** Marks a notification read or unread, as reading it (GET api/push-notifications/{id}) marks it read. */
    public void setNotificationRead(int id, boolean read) {
        synchronized (lock) {
            for (Accounts.Note n : accounts.notes) if (n.id == id) n.read = read;
        }
    }

    /** Whether the notification has been read (reading it through GET api/push-notifications/{id} marks it). */
    public boolean isNotificationRead(int id) {
        synchronized (lock) {
            for (Accounts.Note n : accounts.notes) if (n.id == id) return n.read;
            throw new IllegalArgumentException("no notification " + id);
        }
    }

    /** Sets the privacy consent of the profile of the account with this e-mail (the accept-privacy call sets it true). */
    public void setPrivacy(String email, boolean privacy) {
        synchronized (lock) {
            accounts.byEmail(email).profile.privacy = privacy;
        }
    }

    /** Whether the profile of the account with this e-mail has privacy consent. */
    public boolean hasPrivacy(String email) {
        synchronized (lock) {
            return accounts.byEmail(email).profile.privacy;
        }
    }
}
