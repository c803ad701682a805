/*
 * Gson helpers for the app's DTOs. A static block builds one GsonBuilder that leaves out fields
 * declared on RealmObject and maps RealmList<RealmString> to and from a JSON array of strings. The
 * String overload of fromJson is the only method that uses that builder. Parse failures are logged
 * under one tag: fromJson then returns null and toJsonObject returns an empty JSONObject.
 */
package com.cynoro.pilot.speech.translator.util;

import android.util.Log;

import com.cynoro.pilot.speech.translator.dto.RealmString;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.IOException;
import java.io.Reader;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    private static final String APP_LOG_TAG = "SpeechTranslatorAppLog";

    /**
     * Built once in the static block. fromJson(String) uses JsonUtils.gson.create(). The Reader
     * overload and toJsonObject build a plain Gson and get none of these settings.
     */
    public static GsonBuilder gson;

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The first override matches when f.getDeclaringClass() is RealmObject.class. The second never matches any
        // class.
        gsonBuilder.setExclusionStrategies(new ExclusionStrategy[]{
                new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // Skips only fields declared on RealmObject itself; fields of its
                        // subclasses are still serialized.
                        return f.getDeclaringClass().equals(RealmObject.class);
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                }
        });
        // Keyed by the exact parameterized type, so only values typed as RealmList<RealmString>
        // use this adapter.
        gsonBuilder.registerTypeAdapter(new TypeToken<RealmList<RealmString>>() {
        }.getType(), new TypeAdapter<RealmList<RealmString>>() {
            @Override
            public void write(JsonWriter out, RealmList<RealmString> src) throws IOException {
                out.beginArray();
                // Each element is written as its bare string value, so a list holding "a" and "b"
                // becomes ["a","b"].
                for (RealmString m : src) {
                    out.value(m.getValue());
                }
                out.endArray();
            }

            @Override
            public RealmList<RealmString> read(JsonReader in) throws IOException {
                RealmList<RealmString> m = new RealmList<>();
                in.beginArray();
                while (in.hasNext()) {
                    // JSON nulls are dropped, so ["a",null,"b"] reads back as a list of two
                    // elements.
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    } else {
                        RealmString ms = new RealmString();
                        ms.setValue(in.nextString());
                        m.add(ms);
                    }
                }
                in.endArray();
                return m;
            }
        });
        // The builder itself is kept, and each fromJson(String) call creates a fresh Gson from it.
        gson = gsonBuilder;
    }


    /**
     * Returns null when Gson throws one of the three caught exceptions.
     */
    public static <T> T fromJson(Reader json, Class<T> classOfT) {
        Gson gson = new Gson();
        try {
            return gson.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            Log.e(APP_LOG_TAG, "JsonUtils Error! ", e);
        } catch (JsonIOException e) {
            Log.e(APP_LOG_TAG, "JsonUtils Error! ", e);
        } catch (IllegalStateException e) {
            Log.e(APP_LOG_TAG, "JsonUtils Error! ", e);
        }
        return null;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        Gson gson = JsonUtils.gson.create();
        try {
            return gson.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            Log.e(APP_LOG_TAG, "JsonUtils Error! ", e);
        } catch (JsonIOException e) {
            Log.e(APP_LOG_TAG, "JsonUtils Error! ", e);
        } catch (IllegalStateException e) {
            Log.e(APP_LOG_TAG, "JsonUtils Error! ", e);
        }
        return null;
    }

    /**
     * Serializes with a plain Gson, then parses the text into org.json. Input that does not
     * serialize to a JSON object, such as null giving "null", makes JSONObject throw, and an empty
     * JSONObject is returned.
     */
    public static JSONObject toJsonObject(Object object) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(object);
        try {
            return new JSONObject(jsonStr);
        } catch (JSONException e) {
            Log.e(APP_LOG_TAG, "JsonUtils Error! ", e);
        } catch (IllegalStateException e) {
            Log.e(APP_LOG_TAG, "JsonUtils Error! ", e);
        }
        return new JSONObject();
    }

}
