package com.cynoro.pilot.speech.translator.network;

import android.text.TextUtils;
import android.util.Log;

import com.cynoro.pilot.speech.translator.dto.PKConversation;
import com.cynoro.pilot.speech.translator.dto.PKEarpiece;
import com.cynoro.pilot.speech.translator.dto.PKMessage;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.util.AppUtils;
import com.cynoro.pilot.speech.translator.util.JsonUtils;

import g.d.b.b;
import g.d.b.e_2;
import g.d.c.a;

public class PilotKitWebSocket {

    private static final String TAG = "PilotKitWebSocket";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile PilotKitWebSocket Instance = null;

    private volatile e_2 socket;
    private PilotKitWebSocketListener listener;
    private String currentNode;

    /**
     * The constructor is package-private, so code in this package can create instances besides the
     * shared one.
     */
    PilotKitWebSocket() {
    }

    public static PilotKitWebSocket getInstance() {
        PilotKitWebSocket localInstance = Instance;
        if (localInstance == null) {
            synchronized (PilotKitWebSocket.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new PilotKitWebSocket();
                }
            }
        }
        return localInstance;
    }

    public void init(String nodeUrl){
        // A null or empty URL leaves the existing socket and currentNode unchanged.
        if (TextUtils.isEmpty(nodeUrl)) return;
        currentNode = nodeUrl;
        b.a opts = new b.a();
        opts.z = true;
        // Runs before the field is overwritten so the old socket's handlers are removed while it
        // is still reachable.
        stop();
        // The token is appended with '&', so nodeUrl must already contain a query string.
        socket = b.a(AppUtils.parseUri(nodeUrl + "&token=" + UserSession.getInstance().getUser().getToken()), opts);
        start();
    }

    /**
     * The argument is used as the event name, and the payload sent is null.
     */
    public void sendMessage(String startByteArray){
        sendMessage(startByteArray, null);
    }

    public void setListener(PilotKitWebSocketListener listener) {
        this.listener = listener;
    }

    /**
     * Registers exactly the handler objects that stop removes; the two lists must stay identical.
     */
    public void start() {
        if (socket == null) return;
        socket.b("connect", onConnect);
        socket.b("disconnect", onDisconnect);
        socket.b("connect_error", onConnectError);
        socket.b("connect_timeout", onConnectError);

        socket.b("pk_start", onReceiveStartResult);
        socket.b("pk_conversation", onReceiveConversationResult);
        socket.b("pk_earpiece", onReceiveEarpieceResult);
        socket.b("pk_message", onReceiveMessageResult);

        socket.c();
    }

    public void stop() {
        if (socket == null) return;
        socket.e();

        socket.a("connect", onConnect);
        socket.a("disconnect", onDisconnect);
        socket.a("connect_error", onConnectError);
        socket.a("connect_timeout", onConnectError);

        socket.a("pk_start", onReceiveStartResult);
        socket.a("pk_conversation", onReceiveConversationResult);
        socket.a("pk_earpiece", onReceiveEarpieceResult);
        socket.a("pk_message", onReceiveMessageResult);
    }

    /**
     * pk_start is parsed as a PKConversation and reaches the same listener method as
     * pk_conversation, so the listener cannot tell the two events apart.
     */
    private a.a_2 onReceiveStartResult = new a.a_2() {
        @Override
        public void call(Object... args) {
            if (args[0] == null) return;
            final PKConversation result = JsonUtils.fromJson(args[0].toString(), PKConversation.class);
            if (listener == null || result == null) return;
            // Parsing runs on the calling thread; only the listener call is posted to the main
            // thread.
            AppUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.onConversationResult(result);
                }
            });
        }
    };

    private a.a_2 onReceiveConversationResult = new a.a_2() {
        @Override
        public void call(Object... args) {
            if (args[0] == null) return;
            final PKConversation result = JsonUtils.fromJson(args[0].toString(), PKConversation.class);
            if (listener == null || result == null) return;

            AppUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.onConversationResult(result);
                }
            });

        }
    };

    private a.a_2 onReceiveEarpieceResult = new a.a_2() {
        @Override
        public void call(Object... args) {
            if (args[0] == null) return;
            final PKEarpiece result = JsonUtils.fromJson(args[0].toString(), PKEarpiece.class);
            if (listener == null || result == null) return;

            AppUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.onEarpiece(result);
                }
            });
        }
    };

    private a.a_2 onReceiveMessageResult = new a.a_2() {
        @Override
        public void call(Object... args) {
            if (args[0] == null) return;
            final PKMessage result = JsonUtils.fromJson(args[0].toString(), PKMessage.class);
            if (listener == null || result == null) return;

            AppUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.onMessageResult(result);
                }
            });
        }
    };

    private a.a_2 onConnect = new a.a_2() {
        @Override
        public void call(Object... args) {
            Log.v("SpeechTranslatorAppLog", TAG + " WebSocket: onConnect!");
        }
    };

    private a.a_2 onDisconnect = new a.a_2() {
        @Override
        public void call(Object... args) {
            Log.v("SpeechTranslatorAppLog", TAG + " WebSocket: onDisconnect!");
        }
    };

    private a.a_2 onConnectError = new a.a_2() {
        @Override
        public void call(Object... args) {
            Log.v("SpeechTranslatorAppLog", TAG + " WebSocket: onConnectError! " + args[0]);
        }
    };


    /**
     * Does nothing before init has created a socket. When d() reports false, c() is called first,
     * as start does, and the emit follows at once.
     */
    public void sendMessage(String socketMethod, Object text) {
        if (socket == null) return;
        if (socket.d()) {
            socket.a(socketMethod, text);
        } else {
            socket.c();
            socket.a(socketMethod, text);
        }
    }
}
