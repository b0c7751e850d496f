/*
 * Runs an in-memory JSON HTTP service on the JDK's HttpServer, bound to 127.0.0.1. start creates
 * at most one server per process and returns quietly if the port is already taken. Each request
 * passes through the synchronized handle. A GET ending in .jpg serves the avatar whose path is
 * built from a user's avatarHash. /register creates or updates the user keyed by the decrypted
 * phone number, derives the jid from an MD5 of phone plus token, and appends a session. Every
 * other route needs Wahda-Jid and Wahda-Token headers matching a registered user, or it answers
 * 401. Contact find and sync add matched users to the caller's contacts. Delete, ban and
 * visibility report success only for numbers already in that set, and ban toggles. Any
 * RuntimeException while handling becomes a 400 reply, and the exchange is closed in every case.
 */
package elnoza.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.codec.digest.DigestUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import elnoza.wahda.utils.WahdaEncryptor;

/**
 * Stands in for Wahda's own REST backend (not available): a small working replacement on the JDK's
 * HTTP server, users kept in memory. Registration is a plain sign-in stand-in: it answers an
 * Authorization built with WahdaEncryptor from what the app sent and records a session. It also
 * serves contact lookup and sync against the registered users, profile name and picture
 * (served at GET /&lt;hash&gt;/&lt;hash&gt;.jpg), sessions, contact delete and ban, online state.
 * Every call but /register names its caller with the headers Wahda-Jid and Wahda-Token.
 * Start: {@code java -cp <test classpath> elnoza.backend.BackendServer [port]}.
 */
public class BackendServer {

    public static final int PORT = 2376;

    /** A registered user. */
    static class User {
        long id;
        String phone, token, jid, name, avatarHash;
        byte[] avatar;
        long lastLogin, lastUpdate;
        final Set<String> contacts = new HashSet<>(), bans = new HashSet<>();
        final Map<String, Boolean> hiddenFrom = new HashMap<>();
        final List<JsonObject> sessions = new ArrayList<>();
    }

    private final Map<String, User> mUsersByPhone = new LinkedHashMap<>();
    private final Gson mGson = new Gson();
    private long mNextId = 1;

    private static HttpServer sServer;

    /**
     * Starts the server on 127.0.0.1:port, or leaves the one already bound there running.
     */
    public static synchronized void start(int port) throws IOException {
        if (sServer != null) return;
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            BackendServer backend = new BackendServer();
            server.createContext("/", exchange -> {
                try {
                    backend.handle(exchange);
                } catch (RuntimeException e) {
                    backend.reply(exchange, 400, "{\"success\":false}");
                } finally {
                    exchange.close();
                }
            });
            server.start();
            sServer = server;
        } catch (BindException e) {
            // another run's server already answers on this port
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("Wahda backend stand-in on http://127.0.0.1:" + (args.length > 0 ? args[0] : PORT) + "/");
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        byte[] body = read(ex.getRequestBody());

        if (method.equals("GET") && path.endsWith(".jpg")) {
            for (User u : mUsersByPhone.values()) {
                if (u.avatar != null && path.equals("/" + u.avatarHash + "/" + u.avatarHash + ".jpg")) {
                    ex.getResponseHeaders().set("Content-Type", "image/jpeg");
                    ex.sendResponseHeaders(200, u.avatar.length);
                    ex.getResponseBody().write(u.avatar);
                    return;
                }
            }
            reply(ex, 404, "");
            return;
        }
        if (path.equals("/register")) {
            reply(ex, 200, register(json(body)));
            return;
        }

        User me = caller(ex);
        if (me == null) {
            reply(ex, 401, "{\"success\":false}");
            return;
        }
        JsonObject out = new JsonObject();
        boolean ok = true;
        switch (method + " " + path) {
            case "GET /sessions":
                JsonArray sessions = new JsonArray();
                me.sessions.forEach(sessions::add);
                out.add("data", sessions);
                break;
            case "PUT /profile/image":
                ok = body.length > 0;
                if (ok) me.avatar = body;
                me.lastUpdate = System.currentTimeMillis();
                break;
            case "DELETE /profile/image":
                ok = me.avatar != null;
                me.avatar = null;
                me.lastUpdate = System.currentTimeMillis();
                break;
            case "POST /profile":
                String name = json(body).get("username").getAsString();
                ok = !name.trim().isEmpty();
                if (ok) me.name = name;
                me.lastUpdate = System.currentTimeMillis();
                break;
            case "POST /contacts/find":
            case "POST /contacts/sync":
                JsonArray found = new JsonArray();
                for (JsonElement number : json(body).getAsJsonArray("phoneNumbers")) {
                    User other = mUsersByPhone.get(WahdaEncryptor.decryptPhoneNumber(number.getAsString()));
                    if (other != null && other != me) {
                        me.contacts.add(other.phone);
                        found.add(contact(other, me));
                    }
                }
                out.add("data", found);
                break;
            case "POST /contacts/delete":
                ok = me.contacts.remove(json(body).get("phoneNumber").getAsString());
                break;
            case "POST /contacts/ban":
                String banned = json(body).get("phoneNumber").getAsString();
                ok = me.contacts.contains(banned);
                if (ok && !me.bans.remove(banned)) me.bans.add(banned);
                break;
            case "POST /contacts/visibility":
                for (JsonElement c : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonArray()) {
                    String phone = c.getAsJsonObject().get("phoneNumber").getAsString();
                    ok &= me.contacts.contains(phone);
                    me.hiddenFrom.put(phone, c.getAsJsonObject().get("hidden").getAsBoolean());
                }
                break;
            default:
                reply(ex, 404, "{\"success\":false}");
                return;
        }
        out.addProperty("success", ok);
        reply(ex, 200, mGson.toJson(out));
    }

