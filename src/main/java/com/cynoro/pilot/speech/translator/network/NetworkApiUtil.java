package com.cynoro.pilot.speech.translator.network;

import com.cynoro.pilot.speech.translator.dto.model.ApiErrorCode;
import com.cynoro.pilot.speech.translator.dto.model.ApiResponse;
import com.cynoro.pilot.speech.translator.util.JsonUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.b.a;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.c.b.k_2;

public class NetworkApiUtil {

    /**
     * responseClass is used only to parse the error body; a successful body is passed on as
     * Retrofit returns it.
     */
    public static <T extends ApiResponse> void getBackendApiResponses(Class<T> responseClass,
                                                                      Response<T> response,
                                                                      BackendApiListener<T> listener){
        if (listener != null) {
            if (response.isSuccessful()) {
                // Any successful status passes the body straight through, and it can be null when
                // the response has no body.
                listener.onApiSuccess(response.body());
            } else {
                // Error bodies are parsed as the same response class, so server errors must share
                // its JSON shape; a null parse result goes to onParsingError.
                ApiResponse error = JsonUtils.fromJson(response.errorBody().charStream(), responseClass);
                if (error == null) {
                    listener.onParsingError();
                } else {
                    // A parsed error body without an error code is still reported as an error,
                    // defaulting to INTERNAL_ERROR.
                    listener.onApiError(error.getError() != null ? error.getError() : ApiErrorCode.INTERNAL_ERROR);
                }
            }
        }
    }



    /**
     * @return NetworkApi Retrofit instance
     */
    public static NetworkApi getJsonServices() {

        a interceptor = new a();
        interceptor.a(a.a_2.NONE);

        // 60 * 1000 ms gives 60-second connect, read and write timeouts. Each call to this method
        // builds a new client and Retrofit instance.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .addInterceptor(interceptor)
                .addInterceptor(new UserAgentInterceptor())
                .build();

        Retrofit retrofitWithGson =
                new Retrofit.Builder()
                        .baseUrl("https://api3-rest-balancer.backend.example")
                        .client(client)
                        .addConverterFactory(retrofit2.c.a.a.a(JsonUtils.gson.a()))
                        .build();

        NetworkApi apiService = retrofitWithGson.create(NetworkApi.class);
        return apiService;
    }

    /**
     * @return NetworkApi Retrofit instance
     */
    public static NetworkApi getTextServices() {

        a interceptor = new a();
        interceptor.a(a.a_2.NONE);

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .addInterceptor(interceptor)
                .addInterceptor(new UserAgentInterceptor())
                .build();

        // Same client setup as getJsonServices; only the converter factory differs, so timeout or
        // interceptor changes must be made in both.
        Retrofit retrofitWithGson =
                new Retrofit.Builder()
                        .baseUrl("https://api3-rest-balancer.backend.example")
                        .client(client)
                        .addConverterFactory(k_2.a())
                        .build();

        NetworkApi apiService = retrofitWithGson.create(NetworkApi.class);
        return apiService;
    }


}
