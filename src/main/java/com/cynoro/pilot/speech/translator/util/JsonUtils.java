package com.cynoro.pilot.speech.translator.util;

import android.util.Log;

import com.cynoro.pilot.speech.translator.dto.RealmString;

import e.e.c.a0.a;
import e.e.c.b;
import e.e.c.c_2;
import e.e.c.f_2;
import e.e.c.g_2;
import e.e.c.m;
import e.e.c.u;
import e.e.c.w;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.IOException;
import java.io.Reader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parse failures are logged and turned into null, or an empty JSONObject, instead of being thrown.
 */
public class JsonUtils {

    private static final String APP_LOG_TAG = "SpeechTranslatorAppLog";

    /**
     * Built once in the static block. fromJson(String) uses JsonUtils.gson.a(). The Reader
     * overload and toJsonObject build a plain f_2 and get none of these settings.
     */
    public static g_2 gson;

    static {
        g_2 gsonBuilder = new g_2();
        // The first override matches when f.a() is RealmObject.class. The second never matches any
        // class.
        gsonBuilder.a(new b[]{
                new b() {
                    @Override
                    public boolean a(c_2 f) {
                        return f.a().equals(RealmObject.class);
                    }

                    @Override
                    public boolean a(Class<?> clazz) {
                        return false;
                    }
                }
        });
        // A RealmList<RealmString> is written as each element's getValue() in order. On reading,
        // entries whose peek is NULL are skipped, so the list can be shorter than the input.
        gsonBuilder.a(new a<RealmList<RealmString>>() {
        }.getType(), new w<RealmList<RealmString>>() {
            @Override
            public void a(e.e.c.b0.c_2 out, RealmList<RealmString> src) throws IOException {
                out.f();
                for (RealmString m : src) {
                    out.d(m.getValue());
                }
                out.j();
            }

            @Override
            public RealmList<RealmString> a(e.e.c.b0.a in) throws IOException {
                RealmList<RealmString> m = new RealmList<>();
                in.f();
                while (in.z()) {
                    if (in.peek() == e.e.c.b0.b.NULL) {
                        in.H();
                    } else {
                        RealmString ms = new RealmString();
                        ms.setValue(in.I());
                        m.add(ms);
                    }
                }
                in.p();
                return m;
            }
        });
        gson = gsonBuilder;
    }


    public static <T> T fromJson(Reader json, Class<T> classOfT) {
        f_2 gson = new f_2();
        try {
            return gson.a(json, classOfT);
        } catch (u e) {
            Log.e(APP_LOG_TAG, "JsonUtils Error! ", e);
        } catch (m e) {
            Log.e(APP_LOG_TAG, "JsonUtils Error! ", e);
        } catch (IllegalStateException e) {
            Log.e(APP_LOG_TAG, "JsonUtils Error! ", e);
        }
        // Returns null on failure, so callers must null-check. Other exception types propagate.
        return null;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        f_2 gson = JsonUtils.gson.a();
        try {
            return gson.a(json, classOfT);
        } catch (u e) {
            Log.e(APP_LOG_TAG, "JsonUtils Error! ", e);
        } catch (m e) {
            Log.e(APP_LOG_TAG, "JsonUtils Error! ", e);
        } catch (IllegalStateException e) {
            Log.e(APP_LOG_TAG, "JsonUtils Error! ", e);
        }
        return null;
    }

    public static JSONObject toJsonObject(Object object) {
        f_2 gson = new f_2();
        String jsonStr = gson.a(object);
        try {
            return new JSONObject(jsonStr);
        } catch (JSONException e) {
            Log.e(APP_LOG_TAG, "JsonUtils Error! ", e);
        } catch (IllegalStateException e) {
            Log.e(APP_LOG_TAG, "JsonUtils Error! ", e);
        }
        // A JSONException gives an empty JSONObject, not null.
        return new JSONObject();
    }

}
