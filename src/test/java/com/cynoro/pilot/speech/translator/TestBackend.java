package com.cynoro.pilot.speech.translator;

import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.network.NetworkApi;
import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;
import com.cynoro.pilot.speech.translator.util.AppUtils;

import java.io.IOException;
import java.util.Random;
import java.util.UUID;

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

    /** A new account on the stand-in, signed up with its SMS code from a new device id; returns its token. */
    public static String register() throws IOException {
        return register(UUID.randomUUID().toString());
    }

    /** A new account with a new phone number, signed up with its SMS code from this device id; returns its token. */
    public static String register(String udid) throws IOException {
        NetworkApi api = NetworkApiUtil.getJsonServices();
        String apiKey = AppUtils.sha256Hex(udid + "android" + "cert");
        String phone = "+1555" + (1000000 + new Random().nextInt(8999999));
        api.userRegistration(apiKey, udid, "android", phone, "US").execute();
        return api.userSmsVerify(apiKey, udid, "android", phone, start().smsCodeFor(phone))
                .execute().body().getResult().getToken();
    }

    /** Stores the account as the app's signed-in user, as a finished sign-in leaves it. */
    public static void signIn(String token) {
        User user = new User();
        user.setToken(token);
        user.setGuest(false);
        UserSession.getInstance().saveUser(user);
    }
}
