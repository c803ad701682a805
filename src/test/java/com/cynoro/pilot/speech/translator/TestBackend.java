package com.cynoro.pilot.speech.translator;

import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;

import stub.backend.BackendServer;

/** Starts the backend stand-in once and points the app's backend setting at it. */
public final class TestBackend {

    private static BackendServer server;

    private TestBackend() {
    }

    /** Forgets the app's stored state: a fresh install. */
    public static void freshInstall() {
        for (String[] singleton : new String[][]{
                {"com.cynoro.pilot.speech.translator.util.AppPreferences", "instance"},
                {"com.cynoro.pilot.speech.translator.language.UserSession", "instance"}}) {
            try {
                java.lang.reflect.Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static synchronized BackendServer start() {
        if (server == null) {
            server = BackendServer.start(0, 0, 0);
        }
        System.setProperty(NetworkApiUtil.BACKEND_URL_SETTING, server.baseUrl());
        return server;
    }
}
