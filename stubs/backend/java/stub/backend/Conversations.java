// Part of the stand-in for the app's backend server (REST API and socket.io), which can't be had here.
package stub.backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Conversations {

    static final int MEMBER_LIMIT = 5;
    private static final SecureRandom RANDOM = new SecureRandom();

    private static final class Member {
        String id;
        String name;
        String language;
        String gender;
        String picture;
        boolean hasAccount;
        boolean earpieceConnected;
        String earpieceName;

        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            put(m, "id", id);
            put(m, "name", name);
            put(m, "language", language);
            put(m, "gender", gender);
            put(m, "picture", picture == null ? "" : picture);
            return m;
        }
    }

    private static final class Conversation {
        String id;
        String code;
        String type;
        String created;
        String socketServer;
        boolean started;
        Member host;
        Member solo;
        final List<Member> members = new ArrayList<>();

        Member find(String memberId) {
            if (host.id.equals(memberId)) return host;
            for (Member m : members) if (m.id.equals(memberId)) return m;
            return null;
        }

        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            put(m, "code", code);
            put(m, "conversation_type", type);
            put(m, "created", created);
            put(m, "host", host.json());
            put(m, "conversation_id", id);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Member x : members) list.add(x.json());
            put(m, "members", list);
            put(m, "socket_server", socketServer);
            if (solo != null) put(m, "solo_member", solo.json());
            put(m, "started", started);
            return m;
        }
    }

    private final BackendServer backend;
    private final Object lock;
    private final SocketIOServer server;
    private final int port;
    private final Map<String, Conversation> byId = new HashMap<>();
    private final Map<String, Conversation> byCode = new HashMap<>();

    Conversations(BackendServer backend, int port) {
        this.backend = backend;
        this.lock = backend.lock;
        this.port = port;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(config);
        server.addConnectListener(this::connected);
        server.addEventListener("pk_message", Object.class, (client, data, ack) -> message(client, asMap(data)));
        server.addEventListener("pk_settings", Object.class, (client, data, ack) -> settings(client, asMap(data)));
        server.addEventListener("pk_earpiece", Object.class, (client, data, ack) -> earpiece(client, asMap(data)));
        server.addEventListener("pk_leave", Object.class, (client, data, ack) -> leave(client));
        server.start();
    }

    int port() {
        return port;
    }

    void stop() {
        server.stop();
    }

    Object create(BackendServer.Account a, Http.Request r) {
        String type = r.require("conversation_type", "missing_required_field_conversation_type");
        if (!type.equals("solo") && !type.equals("group")) throw new Http.ApiError(400, "invalid_field_value_conversation_type");
        String guestGender = r.get("guest_gender");
        if (guestGender != null && !guestGender.equals("male") && !guestGender.equals("female")) {
            throw new Http.ApiError(400, "invalid_field_value_guest_gender");
        }
        if (!a.pilotOwner && !"true".equals(r.get("earpiece_connected"))) {
            throw new Http.ApiError(403, "only_users_with_earpiece_can_create_conversations");
        }
        Conversation c = new Conversation();
        c.id = BackendServer.randomHex(16);
        do {
            c.code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        } while (byCode.containsKey(c.code));
        c.type = type;
        c.created = BackendServer.now();
        c.socketServer = "http://127.0.0.1:" + port + "/?conversation_id=" + c.id;
        c.host = member(a, a.firstName == null ? "" : a.firstName, a.defaultLanguage, a.gender);
        c.host.hasAccount = !a.guest;
        c.host.earpieceConnected = "true".equals(r.get("earpiece_connected"));
        c.host.earpieceName = r.get("earpiece_name");
        if (type.equals("solo") && r.get("guest_username") != null) {
            c.solo = new Member();
            c.solo.name = r.get("guest_username");
            c.solo.language = r.get("guest_language");
            c.solo.gender = guestGender;
        }
        byId.put(c.id, c);
        byCode.put(c.code, c);
        return c.json();
    }

    Object info(BackendServer.Account a, Http.Request r) {
        return byCode(r).json();
    }

    Object join(BackendServer.Account a, Http.Request r) {
        Conversation c = byCode(r);
        String name = r.require("member_username", "missing_required_field_member_username");
        String language = r.require("member_language", "missing_required_field_member_language");
        String hasAccount = r.require("member_has_account", "missing_required_field_member_has_account");
        String gender = r.get("member_gender");
        if (gender != null && !gender.equals("male") && !gender.equals("female")) {
            throw new Http.ApiError(400, "invalid_field_value_gender");
        }
        String id = a.memberId();
        if (!c.host.id.equals(id)) {
            Member m = c.find(id);
            boolean isNew = m == null;
            if (isNew) {
                if (c.members.size() >= MEMBER_LIMIT) throw new Http.ApiError(403, "limit_attempts_is_exceeded");
                m = member(a, name, language, gender == null ? "male" : gender);
                c.members.add(m);
                c.started = true;
            } else {
                m.name = name;
                m.language = language;
                if (gender != null) m.gender = gender;
            }
            m.hasAccount = Boolean.parseBoolean(hasAccount);
            m.earpieceConnected = "true".equals(r.get("member_earpiece_connected"));
            m.earpieceName = r.get("member_earpiece_name");
            server.getRoomOperations(c.id).sendEvent("pk_conversation", c.json());
            if (isNew) server.getRoomOperations(c.id).sendEvent("pk_message", service(c, "MEMBER_JOINED", id));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("conversation", c.json());
        return result;
    }

    private Conversation byCode(Http.Request r) {
        String code = r.require("code", "missing_required_field_code");
        if (code.length() != 6) throw new Http.ApiError(400, "invalid_field_length_code");
        Conversation c = byCode.get(code);
        if (c == null) throw new Http.ApiError(404, "conversation_not_found");
        return c;
    }

    private Member member(BackendServer.Account a, String name, String language, String gender) {
        Member m = new Member();
        m.id = a.memberId();
        m.name = name;
        m.language = language;
        m.gender = gender;
        m.picture = a.picPath == null ? "" : backend.baseUrl() + a.picPath;
        return m;
    }

    private void connected(SocketIOClient client) {
        synchronized (lock) {
            BackendServer.Account a = backend.account(client.getHandshakeData().getSingleUrlParam("token"));
            Conversation c = byId.get(client.getHandshakeData().getSingleUrlParam("conversation_id"));
            if (a == null || c == null || c.find(a.memberId()) == null) {
                client.disconnect();
                return;
            }
            client.set("conversation", c.id);
            client.set("member", a.memberId());
            client.joinRoom(c.id);
            client.sendEvent("pk_start", c.json());
            client.sendEvent("pk_message", service(c, "CONVERSATION_STARTED", c.host.id));
        }
    }

    private Conversation conversationOf(SocketIOClient client) {
        String id = client.has("conversation") ? client.get("conversation") : null;
        Conversation c = id == null ? null : byId.get(id);
        if (c == null || c.find(client.get("member")) == null) return null;
        return c;
    }

    private void message(SocketIOClient client, Map<String, Object> data) {
        synchronized (lock) {
            Conversation c = conversationOf(client);
            Object content = data == null ? null : data.get("content");
            if (c == null || !(content instanceof String) || ((String) content).isEmpty()) return;
            Member sender = c.find(client.get("member"));
            String senderLanguage = data.get("sender_language") instanceof String ? (String) data.get("sender_language") : sender.language;
            Map<String, Object> base = new LinkedHashMap<>(data);
            base.put("conversation_id", c.id);
            base.put("sender_id", sender.id);
            base.put("sender_language", senderLanguage);
            if (!(base.get("message_id") instanceof String)) base.put("message_id", BackendServer.randomHex(32));
            if (!(base.get("type") instanceof String)) base.put("type", "conversation");
            if (!(base.get("timestamp") instanceof String)) base.put("timestamp", BackendServer.now());
            for (SocketIOClient receiver : server.getRoomOperations(c.id).getClients()) {
                Member m = c.find(receiver.get("member"));
                if (m == null) continue;
                String language = m == sender ? partnerLanguage(c, sender) : m.language;
                Map<String, Object> out = new LinkedHashMap<>(base);
                out.put("receiver_language", language);
                out.put("translated_content", BackendServer.translate((String) content, senderLanguage, language));
                receiver.sendEvent("pk_message", out);
            }
        }
    }

    private static String partnerLanguage(Conversation c, Member sender) {
        if (sender != c.host) return c.host.language;
        return c.members.isEmpty() ? sender.language : c.members.get(0).language;
    }

    private void settings(SocketIOClient client, Map<String, Object> data) {
        synchronized (lock) {
            Conversation c = conversationOf(client);
            if (c == null || data == null) return;
            Member m = c.find(client.get("member"));
            Object type = data.get("type");
            if ("change_language".equals(type) && data.get("language") instanceof String && !((String) data.get("language")).isEmpty()) {
                m.language = (String) data.get("language");
            } else if ("change_gender".equals(type) && ("male".equals(data.get("gender")) || "female".equals(data.get("gender")))) {
                m.gender = (String) data.get("gender");
            } else {
                return;
            }
            server.getRoomOperations(c.id).sendEvent("pk_conversation", c.json());
        }
    }

    private void earpiece(SocketIOClient client, Map<String, Object> data) {
        synchronized (lock) {
            Conversation c = conversationOf(client);
            if (c == null || data == null) return;
            Member m = c.find(client.get("member"));
            Object type = data.get("type");
            if ("member_earpiece_connected".equals(type)) {
                m.earpieceConnected = true;
                m.earpieceName = data.get("earpiece_name") instanceof String ? (String) data.get("earpiece_name") : null;
            } else if ("member_earpiece_disconnected".equals(type)) {
                m.earpieceConnected = false;
            }
            Map<String, Object> out = new LinkedHashMap<>(data);
            out.put("conversation_id", c.id);
            out.put("sender_id", m.id);
            out.put("member_id", m.id);
            server.getRoomOperations(c.id).sendEvent("pk_earpiece", client, out);
        }
    }

    private void leave(SocketIOClient client) {
        synchronized (lock) {
            Conversation c = conversationOf(client);
            if (c == null) return;
            Member m = c.find(client.get("member"));
            if (m == c.host) {
                server.getRoomOperations(c.id).sendEvent("pk_message", service(c, "CONVERSATION_ENDED", m.id));
                for (SocketIOClient x : server.getRoomOperations(c.id).getClients()) x.leaveRoom(c.id);
                byId.remove(c.id);
                byCode.remove(c.code);
            } else {
                server.getRoomOperations(c.id).sendEvent("pk_message", service(c, "MEMBER_LEFT", m.id));
                c.members.remove(m);
                for (SocketIOClient x : server.getRoomOperations(c.id).getClients()) {
                    if (m.id.equals(x.get("member"))) x.leaveRoom(c.id);
                }
                server.getRoomOperations(c.id).sendEvent("pk_conversation", c.json());
            }
        }
    }

    private static Map<String, Object> service(Conversation c, String event, String memberId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("message_id", BackendServer.randomHex(32));
        m.put("conversation_id", c.id);
        m.put("sender_id", c.host.id);
        m.put("content", event + ";" + memberId);
        m.put("type", "service");
        m.put("timestamp", BackendServer.now());
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object data) {
        if (data instanceof Map) return (Map<String, Object>) data;
        if (data instanceof String) {
            try {
                return BackendServer.GSON.fromJson((String) data, Map.class);
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }

    private static void put(Map<String, Object> m, String key, Object value) {
        if (value != null) m.put(key, value);
    }
}
