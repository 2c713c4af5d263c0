/*
 * Stand-in for the app's REST server, for this project only: the in-memory state behind the
 * account calls. Accounts with their OAuth tokens, profiles, favourite channels, reminders and
 * home settings; devices and notifications; password-reset requests and contact messages. The
 * caller (ApiServer) holds one lock around every use.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

final class Accounts {

    static final String CLIENT_ID = "YOUR_CLIENT_ID";
    static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    static final String SOCIAL_GRANT = "http://auth.example/socialgrantype";
    /** The app's own e-mail check (RegistrationActivity, ContactUsFragment). */
    static final Pattern EMAIL = Pattern.compile(
            "^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
    static final long RESET_PENDING_MS = 24L * 3600 * 1000;

    static final class Account {
        int id;
        String email;
        String password;
        String facebookId;
        String twitterId;
        boolean disabled;
        Profile profile;
        final List<Integer> favorites = new ArrayList<>();
        final Set<Integer> reminders = new LinkedHashSet<>();
        /** Configurable home widgets in the user's order: {widget id, checked 0/1}. */
        final List<int[]> settings = new ArrayList<>();
    }

    static final class Profile {
        int id;
        String name;
        String gender;
        /** Kept as the app sent it, so it reads back unchanged. */
        String birthDate;
        int districtId;
        boolean privacy;
    }

    static final class Token {
        final int account;
        final long expires;

        Token(int account, long expires) {
            this.account = account;
            this.expires = expires;
        }
    }

    static final class Device {
        String type;
        boolean enabled = true;
        Integer account;
    }

    static final class Note {
        int id;
        String title;
        String text;
        String imagePath;
        String link;
        ZonedDateTime sentAt;
        boolean read;
        String device;
        Integer account;
    }

    private final Epg epg;
    private final SecureRandom random = new SecureRandom();
    long accessLifetimeMs = 3600L * 1000;
    long refreshLifetimeMs = 14L * 24 * 3600 * 1000;
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Token> accessTokens = new HashMap<>();
    final Map<String, Token> refreshTokens = new HashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final List<Note> notes = new ArrayList<>();
    final Map<String, Long> resets = new HashMap<>();
    final List<Map<String, String>> contacts = new ArrayList<>();
    private int nextAccount = 1;
    private int nextProfile = 10;
    private int nextNote = 1;

    Accounts(Epg epg) {
        this.epg = epg;
        ZonedDateTime now = Epg.now();
        for (JsonElement e : epg.data.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject();
            addNote(null, null, n.get("title").getAsString(), n.get("text").getAsString(), str(n, "link"),
                    str(n, "image_path")).sentAt = now.minusHours(n.get("hours_ago").getAsLong());
        }
        for (JsonElement e : epg.data.getAsJsonArray("accounts")) {
            try {
                demoAccount(e.getAsJsonObject());
            } catch (ApiServer.ApiError x) {
                throw new IllegalStateException("bad account in epg.json: " + x.getMessage());
            }
        }
    }

    private void demoAccount(JsonObject a) throws ApiServer.ApiError {
        Account account = newAccount();
        account.email = str(a, "email");
        account.password = str(a, "password");
        account.facebookId = str(a, "facebookid");
        account.twitterId = str(a, "twitterid");
        if (a.has("profile")) {
            JsonObject p = a.getAsJsonObject("profile");
            account.profile = profile(p);
            account.profile.privacy = p.get("privacy").getAsBoolean();
        }
        for (JsonElement c : a.getAsJsonArray("favorites")) account.favorites.add(c.getAsInt());
        for (JsonElement r : a.getAsJsonArray("reminders")) {
            Epg.Ev ev = epg.find(r.getAsJsonObject());
            if (ev != null) account.reminders.add(ev.id);
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private Account newAccount() {
        Account a = new Account();
        a.id = nextAccount++;
        for (JsonElement w : epg.data.getAsJsonArray("widgets")) {
            int id = w.getAsJsonObject().get("id").getAsInt();
            if (id != 1) a.settings.add(new int[]{id, 1});
        }
        accounts.put(a.id, a);
        return a;
    }

    /* ---- OAuth ---- */

    JsonObject token(JsonObject body) throws ApiServer.ApiError {
        if (!CLIENT_ID.equals(str(body, "client_id")) || !CLIENT_SECRET.equals(str(body, "client_secret"))) {
            throw ApiServer.oauth(400, "invalid_client", "The client credentials are invalid");
        }
        String grant = str(body, "grant_type");
        Account account;
        if ("password".equals(grant)) {
            String username = str(body, "username");
            String password = str(body, "password");
            if (username == null || password == null) {
                throw ApiServer.oauth(400, "invalid_request", "Missing parameters. \"username\" and \"password\" required");
            }
            account = byEmail(username);
            if (account == null || account.password == null || !account.password.equals(password)) {
                throw ApiServer.oauth(400, "invalid_grant", "Invalid username and password combination");
            }
        } else if ("refresh_token".equals(grant)) {
            String refresh = str(body, "refresh_token");
            if (refresh == null) {
                throw ApiServer.oauth(400, "invalid_request", "No \"refresh_token\" parameter found in request");
            }
            Token t = refreshTokens.get(refresh);
            if (t == null || !accounts.containsKey(t.account)) {
                throw ApiServer.oauth(400, "invalid_grant", "Invalid refresh token");
            }
            if (t.expires <= System.currentTimeMillis()) {
                throw ApiServer.oauth(400, "invalid_grant", "Refresh token has expired");
            }
            account = accounts.get(t.account);
        } else if (SOCIAL_GRANT.equals(grant)) {
            String facebook = str(body, "facebookid");
            String twitter = str(body, "twitterid");
            if (facebook == null && twitter == null) {
                throw ApiServer.oauth(400, "invalid_request", "Missing parameters. \"facebookid\" or \"twitterid\" required");
            }
            account = null;
            for (Account a : accounts.values()) {
                if (facebook != null ? facebook.equals(a.facebookId) : twitter.equals(a.twitterId)) account = a;
            }
            if (account == null) {
                // Social sign-up: a new account without a profile, completed later through the profile POST.
                account = newAccount();
                account.facebookId = facebook;
                account.twitterId = facebook == null ? twitter : null;
            }
        } else {
            throw ApiServer.oauth(400, "invalid_request", "Invalid grant_type parameter or parameter missing");
        }
        if (account.disabled) throw ApiServer.oauth(401, "access_denied", "User account is disabled.");
        return issue(account);
    }

    private JsonObject issue(Account a) {
        long now = System.currentTimeMillis();
        String access = newToken();
        String refresh = newToken();
        accessTokens.put(access, new Token(a.id, now + accessLifetimeMs));
        refreshTokens.put(refresh, new Token(a.id, now + refreshLifetimeMs));
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("expires_in", Math.max(0, accessLifetimeMs / 1000));
        o.addProperty("token_type", "bearer");
        o.add("scope", JsonNull.INSTANCE);
        o.addProperty("refresh_token", refresh);
        return o;
    }

    private String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** The account of an "Authorization: Bearer ..." header; 401 when missing, unknown or expired. */
    Account authenticate(String header) throws ApiServer.ApiError {
        Token t = header != null && header.startsWith("Bearer ") ? accessTokens.get(header.substring(7).trim()) : null;
        if (t == null || t.expires <= System.currentTimeMillis() || !accounts.containsKey(t.account)) {
            throw ApiServer.oauth(401, "invalid_grant", "The access token provided is invalid.");
        }
        return accounts.get(t.account);
    }

    Account byEmail(String email) {
        for (Account a : accounts.values()) {
            if (a.email != null && a.email.equalsIgnoreCase(email.trim())) return a;
        }
        return null;
    }

    /* ---- registration and profile ---- */

    JsonObject register(JsonObject body) throws ApiServer.ApiError {
        String email = str(body, "email");
        if (email == null || !EMAIL.matcher(email.trim()).matches()) throw ApiServer.error(400, 400, "Indirizzo e-mail non valido");
        if (byEmail(email) != null) throw ApiServer.error(400, 400, "Email già registrata");
        JsonObject pw = body.has("plainPassword") && body.get("plainPassword").isJsonObject() ? body.getAsJsonObject("plainPassword") : null;
        String first = str(pw, "first");
        if (first == null || first.length() < 6) throw ApiServer.error(400, 400, "La password deve avere almeno 6 caratteri");
        if (!first.equals(str(pw, "second"))) throw ApiServer.error(400, 400, "Le password non coincidono");
        Profile p = profile(body);
        p.privacy = true;
        Account a = newAccount();
        a.email = email.trim();
        a.password = first;
        a.profile = p;
        return message("Registrazione completata");
    }

    /** A checked profile from name, gender, birth_date and districtId. */
    private Profile profile(JsonObject body) throws ApiServer.ApiError {
        Profile p = new Profile();
        edit(p, body);
        p.id = nextProfile++;
        return p;
    }

    private void edit(Profile p, JsonObject body) throws ApiServer.ApiError {
        String name = str(body, "name");
        String gender = str(body, "gender");
        String birth = str(body, "birth_date");
        int district = body.has("districtId") && !body.get("districtId").isJsonNull() ? body.get("districtId").getAsInt() : 0;
        if (name == null || name.trim().isEmpty()) throw ApiServer.error(400, 400, "Il nickname è obbligatorio");
        if (!"M".equals(gender) && !"F".equals(gender)) throw ApiServer.error(400, 400, "Il sesso indicato non è valido");
        if (birth == null || birthDay(birth) == null) throw ApiServer.error(400, 400, "La data di nascita non è valida");
        if (epg.district(district) == null) throw ApiServer.error(400, 400, "Il comune indicato non esiste");
        p.name = name.trim();
        p.gender = gender;
        p.birthDate = birth;
        p.districtId = district;
    }

    static LocalDate birthDay(String s) {
        try {
            return OffsetDateTime.parse(s, Epg.JSON_DATE).toLocalDate();
        } catch (DateTimeParseException e) {
            try {
                return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s);
            } catch (DateTimeParseException e2) {
                return null;
            }
        }
    }

    static ApiServer.ApiError noProfile() {
        return ApiServer.error(404, 101, "Completa la registrazione");
    }

    JsonObject profileJson(Account a) throws ApiServer.ApiError {
        if (a.profile == null) throw noProfile();
        Profile p = a.profile;
        JsonObject o = new JsonObject();
        o.addProperty("account_id", a.id);
        o.addProperty("id", p.id);
        o.addProperty("name", p.name);
        o.addProperty("username", a.email);
        o.addProperty("birth_date", p.birthDate);
        o.addProperty("gender", p.gender);
        o.addProperty("districtId", p.districtId);
        o.add("district", epg.district(p.districtId));
        o.addProperty("privacy", p.privacy);
        JsonObject reply = new JsonObject();
        reply.add("profile", o);
        return reply;
    }

    JsonObject createProfile(Account a, JsonObject body) throws ApiServer.ApiError {
        if (a.profile != null) throw ApiServer.error(400, 400, "Il profilo esiste già");
        JsonObject p = body.has("profile") && body.get("profile").isJsonObject() ? body.getAsJsonObject("profile") : new JsonObject();
        a.profile = profile(p);
        a.profile.privacy = true;
        return profileJson(a);
    }

    JsonObject editProfile(Account a, JsonObject body) throws ApiServer.ApiError {
        if (a.profile == null) throw noProfile();
        edit(a.profile, body.has("profile") && body.get("profile").isJsonObject() ? body.getAsJsonObject("profile") : new JsonObject());
        return profileJson(a);
    }

    JsonObject resetPassword(JsonObject body) throws ApiServer.ApiError {
        String username = str(body, "username");
        Account a = username == null ? null : byEmail(username);
        if (a == null) throw ApiServer.error(404, 404, "Utente non trovato");
        Long at = resets.get(a.email);
        long now = System.currentTimeMillis();
        if (at != null && now - at < RESET_PENDING_MS) {
            throw ApiServer.error(400, 400, "È già stata richiesta una nuova password per questo utente");
        }
        resets.put(a.email, now);
        return message("Ti abbiamo inviato un'e-mail con le istruzioni per impostare una nuova password");
    }

    JsonObject acceptPrivacy(Account a) throws ApiServer.ApiError {
        if (a.profile == null) throw noProfile();
        a.profile.privacy = true;
        return message("Consenso registrato");
    }

    /** Withdrawn consent: the account and everything tied to it go; its devices stay, unlinked. */
    JsonObject discardPrivacy(Account a) {
        accounts.remove(a.id);
        accessTokens.values().removeIf(t -> t.account == a.id);
        refreshTokens.values().removeIf(t -> t.account == a.id);
        for (Device d : devices.values()) if (Integer.valueOf(a.id).equals(d.account)) d.account = null;
        notes.removeIf(n -> Integer.valueOf(a.id).equals(n.account));
        resets.remove(a.email);
        return new JsonObject();
    }

    JsonObject privacyPdf(Account a) {
        List<String> lines = new ArrayList<>();
        lines.add("Dati personali dell'utente");
        lines.add("");
        lines.add("Documento generato il " + Epg.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")));
        lines.add("Codice account: " + a.id);
        lines.add("E-mail: " + (a.email != null ? a.email : "-"));
        if (a.facebookId != null) lines.add("Accesso con Facebook, id " + a.facebookId);
        if (a.twitterId != null) lines.add("Accesso con Twitter, id " + a.twitterId);
        if (a.profile != null) {
            Profile p = a.profile;
            LocalDate birth = birthDay(p.birthDate);
            JsonObject d = epg.district(p.districtId);
            JsonObject prov = d.getAsJsonObject("province");
            lines.add("Nickname: " + p.name);
            lines.add("Sesso: " + ("M".equals(p.gender) ? "maschile" : "femminile"));
            lines.add("Data di nascita: " + (birth != null ? birth.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) : "-"));
            lines.add("Comune: " + d.get("name").getAsString() + ", " + prov.get("name").getAsString() + ", "
                    + prov.getAsJsonObject("region").get("name").getAsString());
            lines.add("Consenso al trattamento dei dati: " + (p.privacy ? "sì" : "no"));
        } else {
            lines.add("Profilo: non completato");
        }
        StringBuilder fav = new StringBuilder();
        for (int id : a.favorites) {
            if (fav.length() > 0) fav.append(", ");
            fav.append(epg.channelById.get(id).get("name").getAsString());
        }
        lines.add("Canali preferiti: " + (fav.length() > 0 ? fav : "nessuno"));
        lines.add("Promemoria salvati: " + a.reminders.size());
        int devs = 0;
        for (Device d : devices.values()) if (Integer.valueOf(a.id).equals(d.account)) devs++;
        lines.add("Dispositivi registrati: " + devs);
        JsonObject o = new JsonObject();
        o.addProperty("pdf", java.util.Base64.getEncoder().encodeToString(PrivacyPdf.build(lines)));
        return o;
    }

    /* ---- favourites and reminders ---- */

    JsonObject favorites(Account a) {
        JsonArray list = new JsonArray();
        for (int id : a.favorites) list.add(epg.channelById.get(id));
        JsonObject o = new JsonObject();
        o.add("channels", list);
        return o;
    }

    JsonObject replaceFavorites(Account a, JsonObject body) throws ApiServer.ApiError {
        if (!body.has("channels") || !body.get("channels").isJsonArray()) throw ApiServer.error(400, 400, "Elenco dei canali mancante");
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonElement c : body.getAsJsonArray("channels")) {
            JsonElement id = c.isJsonObject() ? c.getAsJsonObject().get("id") : null;
            if (id == null || id.isJsonNull() || !epg.channelById.containsKey(id.getAsInt())) {
                throw ApiServer.error(400, 400, "Canale inesistente");
            }
            ids.add(id.getAsInt());
        }
        a.favorites.clear();
        a.favorites.addAll(ids);
        return favorites(a);
    }

    JsonObject deleteFavorite(Account a, int channelId) throws ApiServer.ApiError {
        if (!a.favorites.remove(Integer.valueOf(channelId))) throw ApiServer.error(404, 404, "Canale non presente tra i preferiti");
        return favorites(a);
    }

    JsonObject addReminder(Account a, int eventId) throws ApiServer.ApiError {
        Epg.Ev e = epg.event(eventId);
        if (e == null || !Epg.inRange(Epg.tvDayOf(e.start))) throw ApiServer.error(404, 17, "Evento inesistente");
        a.reminders.add(eventId);
        return message("Promemoria aggiunto");
    }

    JsonObject deleteReminder(Account a, int eventId) throws ApiServer.ApiError {
        if (!a.reminders.remove(eventId)) throw ApiServer.error(404, 17, "Promemoria inesistente");
        return message("Promemoria eliminato");
    }

    private List<Epg.Ev> reminderEvents(Account a) {
        List<Epg.Ev> out = new ArrayList<>();
        for (int id : a.reminders) {
            Epg.Ev e = epg.event(id);
            if (e != null) out.add(e);
        }
        out.sort(Comparator.comparing((Epg.Ev e) -> e.start).thenComparingInt(e -> e.channel));
        return out;
    }

    /** The watchlist: one widget per Europe/Rome date that has reminders, dates and events ascending. */
    JsonObject watchlist(Account a) {
        Map<LocalDate, JsonArray> days = new LinkedHashMap<>();
        for (Epg.Ev e : reminderEvents(a)) {
            days.computeIfAbsent(e.start.withZoneSameInstant(Epg.ROME).toLocalDate(), k -> new JsonArray()).add(epg.json(e));
        }
        JsonArray widgets = new JsonArray();
        int order = 1;
        for (Map.Entry<LocalDate, JsonArray> d : days.entrySet()) {
            JsonObject w = new JsonObject();
            w.addProperty("id", Integer.parseInt(d.getKey().format(DateTimeFormatter.BASIC_ISO_DATE)));
            w.addProperty("label", d.getKey().format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
            w.addProperty("slug", "reminders");
            w.addProperty("type", "reminders");
            w.addProperty("order", order++);
            w.addProperty("checked", true);
            w.add("data", d.getValue());
            widgets.add(w);
        }
        return page(widgets, "reminders", "Promemoria");
    }

    /* ---- home widgets and settings ---- */

    private JsonObject widgetSpec(int id) {
        for (JsonElement w : epg.data.getAsJsonArray("widgets")) {
            if (w.getAsJsonObject().get("id").getAsInt() == id) return w.getAsJsonObject();
        }
        return null;
    }

    private JsonObject page(JsonArray widgets, String slug, String label) {
        JsonObject o = new JsonObject();
        o.add("widgets", widgets);
        o.add("banners", slug.equals("home") ? epg.data.getAsJsonArray("banners") : new JsonArray());
        o.addProperty("slug", slug);
        o.addProperty("label", label);
        return o;
    }

    private JsonObject widget(JsonObject spec, int order, boolean checked) {
        JsonObject w = new JsonObject();
        w.addProperty("id", spec.get("id").getAsInt());
        w.addProperty("label", spec.get("label").getAsString());
        w.addProperty("slug", spec.get("slug").getAsString());
        w.addProperty("type", spec.get("type").getAsString());
        w.addProperty("order", order);
        w.addProperty("checked", checked);
        w.addProperty("fixed", order == 0);
        w.addProperty("hidden", false);
        w.addProperty("scroll", "horizontal");
        return w;
    }

    private JsonObject highlightWidget() {
        JsonObject w = widget(widgetSpec(1), 0, true);
        w.add("data", epg.highlights());
        return w;
    }

    static int firstItems(String platform) {
        return "Tablet".equals(platform) ? 9 : 6;
    }

    JsonObject publicHome(String platform) {
        JsonArray widgets = new JsonArray();
        widgets.add(highlightWidget());
        return page(widgets, "home", "Home");
    }

    JsonObject privateHome(Account a, String platform) {
        JsonArray widgets = new JsonArray();
        widgets.add(highlightWidget());
        int order = 1;
        for (int[] s : a.settings) {
            if (s[1] == 0) continue;
            JsonObject w = widget(widgetSpec(s[0]), order++, true);
            JsonArray all = widgetItems(a, s[0]);
            JsonArray first = new JsonArray();
            for (int i = 0; i < all.size() && i < firstItems(platform); i++) first.add(all.get(i));
            w.addProperty("complete_data", "api/v2/accounts/clients/smartphone/home/widgets/" + s[0] + "/all");
            w.add("data", first);
            widgets.add(w);
        }
        return page(widgets, "home", "Home");
    }

    /** Every item of a home widget, or null for an unknown widget. */
    JsonArray widgetItems(Account a, int widgetId) {
        JsonObject spec = widgetSpec(widgetId);
        if (spec == null) return null;
        ZonedDateTime now = Epg.now();
        List<Epg.Ev> events = new ArrayList<>();
        switch (spec.get("type").getAsString()) {
            case "highlight":
                return epg.highlights();
            case "now":
                events = epg.onAir(now);
                break;
            case "primetime":
                events = epg.primetime(Epg.today());
                break;
            case "favorites":
                for (int channel : a.favorites) {
                    for (Epg.Ev e : epg.onAir(now)) if (e.channel == channel) events.add(e);
                }
                break;
            case "reminders":
                for (Epg.Ev e : reminderEvents(a)) if (e.end.isAfter(now)) events.add(e);
                break;
            case "category":
                for (JsonElement c : epg.categories) {
                    JsonObject cat = c.getAsJsonObject();
                    if (cat.get("slug").getAsString().equals(spec.get("category").getAsString())) {
                        events = epg.upcoming(e -> Epg.hasCategory(e, cat.get("id").getAsInt()));
                    }
                }
                break;
            default:
                break;
        }
        return epg.json(events);
    }

    JsonObject settings(Account a) {
        JsonArray widgets = new JsonArray();
        int order = 1;
        for (int[] s : a.settings) widgets.add(widget(widgetSpec(s[0]), order++, s[1] == 1));
        JsonArray sections = new JsonArray();
        sections.add(page(widgets, "home", "Home"));
        sections.get(0).getAsJsonObject().remove("banners");
        JsonObject o = new JsonObject();
        o.add("settings", sections);
        return o;
    }

    /** The listed widgets first, in the given order with their switch; the others follow, switched off. */
    JsonObject updateSettings(Account a, JsonObject body) throws ApiServer.ApiError {
        JsonElement sections = body.get("settings");
        if (sections == null || !sections.isJsonArray() || sections.getAsJsonArray().size() == 0
                || !sections.getAsJsonArray().get(0).getAsJsonObject().has("widgets")) {
            throw ApiServer.error(400, 400, "Impostazioni mancanti");
        }
        List<int[]> listed = new ArrayList<>();
        for (JsonElement e : sections.getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("widgets")) {
            JsonObject w = e.getAsJsonObject();
            int id = w.has("id") ? w.get("id").getAsInt() : 0;
            boolean checked = !w.has("checked") || w.get("checked").getAsBoolean();
            for (Iterator<int[]> it = a.settings.iterator(); it.hasNext(); ) {
                int[] s = it.next();
                if (s[0] == id) {
                    it.remove();
                    listed.add(new int[]{id, checked ? 1 : 0});
                }
            }
        }
        for (int[] s : a.settings) s[1] = 0;
        listed.addAll(a.settings);
        a.settings.clear();
        a.settings.addAll(listed);
        return settings(a);
    }

    /* ---- devices and notifications ---- */

    Device device(String token) {
        return devices.computeIfAbsent(token, k -> new Device());
    }

    JsonObject registerDevice(JsonObject body, Account a) {
        String token = str(body, "token");
        Device d = device(token != null ? token : "null");
        if (str(body, "type") != null) d.type = str(body, "type");
        if (a != null) d.account = a.id;
        return message("Dispositivo registrato");
    }

    JsonObject subscribe(String token, boolean enabled) {
        device(token).enabled = enabled;
        return message(enabled ? "Notifiche attivate" : "Notifiche disattivate");
    }

    Note addNote(String device, Integer account, String title, String text, String link, String imagePath) {
        Note n = new Note();
        n.id = nextNote++;
        n.device = device;
        n.account = account;
        n.title = title;
        n.text = text;
        n.link = link;
        n.imagePath = imagePath;
        n.sentAt = Epg.now();
        notes.add(n);
        return n;
    }

    /** Broadcast notifications, those for this device and, with an account, those for the account; newest first. */
    JsonObject notifications(String token, Account a) {
        device(token);
        List<Note> list = new ArrayList<>();
        for (Note n : notes) {
            if ((n.device == null && n.account == null) || token.equals(n.device)
                    || (a != null && Integer.valueOf(a.id).equals(n.account))) {
                list.add(n);
            }
        }
        list.sort(Comparator.comparing((Note n) -> n.sentAt).thenComparingInt(n -> n.id).reversed());
        JsonArray out = new JsonArray();
        for (Note n : list) out.add(json(n));
        JsonObject o = new JsonObject();
        o.add("notifications", out);
        o.add("message", JsonNull.INSTANCE);
        return o;
    }

    JsonObject readNotification(int id) throws ApiServer.ApiError {
        for (Note n : notes) {
            if (n.id == id) {
                n.read = true;
                JsonObject o = new JsonObject();
                o.add("notification", json(n));
                return o;
            }
        }
        throw ApiServer.error(404, 404, "Notifica inesistente");
    }

    private JsonObject json(Note n) {
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.addProperty("title", n.title);
        o.addProperty("text", n.text);
        o.addProperty("image_path", n.imagePath);
        if (n.link != null) {
            JsonObject link = new JsonObject();
            link.addProperty("type", "internal");
            link.addProperty("url", n.link);
            o.add("link", link);
        } else {
            o.add("link", JsonNull.INSTANCE);
        }
        o.addProperty("type", "push");
        o.addProperty("isRead", n.read);
        o.addProperty("sent_at", Epg.format(n.sentAt));
        o.add("events", new JsonArray());
        return o;
    }

    /* ---- contact form ---- */

    JsonObject contact(JsonObject body) throws ApiServer.ApiError {
        String email = str(body, "email");
        String subject = str(body, "subject");
        if (email == null || !EMAIL.matcher(email.trim()).matches()) throw ApiServer.error(400, 400, "Indirizzo e-mail non valido");
        if (subject == null || subject.trim().isEmpty()) throw ApiServer.error(400, 400, "L'oggetto è obbligatorio");
        Map<String, String> m = new LinkedHashMap<>();
        for (String key : new String[]{"first_name", "last_name", "email", "subject", "content", "device", "operating_system", "app_version"}) {
            m.put(key, str(body, key));
        }
        m.put("received_at", Epg.format(Epg.now()));
        contacts.add(m);
        return message("Richiesta inviata");
    }
}
