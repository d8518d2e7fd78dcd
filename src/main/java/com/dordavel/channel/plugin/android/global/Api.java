/*
 * Builds one Retrofit service for the plug-in's REST endpoints and wraps each call's RxJava
 * Observable in an ApiCaller. getService lazily creates the service and rebuilds it whenever the
 * base URL property changes, so every public method reads the current URL before calling. The user
 * header is added per request by an OkHttp interceptor, not fixed when the client is built.
 */
package com.dordavel.channel.plugin.android.global;

import com.dordavel.channel.plugin.android.model.rest.Language;
import com.dordavel.channel.plugin.android.model.rest.User;
import com.dordavel.channel.plugin.android.network.ApiCaller;
import com.dordavel.channel.plugin.android.store.UserStore;

import io.channel.plugin.android.model.response.ProfileSchemaResponse;
import io.channel.plugin.android.model.response.UserChatsResponse;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The plug-in's API client. Each call is made for the user in UserStore. The system property
 * "channel.api.url" sets the server's base URL.
 */
public class Api {

    interface Service {
        @GET("app/user-chats")
        Observable<UserChatsResponse> getUserChats(@Query("since") String since, @Query("limit") int limit);

        @PUT("app/user-chats/read-all")
        Observable<Void> readAllUserChats();

        @PUT("app/user-chats/{chatId}/read")
        Observable<Void> readUserChat(@Path("chatId") String chatId);

        @DELETE("app/user-chats/{chatId}")
        Observable<Void> leaveUserChat(@Path("chatId") String chatId);

        @GET("app/languages")
        Observable<List<Language>> getLanguages();

        @GET("app/channels/{channelId}/profile-schemas")
        Observable<ProfileSchemaResponse> getProfileSchemas(@Path("channelId") String channelId);

        @PATCH("app/users/me")
        Observable<User> updateUser(@Body Map<String, Object> fields);

        @DELETE("app/users/me/pop-up")
        Observable<User> closePopUp();

        @POST("app/marketing/{type}/{id}/{event}")
        Observable<Void> sendMarketingEvent(@Path("type") String type, @Path("id") String id, @Path("event") String event, @Query("url") String url);
    }

    private static String baseUrl;
    private static Service service;

    /**
     * Synchronized so two threads cannot both see a stale service and build it twice, or read
     * service and baseUrl half updated.
     */
    private static synchronized Service getService() {
        // Read on each call; Retrofit requires the base URL to end in "/", or building throws
        // IllegalArgumentException.
        String url = System.getProperty("channel.api.url", "http://localhost:8080/");
        // Rebuild when nothing is built yet or the property now differs from the URL the current
        // service was built with.
        if (service == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // The user is read when each request is sent, so a user set after the
                        // client is built still gets the header; with no user the request goes out
                        // unchanged.
                        User user = UserStore.get().userState.get();
                        return chain.proceed(user == null ? chain.request() : chain.request().newBuilder()
                                .header("X-User-Id", user.getId())
                                .build());
                    })
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(Service.class);
            // Recorded only after the build succeeds, so a failed build leaves the old URL and the
            // next call retries.
            baseUrl = url;
        }
        return service;
    }

    /**
     * The page of chats after the since cursor (null: the first page), newest change first.
     */
    public static ApiCaller<UserChatsResponse> getUserChats(String since, int limit) {
        // Retrofit omits a null @Query, so a null since sends no since parameter.
        return new ApiCaller<>(getService().getUserChats(since, limit));
    }

    public static ApiCaller<Void> readAllUserChats() {
        return new ApiCaller<>(getService().readAllUserChats());
    }

    /**
     * Marks one chat read.
     */
    public static ApiCaller<Void> readUserChat(String chatId) {
        return new ApiCaller<>(getService().readUserChat(chatId));
    }

    public static ApiCaller<Void> leaveUserChat(String chatId) {
        return new ApiCaller<>(getService().leaveUserChat(chatId));
    }

    public static ApiCaller<List<Language>> getLanguages() {
        return new ApiCaller<>(getService().getLanguages());
    }

    public static ApiCaller<ProfileSchemaResponse> getProfileSchemas(String channelId) {
        return new ApiCaller<>(getService().getProfileSchemas(channelId));
    }

    public static ApiCaller<User> updateUser(String field, Object value) {
        // Sends a one-entry JSON body: updateUser("language", "ko") patches with
        // {"language":"ko"}.
        return new ApiCaller<>(getService().updateUser(Collections.singletonMap(field, value)));
    }

    public static ApiCaller<User> closePopUp() {
        return new ApiCaller<>(getService().closePopUp());
    }

    /**
     * Counts an event ("view", "click" with the link clicked) of a marketing message.
     */
    public static ApiCaller<Void> sendMarketingEvent(String type, String id, String event, String url) {
        // A null url leaves the url query parameter out; type, id and event fill path segments.
        return new ApiCaller<>(getService().sendMarketingEvent(type, id, event, url));
    }
}
