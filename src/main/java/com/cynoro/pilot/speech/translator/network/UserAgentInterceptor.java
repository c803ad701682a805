/*
 * Replaces any User-Agent header on every outgoing request with one naming the Android release and
 * a fixed build label and number. It then passes the rebuilt request on.
 */
package com.cynoro.pilot.speech.translator.network;

import android.os.Build;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserAgentInterceptor implements Interceptor {

    String USER_AGENT = "User-Agent";


    // Adds the OS version and app build to every request
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // header() overwrites rather than adds, so exactly one User-Agent is sent. On Android 13
        // it reads "PilotKit Android:13 Build:2.5.0-Release(93)".
        request = request.newBuilder()
                .header(USER_AGENT,
                        String.format(Locale.US,
                                "PilotKit Android:%s Build:%s(%s)",
                                Build.VERSION.RELEASE,
                                "2.5.0-Release",
                                Integer.toString(93))
                ).build();
        return chain.proceed(request);
    }
}
