/*
 * Builds the Retrofit NetworkApi services that reach the backend, and turns a finished Retrofit
 * response into calls on a BackendApiListener. Both factories build a fresh OkHttp client and
 * Retrofit instance on every call, with the same timeouts, interceptors, base URL and main-thread
 * callback executor. They differ only in the converter: JSON through Gson, or plain scalars such
 * as String. Callers pass the Response from a Call's callback to getBackendApiResponses.
 */
package com.cynoro.pilot.speech.translator.network;

import com.cynoro.pilot.speech.translator.android.ApplicationLoader;
import com.cynoro.pilot.speech.translator.dto.model.ApiErrorCode;
import com.cynoro.pilot.speech.translator.dto.model.ApiResponse;
import com.cynoro.pilot.speech.translator.util.JsonUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NetworkApiUtil {

    /** The setting that points the app at its backend; NetworkApi's paths are resolved under it. */
    public static final String BACKEND_URL_SETTING = "backend.url";

    /** Callbacks run on the main thread, as Retrofit does by default on a device. */
    private static final Executor MAIN_THREAD = command -> ApplicationLoader.getHandler().post(command);

    /**
     * Reads the JVM system property named by BACKEND_URL_SETTING on each call and falls back to
     * the built-in address when it is unset. Retrofit rejects a base URL whose path does not end
     * in a slash.
     */
    public static String getBaseUrl() {
        return System.getProperty(BACKEND_URL_SETTING, "https://api3-rest-balancer.backend.example/");
    }

    /**
     * A 2xx status sends the Gson-parsed body to onApiSuccess; that body can be null, since
     * Retrofit gives none for 204. Any other status parses the error body as responseClass. For
     * example, a 401 whose body has an error field reaches onApiError with that code. One without
     * the field yields INTERNAL_ERROR, and a body for which JsonUtils returns null yields
     * onParsingError.
     */
    public static <T extends ApiResponse> void getBackendApiResponses(Class<T> responseClass,
                                                                      Response<T> response,
                                                                      BackendApiListener<T> listener){
        // With no listener the response is dropped and its error body is never read.
        if (listener != null) {
            if (response.isSuccessful()) {
                listener.onApiSuccess(response.body());
            } else {
                ApiResponse error = JsonUtils.fromJson(response.errorBody().charStream(), responseClass);
                if (error == null) {
                    listener.onParsingError();
                } else {
                    listener.onApiError(error.getError() != null ? error.getError() : ApiErrorCode.INTERNAL_ERROR);
                }
            }
        }
    }



    /**
     * @return NetworkApi Retrofit instance
     */
    public static NetworkApi getJsonServices() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Each of the three timeouts is 60 * 1000 ms, so 60 s. The logging interceptor is added
        // first, so it sees each request before UserAgentInterceptor sets its header.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .addInterceptor(interceptor)
                .addInterceptor(new UserAgentInterceptor())
                .build();

        Retrofit retrofitWithGson =
                new Retrofit.Builder()
                        .baseUrl(getBaseUrl())
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create(JsonUtils.gson.create()))
                        .callbackExecutor(MAIN_THREAD)
                        .build();

        // Retrofit builds a proxy over NetworkApi; the converter chosen above decides how every
        // endpoint's body is read and written.
        NetworkApi apiService = retrofitWithGson.create(NetworkApi.class);
        return apiService;
    }

    /**
     * @return NetworkApi Retrofit instance
     */
    public static NetworkApi getTextServices() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .addInterceptor(interceptor)
                .addInterceptor(new UserAgentInterceptor())
                .build();

        // With only the scalars converter, bodies map to String, primitives and their boxed forms.
        // Retrofit handles ResponseBody itself. Endpoints typed to ApiResponse subclasses need the
        // Gson instance.
        Retrofit retrofitWithGson =
                new Retrofit.Builder()
                        .baseUrl(getBaseUrl())
                        .client(client)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .callbackExecutor(MAIN_THREAD)
                        .build();

        NetworkApi apiService = retrofitWithGson.create(NetworkApi.class);
        return apiService;
    }


}
