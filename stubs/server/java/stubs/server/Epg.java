/*
 * Stand-in for the app's REST server, for this project only: the programme guide and the comuni
 * set, read from epg.json and comuni.json on the classpath. Every channel repeats its daily slot
 * list on each TV day (06:00 to 06:00, Europe/Rome) from RANGE_DAYS before the current TV day to
 * RANGE_DAYS after it, so every reply about events is computed from one timeline.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class Epg {

    static final ZoneId ROME = ZoneId.of("Europe/Rome");
    static final LocalTime DAY_START = LocalTime.of(6, 0);
    static final int RANGE_DAYS = 7;
    static final DateTimeFormatter JSON_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
    static final String MEDIA = "http://media.example/";

    /** One entry of a channel's daily slot list; index is its place in the TV-day order. */
    static final class Slot {
        int index;
        LocalTime at;
        LocalTime end;
        int program;
        Set<Integer> days;
    }

    /** One event of the timeline. id = TV day (epoch day) * 10000 + channel id * 100 + slot index. */
    static final class Ev {
        final int id;
        final int channel;
        final JsonObject program;
        final ZonedDateTime start;
        final ZonedDateTime end;

        Ev(int id, int channel, JsonObject program, ZonedDateTime start, ZonedDateTime end) {
            this.id = id;
            this.channel = channel;
            this.program = program;
            this.start = start;
            this.end = end;
        }
    }

    final JsonObject data;
    final JsonArray channels = new JsonArray();
    final Map<Integer, JsonObject> channelById = new LinkedHashMap<>();
    final JsonArray categories;
    final Map<Integer, JsonObject> categoryById = new HashMap<>();
    final Map<Integer, JsonObject> genreById = new LinkedHashMap<>();
    final Map<Integer, JsonObject> programById = new HashMap<>();
    private final Map<Integer, List<Slot>> slots = new HashMap<>();
    private final Map<Integer, JsonObject> districtById = new LinkedHashMap<>();

    Epg() {
        data = load("/epg.json");
        categories = data.getAsJsonArray("categories");
        for (JsonElement e : categories) categoryById.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("genres")) genreById.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("programs")) {
            JsonObject p = e.getAsJsonObject();
            int id = p.get("id").getAsInt();
            JsonObject out = new JsonObject();
            out.addProperty("id", id);
            out.addProperty("title", p.get("title").getAsString());
            out.addProperty("description", p.get("description").getAsString());
            out.addProperty("url_poster", MEDIA + "programs/" + id + ".jpg");
            for (String key : new String[]{"url_video", "url_web", "url_live"}) {
                out.addProperty(key, p.has(key) ? p.get(key).getAsString() : "");
            }
            JsonArray cats = new JsonArray();
            for (JsonElement c : p.getAsJsonArray("categories")) cats.add(categoryById.get(c.getAsInt()));
            out.add("categories", cats);
            JsonArray genres = new JsonArray();
            for (JsonElement g : p.getAsJsonArray("genres")) genres.add(genreById.get(g.getAsInt()));
            out.add("genres", genres);
            programById.put(id, out);
        }
        for (JsonElement e : data.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            int id = c.get("id").getAsInt();
            List<Slot> list = new ArrayList<>();
            for (JsonElement s : c.remove("schedule").getAsJsonArray()) {
                JsonObject o = s.getAsJsonObject();
                Slot slot = new Slot();
                slot.at = LocalTime.parse(o.get("at").getAsString());
                slot.end = o.has("end") ? LocalTime.parse(o.get("end").getAsString()) : null;
                slot.program = o.get("program").getAsInt();
                if (o.has("days")) {
                    slot.days = new HashSet<>();
                    for (JsonElement d : o.getAsJsonArray("days")) slot.days.add(d.getAsInt());
                }
                list.add(slot);
            }
            list.sort(Comparator.comparingLong(s -> minutesFromDayStart(s.at)));
            for (int i = 0; i < list.size(); i++) list.get(i).index = i;
            slots.put(id, list);
            channels.add(c);
            channelById.put(id, c);
        }

        JsonObject comuni = load("/comuni.json");
        Map<Integer, JsonObject> regions = new HashMap<>();
        for (JsonElement e : comuni.getAsJsonArray("regions")) regions.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        Map<Integer, JsonObject> provinces = new HashMap<>();
        for (JsonElement e : comuni.getAsJsonArray("provinces")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.add("region", regions.get(p.get("region").getAsInt()));
            provinces.put(p.get("id").getAsInt(), p);
        }
        for (JsonElement e : comuni.getAsJsonArray("districts")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.add("province", provinces.get(d.get("province").getAsInt()));
            districtById.put(d.get("id").getAsInt(), d);
        }
    }

    static JsonObject load(String resource) {
        InputStream in = ApiServer.class.getResourceAsStream(resource);
        if (in == null) throw new IllegalStateException(resource + " is not on the classpath (stubs/server/data)");
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /* ---- time ---- */

    static ZonedDateTime now() {
        return ZonedDateTime.now(ROME).withNano(0);
    }

    static LocalDate tvDayOf(ZonedDateTime t) {
        ZonedDateTime local = t.withZoneSameInstant(ROME);
        return local.toLocalTime().isBefore(DAY_START) ? local.toLocalDate().minusDays(1) : local.toLocalDate();
    }

    static LocalDate today() {
        return tvDayOf(now());
    }

    static boolean inRange(LocalDate tvDay) {
        return Math.abs(ChronoUnit.DAYS.between(today(), tvDay)) <= RANGE_DAYS;
    }

    private static long minutesFromDayStart(LocalTime t) {
        long m = ChronoUnit.MINUTES.between(DAY_START, t);
        return m < 0 ? m + 24 * 60 : m;
    }

    /** The instant of a local time inside a TV day: times before 06:00 fall on the next date. */
    static ZonedDateTime at(LocalDate tvDay, LocalTime t) {
        return ZonedDateTime.of(t.isBefore(DAY_START) ? tvDay.plusDays(1) : tvDay, t, ROME);
    }

    static String format(ZonedDateTime t) {
        return t.withZoneSameInstant(ROME).format(JSON_DATE);
    }

    /* ---- timeline ---- */

    /** A channel's events of one TV day, sorted by start (no range check). */
    List<Ev> day(int channel, LocalDate tvDay) {
        List<Ev> out = new ArrayList<>();
        List<Slot> all = slots.get(channel);
        if (all == null) return out;
        List<Slot> daySlots = new ArrayList<>();
        for (Slot s : all) {
            if (s.days == null || s.days.contains(tvDay.getDayOfWeek().getValue())) daySlots.add(s);
        }
        for (int i = 0; i < daySlots.size(); i++) {
            Slot s = daySlots.get(i);
            ZonedDateTime end = s.end != null ? at(tvDay, s.end)
                    : i + 1 < daySlots.size() ? at(tvDay, daySlots.get(i + 1).at)
                    : ZonedDateTime.of(tvDay.plusDays(1), DAY_START, ROME);
            int id = (int) (tvDay.toEpochDay() * 10000 + channel * 100 + s.index);
            out.add(new Ev(id, channel, programById.get(s.program), at(tvDay, s.at), end));
        }
        return out;
    }

    /** The event with this id, wherever it lies in time, or null. */
    Ev event(int id) {
        if (id <= 0) return null;
        LocalDate tvDay = LocalDate.ofEpochDay(id / 10000);
        for (Ev e : day(id % 10000 / 100, tvDay)) if (e.id == id) return e;
        return null;
    }

    /** Every event of every channel in the served range, by channel order then start. */
    List<Ev> all(Predicate<Ev> filter) {
        List<Ev> out = new ArrayList<>();
        LocalDate today = today();
        for (int channel : channelById.keySet()) {
            for (int d = -RANGE_DAYS; d <= RANGE_DAYS; d++) {
                for (Ev e : day(channel, today.plusDays(d))) if (filter.test(e)) out.add(e);
            }
        }
        return out;
    }

    /** Per channel, in channel order, the event on air at t. */
    List<Ev> onAir(ZonedDateTime t) {
        List<Ev> out = new ArrayList<>();
        for (int channel : channelById.keySet()) {
            for (Ev e : day(channel, tvDayOf(t))) {
                if (!e.start.isAfter(t) && e.end.isAfter(t)) out.add(e);
            }
        }
        return out;
    }

    /** Per channel, the first event of that date starting between 20:40 and 22:30; channels without one are left out. */
    List<Ev> primetime(LocalDate tvDay) {
        List<Ev> out = new ArrayList<>();
        ZonedDateTime from = ZonedDateTime.of(tvDay, LocalTime.of(20, 40), ROME);
        ZonedDateTime to = ZonedDateTime.of(tvDay, LocalTime.of(22, 30), ROME);
        for (int channel : channelById.keySet()) {
            for (Ev e : day(channel, tvDay)) {
                if (!e.start.isBefore(from) && e.start.isBefore(to)) {
                    out.add(e);
                    break;
                }
            }
        }
        return out;
    }

    /** Events not yet ended, up to the end of the range, sorted by start. */
    List<Ev> upcoming(Predicate<Ev> filter) {
        ZonedDateTime now = now();
        List<Ev> out = all(e -> e.end.isAfter(now) && filter.test(e));
        out.sort(Comparator.comparing((Ev e) -> e.start).thenComparingInt(e -> e.channel));
        return out;
    }

    static boolean hasCategory(Ev e, int categoryId) {
        for (JsonElement c : e.program.getAsJsonArray("categories")) {
            if (c.getAsJsonObject().get("id").getAsInt() == categoryId) return true;
        }
        return false;
    }

    /** Search reply: one group per genre (the program's first one), in genre order, events by start. */
    JsonArray byGenre(List<Ev> events) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject g : genreById.values()) groups.put(g.get("name").getAsString(), new JsonArray());
        for (Ev e : events) {
            JsonArray genres = e.program.getAsJsonArray("genres");
            String name = genres.size() > 0 ? genres.get(0).getAsJsonObject().get("name").getAsString() : "Altro";
            groups.computeIfAbsent(name, k -> new JsonArray()).add(json(e));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            if (g.getValue().size() == 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("name", g.getKey());
            o.add("events", g.getValue());
            out.add(o);
        }
        return out;
    }

    static String fold(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ITALIAN);
    }

    JsonObject json(Ev e) {
        JsonObject o = new JsonObject();
        o.addProperty("id", e.id);
        o.add("program", e.program);
        o.add("channel", channelById.get(e.channel));
        o.addProperty("start_date", format(e.start));
        o.addProperty("end_date", format(e.end));
        JsonObject image = new JsonObject();
        image.addProperty("url", e.program.get("url_poster").getAsString());
        image.addProperty("size", "large");
        image.addProperty("dimension", 0L);
        image.addProperty("tag", "poster");
        image.addProperty("priority", 1);
        JsonArray images = new JsonArray();
        images.add(image);
        o.add("images", images);
        return o;
    }

    JsonArray json(List<Ev> events) {
        JsonArray out = new JsonArray();
        for (Ev e : events) out.add(json(e));
        return out;
    }

    /** The editorial highlights, each tied to the event on air at its channel, day and time; ended ones drop out. */
    JsonArray highlights() {
        JsonArray out = new JsonArray();
        ZonedDateTime now = now();
        for (JsonElement h : data.getAsJsonArray("highlights")) {
            JsonObject spec = h.getAsJsonObject();
            Ev e = find(spec);
            if (e == null || !e.end.isAfter(now)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", e.id);
            o.add("channel", channelById.get(e.channel));
            o.addProperty("title", spec.has("title") ? spec.get("title").getAsString() : e.program.get("title").getAsString());
            o.addProperty("description", spec.has("description") ? spec.get("description").getAsString()
                    : e.program.get("description").getAsString());
            String image = spec.has("image") ? spec.get("image").getAsString() : e.program.get("url_poster").getAsString();
            for (String key : new String[]{"smartphone_img", "small_tablet_img", "small_img", "featured_img"}) o.addProperty(key, image);
            for (String key : new String[]{"url_sito", "url_air", "url_video"}) {
                o.addProperty(key, spec.has(key) ? spec.get(key).getAsString() : "");
            }
            o.addProperty("onair", format(e.start));
            o.addProperty("onair_end", format(e.end));
            o.addProperty("start_date", format(e.start));
            o.addProperty("end_date", format(e.end));
            o.addProperty("publish_date", false);
            o.addProperty("is_only_tivusat", spec.has("is_only_tivusat") && spec.get("is_only_tivusat").getAsBoolean());
            out.add(o);
        }
        return out;
    }

    /** The event named by {"channel","day" (offset from today's TV day),"at"} in the data file, or null. */
    Ev find(JsonObject spec) {
        LocalDate tvDay = today().plusDays(spec.get("day").getAsInt());
        ZonedDateTime t = at(tvDay, LocalTime.parse(spec.get("at").getAsString()));
        for (Ev e : day(spec.get("channel").getAsInt(), tvDay)) {
            if (!e.start.isAfter(t) && e.end.isAfter(t)) return e;
        }
        return null;
    }

    /* ---- comuni ---- */

    JsonObject district(int id) {
        return districtById.get(id);
    }

    /** The comuni whose name starts with the typed text (case and accents ignored), by name. */
    JsonArray districts(String prefix) {
        String p = fold(prefix.trim());
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : districtById.values()) {
            if (fold(d.get("name").getAsString()).startsWith(p)) found.add(d);
        }
        found.sort(Comparator.comparing(d -> fold(d.get("name").getAsString())));
        JsonArray out = new JsonArray();
        for (JsonObject d : found) out.add(d);
        return out;
    }
}
