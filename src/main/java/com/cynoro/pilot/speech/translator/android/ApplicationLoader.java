package com.cynoro.pilot.speech.translator.android;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The application: holds the application context and a main-thread Handler for code that has
 * no context of its own.
 */
public class ApplicationLoader extends Application {

    private static volatile Context appContext;
    private static volatile Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        setAppContext(getApplicationContext());
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static Context getContext() {
        return appContext;
    }

    public static Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
