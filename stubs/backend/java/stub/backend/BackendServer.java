// Part of the stand-in for the app's backend server (REST API and socket.io), which can't be had here.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class BackendServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final int PAGE_SIZE = 40;
    private static final SecureRandom RANDOM = new SecureRandom();

    static final class Account {
        String token;
        boolean guest = true;
        String udid;
        String os;
        String phone;
        String countryCode;
        String email;
        String firstName;
        String lastName;
        String defaultLanguage = "en-US";
        String gender = "male";
        boolean pilotOwner;
        String picPath;
        final List<Map<String, Object>> history = new ArrayList<>();
        final LinkedHashMap<String, Map<String, Object>> phrases = new LinkedHashMap<>();

        String memberId() {
            return udid == null || udid.isEmpty() ? "" : sha256(udid);
        }
    }

    private static final class Pending {
        final String code;
        final boolean register;

        Pending(String code, boolean register) {
            this.code = code;
            this.register = register;
        }
    }

    private static final class Firmware {
        String side;
        String version;
        String file;
        String changelog;
    }

    final Object lock = new Object();
    private final HttpServer http;
    private final ExecutorService executor;
    private final Conversations conversations;
    private final int httpPort;
    private volatile String asrHost = "127.0.0.1";
    private volatile int asrPort;
    /**
     * Accounts, pending codes, uploaded pictures and reports are held only in these in-memory maps
     * and lists, so all of them are lost when the process stops.
     */
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<String, Account> byPhone = new HashMap<>();
    private final Map<String, Pending> smsCodes = new HashMap<>();
    private final Map<String, Http.Raw> files = new HashMap<>();
    private final List<Map<String, String>> unsupportedLanguages = new ArrayList<>();
    private final List<Map<String, String>> firmwareUpdates = new ArrayList<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final List<Firmware> firmware;
    private long sequence;

    private BackendServer(int httpPort, int socketPort, int asrPort) throws IOException {
        this.asrPort = asrPort;
        this.firmware = loadFirmware();
        // The server binds to the loopback address only, so only clients on the same machine can
        // reach it.
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 50);
        this.httpPort = http.getAddress().getPort();
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        this.conversations = new Conversations(this, socketPort == 0 ? freePort() : socketPort);
        http.start();
    }

    public static BackendServer start(int httpPort, int socketPort, int asrPort) {
        try {
            return new BackendServer(httpPort, socketPort, asrPort);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    public static void main(String[] args) {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : 8081;
        int asrPort = args.length > 2 ? Integer.parseInt(args[2]) : 50051;
        BackendServer server = start(httpPort, socketPort, asrPort);
        if (args.length > 3) server.setAsr(args[3], asrPort);
        System.out.println("Backend stand-in: " + server.baseUrl() + " (socket.io port " + server.socketPort() + ")");
    }

    public int httpPort() {
        return httpPort;
    }

    public int socketPort() {
        return conversations.port();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + httpPort + "/";
    }

    public void setAsr(String host, int port) {
        this.asrHost = host;
        this.asrPort = port;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        conversations.stop();
    }

    public String smsCodeFor(String phone) {
        synchronized (lock) {
            Pending p = smsCodes.get(phone);
            return p == null ? null : p.code;
        }
    }

    public List<Map<String, String>> unsupportedLanguageRequests() {
        synchronized (lock) {
            return new ArrayList<>(unsupportedLanguages);
        }
    }

    public List<Map<String, String>> firmwareUpdateReports() {
        synchronized (lock) {
            return new ArrayList<>(firmwareUpdates);
        }
    }

    /**
     * The support forms received at v3/feedback (the app's stand-in for its feedback service),
     * oldest first: email, message, properties (the device details, parsed) and timestamp.
     */
    public List<Map<String, Object>> feedbackMessages() {
        synchronized (lock) {
            return new ArrayList<>(feedback);
        }
    }

    Account account(String token) {
        return token == null ? null : byToken.get(token);
    }

    /** Whether token belongs to an account here (the ASR stand-in checks its callers with this). */
    public boolean knowsToken(String token) {
        synchronized (lock) {
            return account(token) != null;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Http.Request r = Http.read(ex);
            Object result = route(r);
            if (result instanceof Http.Raw) {
                Http.Raw raw = (Http.Raw) result;
                Http.send(ex, 200, raw.type, raw.bytes);
            } else {
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("result", result == null ? new LinkedHashMap<>() : result);
                Http.send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Http.ApiError e) {
            Http.send(ex, e.status, "application/json; charset=utf-8",
                    GSON.toJson(Collections.singletonMap("error", e.code)).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            Http.send(ex, 500, "application/json; charset=utf-8",
                    GSON.toJson(Collections.singletonMap("error", "internal_error")).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object route(Http.Request r) {
        String key = r.method + " " + r.path;
        if (r.method.equals("GET") && r.path.startsWith("files/")) return file(r.path);
        if (key.equals("GET v3/tts")) return tts(r);
        synchronized (lock) {
            switch (key) {
                case "POST v3/guest_register": return guestRegister(r);
                case "POST v3/user_register": return sendSms(r, true);
                case "POST v3/user_login": return sendSms(r, false);
                case "POST v3/sms_verify": return smsVerify(r);
                case "GET v3/me": return userJson(auth(r));
                case "POST v3/user_profile": return updateProfile(r);
                case "POST v3/user_profile_pic": return uploadPic(r);
                case "DELETE v3/user_profile_pic": return deletePic(r);
                case "POST v3/user_deactivate_account": return deactivate(r);
                case "POST v3/user_unsupported_language": return unsupportedLanguage(r);
                case "POST v3/feedback": return feedback(r);
                case "POST v3/translate": return translate(r);
                case "GET v3/history": return Collections.singletonMap("history", page(auth(r).history, pageNumber(r)));
                case "POST v3/phrasebook": return savePhrase(r);
                case "GET v3/phrasebook": return listPhrases(r);
                case "DELETE v3/phrasebook": return deletePhrase(r);
                case "GET v3/phrasebook/language_list": return phraseLanguages(r);
                case "POST v3/firmware": return firmwareUpgrades(r);
                case "POST v3/firmware_updated": return firmwareUpdated(r);
                case "POST v3/conversation_create": return conversations.create(auth(r), r);
                case "GET v3/conversation_info": return conversations.info(auth(r), r);
                case "POST v3/conversation_join": return conversations.join(auth(r), r);
                default: throw new Http.ApiError(404, "internal_error");
            }
        }
    }

    private Account auth(Http.Request r) {
        String token = r.require("token", "missing_required_field_token");
        Account a = byToken.get(token);
        if (a == null) throw new Http.ApiError(401, "invalid_or_expired_token");
        return a;
    }

    private void checkDevice(Http.Request r) {
        String apiKey = r.require("api_key", "missing_required_field_api_key");
        if (!apiKey.matches("[0-9a-fA-F]{64}")) throw new Http.ApiError(401, "invalid_api_key");
        r.require("udid", "missing_required_field_udid");
        String os = r.require("os", "missing_required_field_os");
        if (!os.equals("android") && !os.equals("ios")) throw new Http.ApiError(400, "invalid_field_value_os");
    }

    private Account newAccount(Http.Request r) {
        Account a = new Account();
        a.token = randomHex(20);
        a.udid = r.get("udid");
        a.os = r.get("os");
        byToken.put(a.token, a);
        return a;
    }

    private Object guestRegister(Http.Request r) {
        checkDevice(r);
        return Collections.singletonMap("token", newAccount(r).token);
    }

    private Object sendSms(Http.Request r, boolean register) {
        checkDevice(r);
        String phone = r.require("phone", "missing_required_field_phone");
        r.require("country_code", "missing_required_field_country_code");
        boolean exists = byPhone.containsKey(phone);
        if (register && exists) throw new Http.ApiError(409, "account_already_exist");
        if (!register && !exists) throw new Http.ApiError(404, "account_not_found");
        // The code is never sent by SMS: it is printed to standard output and kept for smsCodeFor,
        // so a test reads it from one of those.
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone, new Pending(code, register));
        System.out.println("SMS code for " + phone + ": " + code);
        return new LinkedHashMap<>();
    }

    private Object smsVerify(Http.Request r) {
        checkDevice(r);
        String phone = r.require("phone", "missing_required_field_phone");
        Pending p = smsCodes.get(phone);
        if (p == null) throw new Http.ApiError(400, "code_is_not_generated");
        if (!p.code.equals(r.get("sms_code"))) throw new Http.ApiError(400, "sms_code_is_incorrect");
        smsCodes.remove(phone);
        Account a = byPhone.get(phone);
        if (a == null) {
            if (!p.register) throw new Http.ApiError(404, "account_not_found");
            a = newAccount(r);
            a.guest = false;
            a.phone = phone;
            byPhone.put(phone, a);
        } else {
            a.udid = r.get("udid");
            a.os = r.get("os");
        }
        return Collections.singletonMap("token", a.token);
    }

    private Map<String, Object> userJson(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", a.token);
        m.put("is_guest", a.guest);
        m.put("email", a.email);
        m.put("email_verified", false);
        m.put("gender", a.gender);
        m.put("first_name", a.firstName);
        m.put("last_name", a.lastName);
        m.put("default_language", a.defaultLanguage);
        m.put("asr_url", asrHost);
        m.put("asr_port", asrPort);
        m.put("phone", a.phone);
        m.put("pilot_owner", a.pilotOwner);
        m.put("profile_pic", a.picPath == null ? "" : baseUrl() + a.picPath);
        return m;
    }

    private Object updateProfile(Http.Request r) {
        Account a = auth(r);
        Map<String, String> p = r.params;
        String gender = p.get("gender");
        if (gender != null && !gender.equals("male") && !gender.equals("female")) {
            throw new Http.ApiError(400, "invalid_field_value_gender");
        }
        if (p.containsKey("email")) a.email = p.get("email");
        if (p.containsKey("first_name")) a.firstName = p.get("first_name");
        if (p.containsKey("last_name")) a.lastName = p.get("last_name");
        if (r.get("default_language") != null) a.defaultLanguage = p.get("default_language");
        if (r.get("pilot_owner") != null) a.pilotOwner = Boolean.parseBoolean(p.get("pilot_owner"));
        if (gender != null) a.gender = gender;
        return userJson(a);
    }

    private Object uploadPic(Http.Request r) {
        Account a = auth(r);
        Http.Part pic = r.parts.get("pic");
        if (pic == null || pic.filename == null || pic.data.length == 0) throw new Http.ApiError(400, "invalid_picture_file");
        if (pic.data.length > 10 * 1024 * 1024) throw new Http.ApiError(400, "invalid_file_size");
        String type = imageType(pic.data);
        if (type == null) throw new Http.ApiError(400, "invalid_picture_file");
        if (a.picPath != null) files.remove(a.picPath);
        a.picPath = "files/avatar/" + randomHex(12);
        files.put(a.picPath, new Http.Raw(pic.data, type));
        return Collections.singletonMap("profile_pic", baseUrl() + a.picPath);
    }

    private Object deletePic(Http.Request r) {
        Account a = auth(r);
        if (a.picPath == null) throw new Http.ApiError(404, "profile_picture_is_not_set");
        files.remove(a.picPath);
        a.picPath = null;
        return new LinkedHashMap<>();
    }

    private Object deactivate(Http.Request r) {
        Account a = auth(r);
        byToken.remove(a.token);
        if (a.phone != null) byPhone.remove(a.phone);
        if (a.picPath != null) files.remove(a.picPath);
        return new LinkedHashMap<>();
    }

    private Object unsupportedLanguage(Http.Request r) {
        Account a = auth(r);
        Map<String, String> m = new LinkedHashMap<>();
        m.put("token", a.token);
        m.put("email", r.require("email", "missing_required_field_email"));
        m.put("language", r.require("language", "missing_required_field_language"));
        m.put("timestamp", now());
        unsupportedLanguages.add(m);
        return new LinkedHashMap<>();
    }

    private Object feedback(Http.Request r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("email", r.require("email", "missing_required_field_email"));
        m.put("message", r.require("message", "missing_required_field_text"));
        String properties = r.get("properties");
        m.put("properties", properties == null ? new LinkedHashMap<>() : GSON.fromJson(properties, Map.class));
        m.put("timestamp", now());
        feedback.add(m);
        return new LinkedHashMap<>();
    }

    private Object translate(Http.Request r) {
        Account a = auth(r);
        String text = r.require("text", "missing_required_field_text");
        String source = r.require("source", "missing_required_field_source");
        String target = r.require("target", "missing_required_field_target");
        String sourceType = r.get("source_type");
        if (sourceType != null && !sourceType.matches("phrase|conversation|listen")) {
            throw new Http.ApiError(400, "invalid_field_value_source_type");
        }
        String translated = translate(text, source, target);
        String ts = now();
        Map<String, Object> h = new LinkedHashMap<>();
        h.put("source_lang", source);
        h.put("source_text", text);
        h.put("target_lang", target);
        h.put("timestamp", ts);
        h.put("transaction_hash", sha256(a.token + "\n" + (++sequence) + "\n" + ts + "\n" + text));
        h.put("translated_text", translated);
        a.history.add(0, h);
        return Collections.singletonMap("translated_text", translated);
    }

    /**
     * No real translation happens here. The text comes back unchanged when the target's primary
     * language is empty or matches the source's. Otherwise the words are reversed and prefixed
     * with the target tag, so translate("good morning", "en-US", "fr") gives "[fr] morning good".
     */
    static String translate(String text, String source, String target) {
        String to = primary(target);
        if (text == null || to.isEmpty() || to.equals(primary(source))) return text;
        List<String> words = new ArrayList<>();
        for (String w : text.trim().split("\\s+")) if (!w.isEmpty()) words.add(w);
        Collections.reverse(words);
        return "[" + to + "] " + String.join(" ", words);
    }

    static String primary(String lang) {
        if (lang == null) return "";
        String l = lang.trim().toLowerCase(Locale.ROOT);
        int cut = l.indexOf('-') >= 0 ? l.indexOf('-') : l.indexOf('_');
        return cut >= 0 ? l.substring(0, cut) : l;
    }

    private int pageNumber(Http.Request r) {
        String p = r.require("page_number", "missing_required_field_page_number");
        try {
            return Math.max(1, Integer.parseInt(p));
        } catch (NumberFormatException e) {
            throw new Http.ApiError(400, "missing_required_field_page_number");
        }
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, int page) {
        int from = (page - 1) * PAGE_SIZE;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private Object savePhrase(Http.Request r) {
        Account a = auth(r);
        String sourceText = r.require("source_text", "missing_required_field_source_text");
        String translated = r.require("translated_text", "missing_required_field_translated_text");
        String sourceLang = r.require("source_lang", "missing_required_field_source_lang");
        String targetLang = r.require("target_lang", "missing_required_field_target_lang");
        String hash = sha256(a.token + "\n" + sourceLang + "\n" + targetLang + "\n" + sourceText + "\n" + translated);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("phrase_hash", hash);
        p.put("source_lang", sourceLang);
        p.put("source_text", sourceText);
        p.put("target_lang", targetLang);
        p.put("timestamp", now());
        p.put("translated_text", translated);
        a.phrases.remove(hash);
        a.phrases.put(hash, p);
        return p;
    }

    private List<Map<String, Object>> newestPhrases(Account a) {
        List<Map<String, Object>> all = new ArrayList<>(a.phrases.values());
        Collections.reverse(all);
        return all;
    }

    private Object listPhrases(Http.Request r) {
        Account a = auth(r);
        String lang = r.require("lang", "missing_required_field_language");
        int page = pageNumber(r);
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> p : newestPhrases(a)) if (lang.equals(p.get("target_lang"))) matching.add(p);
        return Collections.singletonMap("phrases", page(matching, page));
    }

    private Object deletePhrase(Http.Request r) {
        Account a = auth(r);
        String hash = r.require("phrase_hash", "missing_required_field_phrase_hash");
        if (a.phrases.remove(hash) == null) throw new Http.ApiError(404, "phrase_not_found");
        return new LinkedHashMap<>();
    }

    private Object phraseLanguages(Http.Request r) {
        Account a = auth(r);
        LinkedHashSet<String> langs = new LinkedHashSet<>();
        for (Map<String, Object> p : newestPhrases(a)) langs.add((String) p.get("target_lang"));
        return Collections.singletonMap("target_lang", new ArrayList<>(langs));
    }

    private Object tts(Http.Request r) {
        synchronized (lock) {
            auth(r);
        }
        String text = r.require("text", "missing_required_field_text");
        String lang = r.require("lang", "missing_required_field_language");
        String gender = r.get("gender");
        if (gender != null && !gender.equals("male") && !gender.equals("female")) {
            throw new Http.ApiError(400, "invalid_field_value_gender");
        }
        String voice = primary(lang) + ("female".equals(gender) ? "+f3" : "");
        String rate = r.get("voice_rate");
        String speed = "fast".equals(rate) ? "210" : "slow".equals(rate) ? "130" : "175";
        Path wav = null;
        try {
            wav = Files.createTempFile("backend-tts", ".wav");
            Process p = new ProcessBuilder("/usr/bin/espeak-ng", "-v", voice, "-s", speed, "-b", "1", "--stdin", "-w", wav.toString())
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            try (OutputStream in = p.getOutputStream()) {
                in.write(text.getBytes(StandardCharsets.UTF_8));
            }
            if (!p.waitFor(60, TimeUnit.SECONDS)) {
                p.destroyForcibly();
                throw new Http.ApiError(500, "tts_engine_error");
            }
            byte[] audio = Files.readAllBytes(wav);
            if (p.exitValue() != 0 || audio.length <= 44) throw new Http.ApiError(500, "tts_engine_error");
            return new Http.Raw(audio, "audio/wav");
        } catch (IOException e) {
            throw new Http.ApiError(500, "tts_engine_error");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new Http.ApiError(500, "tts_engine_error");
        } finally {
            if (wav != null) wav.toFile().delete();
        }
    }

    private Object file(String path) {
        synchronized (lock) {
            Http.Raw raw = files.get(path);
            if (raw != null) return raw;
            for (Firmware f : firmware) {
                if (path.equals("files/firmware/" + f.file)) return new Http.Raw(firmwareBytes(f), "application/octet-stream");
            }
        }
        throw new Http.ApiError(404, "internal_error");
    }

    private String side(Http.Request r) {
        String side = r.require("earpiece_side", "missing_required_field_earpiece_side");
        if (!side.equals("left") && !side.equals("right")) throw new Http.ApiError(400, "invalid_field_value_earpiece_side");
        return side;
    }

    private String version(Http.Request r) {
        String v = r.require("current_version", "missing_required_field_current_version");
        if (!v.matches("\\d+(\\.\\d+)*")) throw new Http.ApiError(400, "invalid_current_version");
        return v;
    }

    private Object firmwareUpgrades(Http.Request r) {
        auth(r);
        String current = version(r);
        String side = side(r);
        List<Firmware> newer = new ArrayList<>();
        for (Firmware f : firmware) if (f.side.equals(side) && compareVersions(f.version, current) > 0) newer.add(f);
        newer.sort((x, y) -> compareVersions(y.version, x.version));
        List<Map<String, Object>> upgrades = new ArrayList<>();
        for (Firmware f : newer) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("changelog", f.changelog);
            m.put("checksum", sha256Hex(firmwareBytes(f)));
            m.put("firmware_file_url", baseUrl() + "files/firmware/" + f.file);
            m.put("version", f.version);
            upgrades.add(m);
        }
        return Collections.singletonMap("upgrades", upgrades);
    }

    private Object firmwareUpdated(Http.Request r) {
        Account a = auth(r);
        Map<String, String> m = new LinkedHashMap<>();
        m.put("token", a.token);
        m.put("current_version", version(r));
        m.put("earpiece_side", side(r));
        m.put("timestamp", now());
        firmwareUpdates.add(m);
        return new LinkedHashMap<>();
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? Long.parseLong(x[i]) : 0, q = i < y.length ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    /**
     * These firmware files are generated bytes, not device images: the version and a newline, then
     * a pseudo-random fill seeded from the version and side up to 4096 bytes. The same version and
     * side therefore always give the same file and the same checksum in firmwareUpgrades.
     */
    private static byte[] firmwareBytes(Firmware f) {
        byte[] header = (f.version + "\n").getBytes(StandardCharsets.US_ASCII);
        byte[] out = new byte[4096];
        System.arraycopy(header, 0, out, 0, header.length);
        int seed = f.version.hashCode() ^ f.side.hashCode();
        for (int i = header.length; i < out.length; i++) {
            seed = seed * 1103515245 + 12345;
            out[i] = (byte) (seed >>> 16);
        }
        return out;
    }

    private static List<Firmware> loadFirmware() throws IOException {
        String configured = System.getProperty("backend.firmware");
        File file = new File(configured != null ? configured : "stubs/backend/firmware.json");
        List<Firmware> list = new ArrayList<>();
        if (!file.isFile()) {
            System.err.println("Backend stand-in: no firmware list at " + file);
            return list;
        }
        try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            JsonObject sides = GSON.fromJson(in, JsonObject.class);
            for (Map.Entry<String, JsonElement> e : sides.entrySet()) {
                if (!e.getValue().isJsonArray()) continue;
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    Firmware f = GSON.fromJson(item, Firmware.class);
                    f.side = e.getKey();
                    list.add(f);
                }
            }
        }
        return list;
    }

    private static String imageType(byte[] d) {
        if (d.length > 3 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) return "image/jpeg";
        if (d.length > 8 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') return "image/png";
        if (d.length > 6 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') return "image/gif";
        if (d.length > 12 && d[0] == 'R' && d[1] == 'I' && d[2] == 'F' && d[3] == 'F' && d[8] == 'W' && d[9] == 'E' && d[10] == 'B' && d[11] == 'P') return "image/webp";
        if (d.length > 2 && d[0] == 'B' && d[1] == 'M') return "image/bmp";
        return null;
    }

    static String now() {
        return Instant.now().toString();
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static String sha256(String s) {
        return sha256Hex(s.getBytes(StandardCharsets.UTF_8));
    }

    static String sha256Hex(byte[] data) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(data)) s.append(String.format("%02x", x));
            return s.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            s.setReuseAddress(true);
            return s.getLocalPort();
        }
    }
}