    /** Signs the number in: a new user, or a new device token for a known one; opens a session. */
    private String register(JsonObject in) {
        String phone = WahdaEncryptor.decryptPhoneNumber(in.get("phoneNumber").getAsString());
        String token = in.get("imei").getAsString();
        User user = mUsersByPhone.get(phone);
        if (user == null) {
            user = new User();
            user.id = mNextId++;
            user.phone = phone;
            mUsersByPhone.put(phone, user);
        }
        user.token = token;
        user.jid = DigestUtils.md5Hex(phone + token) + "@wahda";
        user.avatarHash = DigestUtils.md5Hex(WahdaEncryptor.encryptPhoneNumber(user.jid));
        if (in.has("userName") && !in.get("userName").isJsonNull()) user.name = in.get("userName").getAsString();
        user.lastLogin = user.lastUpdate = System.currentTimeMillis();

        JsonObject session = new JsonObject();
        session.add("device", in.get("device"));
        session.add("ip", in.get("ip"));
        session.add("localization", in.get("localization"));
        session.addProperty("beginTimestamp", user.lastLogin);
        user.sessions.add(session);

        JsonObject auth = new JsonObject();
        auth.addProperty("phoneNumberHash", WahdaEncryptor.encryptPhoneNumber(phone));
        auth.addProperty("imeiHash", WahdaEncryptor.encryptImeiCode(token));
        auth.addProperty("userName", user.name);
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.add("data", auth);
        return mGson.toJson(out);
    }

    /** The user the request's identity headers name, or null. */
    private User caller(HttpExchange ex) {
        String jid = ex.getRequestHeaders().getFirst("Wahda-Jid");
        String token = ex.getRequestHeaders().getFirst("Wahda-Token");
        for (User u : mUsersByPhone.values()) {
            if (u.jid.equals(jid) && u.token.equals(token)) return u;
        }
        return null;
    }

    /** A user as another user sees them. */
    private JsonObject contact(User user, User viewer) {
        JsonObject out = new JsonObject();
        out.addProperty("id", user.id);
        out.addProperty("username", user.name);
        out.addProperty("jid", user.jid);
        out.addProperty("phoneNumber", user.phone);
        out.addProperty("hidden", user.hiddenFrom.getOrDefault(viewer.phone, false));
        out.addProperty("lastLogin", user.lastLogin);
        out.addProperty("lastUpdate", user.lastUpdate);
        out.addProperty("online", false);
        return out;
    }

    private void reply(HttpExchange ex, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
    }

    private static JsonObject json(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
