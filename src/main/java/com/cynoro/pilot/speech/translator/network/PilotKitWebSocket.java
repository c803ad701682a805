/*
 * Holds one process-wide Socket.IO connection to a conversation node and forwards its events to a
 * single PilotKitWebSocketListener. init builds the socket from a node URL plus the user's token,
 * then connects. start and stop attach and detach the same handler objects, so stop must run
 * before a socket is replaced. Each server event arrives as JSON and is parsed into a PK object.
 * It is then posted to the main thread, where the listener is checked again before use.
 * sendMessage emits named events with an optional payload.
 */
package com.cynoro.pilot.speech.translator.network;

import android.text.TextUtils;
import android.util.Log;

import com.cynoro.pilot.speech.translator.dto.PKConversation;
import com.cynoro.pilot.speech.translator.dto.PKEarpiece;
import com.cynoro.pilot.speech.translator.dto.PKMessage;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.util.AppUtils;
import com.cynoro.pilot.speech.translator.util.JsonUtils;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

public class PilotKitWebSocket {

    private static final String TAG = "PilotKitWebSocket";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile PilotKitWebSocket Instance = null;

    /**
     * Volatile so a socket replaced by init is seen by threads that later call sendMessage or
     * stop.
     */
    private volatile Socket socket;
    private PilotKitWebSocketListener listener;
    /**
     * Node URL from the last init call that had a non-empty argument.
     */
    private String currentNode;

    PilotKitWebSocket() {
    }

    /**
     * The unsynchronized read covers the common case. The second read inside the lock stops two
     * threads that both saw null from each building an instance.
     */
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
        // A null or empty URL leaves the current socket untouched.
        if (TextUtils.isEmpty(nodeUrl)) return;
        currentNode = nodeUrl;
        IO.Options opts = new IO.Options();
        // forceNew makes Socket.IO open a new manager instead of reusing a cached connection to
        // the same host.
        opts.forceNew = true;
        // Disconnects the old socket and removes its handlers before the field is overwritten;
        // otherwise its events would still reach this object.
        stop();
        // The token is appended with '&', so it joins a query string nodeUrl already carries. For
        // example, a URL ending in ?room=7 becomes ?room=7&token=<token>. UserSession must hold a
        // signed-in user.
        socket = IO.socket(AppUtils.parseUri(nodeUrl + "&token=" + UserSession.getInstance().getUser().getToken()), opts);
        start();
    }

    public void sendMessage(String startByteArray){
        // Emits the event named by the argument with no payload; the argument is an event name,
        // not bytes.
        sendMessage(startByteArray, null);
    }

    public void setListener(PilotKitWebSocketListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (socket == null) return;
        // Connection events only log; connect_timeout shares the connect_error handler.
        socket.on("connect", onConnect);
        socket.on("disconnect", onDisconnect);
        socket.on("connect_error", onConnectError);
        socket.on("connect_timeout", onConnectError);

        // pk_start and pk_conversation both carry a PKConversation and both reach
        // onConversationResult.
        socket.on("pk_start", onReceiveStartResult);
        socket.on("pk_conversation", onReceiveConversationResult);
        socket.on("pk_earpiece", onReceiveEarpieceResult);
        socket.on("pk_message", onReceiveMessageResult);

        // Handlers are attached before connecting so that early events are not missed.
        socket.connect();
    }

    public void stop() {
        if (socket == null) return;
        // Disconnecting before removing handlers stops new events from arriving mid-removal.
        socket.disconnect();

        socket.off("connect", onConnect);
        socket.off("disconnect", onDisconnect);
        socket.off("connect_error", onConnectError);
        socket.off("connect_timeout", onConnectError);

        socket.off("pk_start", onReceiveStartResult);
        socket.off("pk_conversation", onReceiveConversationResult);
        socket.off("pk_earpiece", onReceiveEarpieceResult);
        socket.off("pk_message", onReceiveMessageResult);
    }

    private Emitter.Listener onReceiveStartResult = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Socket.IO passes the payload as args[0], and its toString is the JSON parsed below.
            // A null payload, or one JsonUtils cannot parse, is dropped.
            if (args[0] == null) return;
            final PKConversation result = JsonUtils.fromJson(args[0].toString(), PKConversation.class);
            if (listener == null || result == null) return;
            // Emitter callbacks run on the Socket.IO event thread, so delivery moves to the main
            // thread. result is final so the Runnable can capture it.
            AppUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    // The listener may have been removed since this was posted.
                    if (listener == null) return;
                    listener.onConversationResult(result);
                }
            });
        }
    };

    private Emitter.Listener onReceiveConversationResult = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args[0] == null) return;
            final PKConversation result = JsonUtils.fromJson(args[0].toString(), PKConversation.class);
            if (listener == null || result == null) return;

            AppUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    // The listener may have been removed since this was posted.
                    if (listener == null) return;
                    listener.onConversationResult(result);
                }
            });

        }
    };

    private Emitter.Listener onReceiveEarpieceResult = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args[0] == null) return;
            // Same steps as the handlers above, parsed as PKEarpiece.
            final PKEarpiece result = JsonUtils.fromJson(args[0].toString(), PKEarpiece.class);
            if (listener == null || result == null) return;

            AppUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    // The listener may have been removed since this was posted.
                    if (listener == null) return;
                    listener.onEarpiece(result);
                }
            });
        }
    };

    private Emitter.Listener onReceiveMessageResult = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args[0] == null) return;
            // Same steps again, parsed as PKMessage.
            final PKMessage result = JsonUtils.fromJson(args[0].toString(), PKMessage.class);
            if (listener == null || result == null) return;

            AppUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    // The listener may have been removed since this was posted.
                    if (listener == null) return;
                    listener.onMessageResult(result);
                }
            });
        }
    };

    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.v("SpeechTranslatorAppLog", TAG + " WebSocket: onConnect!");
        }
    };

    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.v("SpeechTranslatorAppLog", TAG + " WebSocket: onDisconnect!");
        }
    };

    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // args[0] holds the error; only its string form is logged.
            Log.v("SpeechTranslatorAppLog", TAG + " WebSocket: onConnectError! " + args[0]);
        }
    };


    /**
     * Does nothing before init has created a socket. When connected() reports false, connect() is called first,
     * as start does, and the emit follows at once.
     */
    public void sendMessage(String socketMethod, Object text) {
        if (socket == null) return;
        if (socket.connected()) {
            socket.emit(socketMethod, text);
        } else {
            // The Socket.IO client queues an emit made while disconnected and sends it once the
            // connection opens.
            socket.connect();
            socket.emit(socketMethod, text);
        }
    }
}
