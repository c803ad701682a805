package com.cynoro.pilot.speech.translator;

import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;

import stub.backend.BackendServer;

/** Starts the backend stand-in once and points the app's backend setting at it. */
public final class TestBackend {

    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer start() {
        if (server == null) {
            server = BackendServer.start(0, 0, 0);
        }
        System.setProperty(NetworkApiUtil.BACKEND_URL_SETTING, server.baseUrl());
        return server;
    }
}
