package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the weather provider's One Call 3.0 API, which can't be reached here: a server on
 * 127.0.0.1 (a free port) that answers GET /data/3.0/onecall?lat&lon&appId[&lang] in the provider's
 * shape. A missing or other key than the one it was started with gets 401 and a JSON message.
 * The forecast is computed from the place and the current time: the condition from the place
 * (changing every 8 hours), a temperature that falls with latitude and follows the local hour,
 * rain in the minutely chart only under rain, and an alert only under a thunderstorm.
 * Temperatures are in Kelvin, wind in m/s, visibility in metres, precipitation in mm/h.
 */
public final class WeatherServer implements AutoCloseable {
    private static final int[] CODES = {800, 801, 802, 803, 804, 500, 501, 211, 600, 741};
    private static final Map<Integer, String> DESCRIPTIONS = Map.of(800, "clear sky", 801, "few clouds",
            802, "scattered clouds", 803, "broken clouds", 804, "overcast clouds", 500, "light rain",
            501, "moderate rain", 211, "thunderstorm", 600, "light snow", 741, "fog");

    private final HttpServer server;
    private final String apiKey;

    public WeatherServer(final String apiKey) throws IOException {
        this.apiKey = apiKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/data/3.0/onecall", this::handle);
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(final HttpExchange exchange) throws IOException {
        final Map<String, String> query = new HashMap<>();
        final String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (final String pair : raw.split("&")) {
                final String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        final int status;
        final Object body;
        if (!apiKey.equals(query.get("appId"))) {
            status = 401;
            body = Map.of("cod", 401, "message", "Invalid API key. Please see the provider's FAQ for more info.");
        } else if (query.get("lat") == null || query.get("lon") == null) {
            status = 400;
            body = Map.of("cod", "400", "message", "Nothing to geocode");
        } else {
            // Only appId, lat and lon are read. Unlike the provider, which honours lang, units and
            // exclude, this server ignores them and always sends every section, in Kelvin.
            status = 200;
            body = forecast(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon")),
                    Instant.now().getEpochSecond());
        }
        final byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The condition code of a place, index hours ahead. */
    public static int conditionCode(final double lat, final double lon, final int hour) {
        final int place = (int) Math.abs(Math.floor(lat) + Math.floor(lon));
        return CODES[(place + hour / 8) % CODES.length];
    }

    /** The temperature in Kelvin of a place at a time. */
    public static double temperature(final double lat, final double lon, final long epochSeconds) {
        final double localHour = ((epochSeconds + offset(lon)) % 86400) / 3600.0;
        return 300.0 - Math.abs(lat) * 0.45 + 5.0 * Math.sin(2 * Math.PI * (localHour - 9) / 24);
    }

    public static int offset(final double lon) {
        return (int) Math.round(lon / 15.0) * 3600;
    }

    static Map<String, Object> forecast(final double lat, final double lon, final long now) {
        final int offset = offset(lon);
        final Map<String, Object> forecast = new LinkedHashMap<>();
        forecast.put("lat", lat);
        forecast.put("lon", lon);
        forecast.put("timezone_offset", offset);
        forecast.put("current", point(lat, lon, now, 0, false));
        final boolean rain = isRain(conditionCode(lat, lon, 0));
        final List<Object> minutely = new ArrayList<>();
        for (int i = 0; i < 61; i++) {
            minutely.add(Map.of("dt", now - now % 60 + i * 60L,
                    "precipitation", rain ? Math.round((0.4 + 0.3 * Math.sin(i / 8.0)) * 100) / 100.0 : 0.0));
        }
        forecast.put("minutely", minutely);
        final List<Object> hourly = new ArrayList<>();
        for (int i = 0; i < 48; i++) {
            hourly.add(point(lat, lon, now - now % 3600 + i * 3600L, i, true));
        }
        forecast.put("hourly", hourly);
        final List<Object> daily = new ArrayList<>();
        final long localMidnight = now - (now + offset) % 86400;
        for (int i = 0; i < 8; i++) {
            // Each daily entry carries only dt, temp, clouds, pop and weather; the provider's
            // daily entries also hold fields such as sunrise, sunset, humidity and wind.
            final long noon = localMidnight + i * 86400L + 43200;
            final double day = temperature(lat, lon, noon);
            final Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("dt", noon);
            entry.put("temp", Map.of("day", day, "min", day - 9 - i % 3, "max", day + 2 + i % 2,
                    "night", day - 7, "eve", day - 2, "morn", day - 6));
            entry.put("clouds", clouds(conditionCode(lat, lon, i * 24)));
            entry.put("pop", isRain(conditionCode(lat, lon, i * 24)) ? 0.8 : 0.1);
            entry.put("weather", List.of(condition(conditionCode(lat, lon, i * 24))));
            daily.add(entry);
        }
        forecast.put("daily", daily);
        if (conditionCode(lat, lon, 0) / 100 == 2) {
            // Unlike the provider's alerts, this alert has no tags field.
            forecast.put("alerts", List.of(Map.of("sender_name", "Weather service", "event", "Thunderstorm warning",
                    "start", now - 1800, "end", now + 6 * 3600L, "description", "Thunderstorms with heavy rain.")));
        }
        return forecast;
    }

    private static Map<String, Object> point(final double lat, final double lon, final long time, final int hour,
                                             final boolean withPop) {
        final int code = conditionCode(lat, lon, hour);
        final double temperature = temperature(lat, lon, time);
        final double humidity = Math.round(55 + 35 * Math.abs(Math.sin(lat + hour / 5.0)));
        final double wind = Math.round((2 + 6 * Math.abs(Math.sin(lat * lon + hour / 7.0))) * 10) / 10.0;
        final double localHour = ((time + offset(lon)) % 86400) / 3600.0;
        final Map<String, Object> point = new LinkedHashMap<>();
        point.put("dt", time);
        point.put("temp", temperature);
        point.put("feels_like", temperature - wind * 0.4);
        point.put("pressure", Math.round(1013 + 12 * Math.sin(lon + hour / 10.0)));
        point.put("humidity", humidity);
        point.put("dew_point", temperature - (100 - humidity) / 5.0);
        point.put("uvi", Math.round(Math.max(0, 8 * Math.sin(Math.PI * (localHour - 6) / 12)) * 100) / 100.0);
        point.put("clouds", clouds(code));
        point.put("visibility", code == 741 ? 800 : 10000);
        point.put("wind_speed", wind);
        point.put("wind_deg", Math.floorMod((int) Math.round(lat * lon * 10 + hour * 5), 360));
        if (withPop) {
            point.put("pop", isRain(code) ? 0.75 : 0.05);
        }
        point.put("weather", List.of(condition(code)));
        return point;
    }

    private static boolean isRain(final int code) {
        return code / 100 == 5 || code / 100 == 2;
    }

    private static int clouds(final int code) {
        switch (code) {
            case 800: return 0;
            case 801: return 20;
            case 802: return 45;
            case 803: return 75;
            default: return 95;
        }
    }

    private static Map<String, Object> condition(final int code) {
        // The provider's weather objects also carry main and icon; these carry only id and
        // description.
        return Map.of("id", code, "description", DESCRIPTIONS.get(code));
    }
}
