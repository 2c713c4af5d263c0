/*
 * Declares the backend HTTP API for Retrofit, with each method returning an RxJava Single for one
 * endpoint, grouped into accounts, favorite channels, push notifications, widgets, misc and
 * settings. Calls that need a logged-in user take the token as the Authorization header value,
 * passed through unchanged, so any scheme prefix must already be on it. Paths starting with a
 * slash resolve from the host root and ignore any path in the base URL, while the others are
 * appended to the base URL.
 */
package selvitec.lib.mvp.data.remote;

import selvitec.lib.mvp.data.remote.message.AuthorizationFacebookRequest;
import selvitec.lib.mvp.data.remote.message.AuthorizationRequest;
import selvitec.lib.mvp.data.remote.message.AuthorizationResponse;
import selvitec.lib.mvp.data.remote.message.AuthorizationTwitterRequest;
import selvitec.lib.mvp.data.remote.message.CheckResponse;
import selvitec.lib.mvp.data.remote.message.EmptyResponse;
import selvitec.lib.mvp.data.remote.message.GenericResponse;
import selvitec.lib.mvp.data.remote.message.GetCategoryListResponse;
import selvitec.lib.mvp.data.remote.message.GetChannelListResponse;
import selvitec.lib.mvp.data.remote.message.GetColorListResponse;
import selvitec.lib.mvp.data.remote.message.GetComuniResponse;
import selvitec.lib.mvp.data.remote.message.GetEventListResponse;
import selvitec.lib.mvp.data.remote.message.GetEventResponse;
import selvitec.lib.mvp.data.remote.message.GetNotificationListResponse;
import selvitec.lib.mvp.data.remote.message.GetNotificationResponse;
import selvitec.lib.mvp.data.remote.message.GetPrivacyResponse;
import selvitec.lib.mvp.data.remote.message.GetSearchResponse;
import selvitec.lib.mvp.data.remote.message.GetSettingsResponse;
import selvitec.lib.mvp.data.remote.message.GetUnreadNotificationResponse;
import selvitec.lib.mvp.data.remote.message.GetUserResponse;
import selvitec.lib.mvp.data.remote.message.GetWidgetListResponse;
import selvitec.lib.mvp.data.remote.message.GetWidgetResponse;
import selvitec.lib.mvp.data.remote.message.PostContactRequest;
import selvitec.lib.mvp.data.remote.message.PostRefreshTokenRequest;
import selvitec.lib.mvp.data.remote.message.PostRegisterTokenRequest;
import selvitec.lib.mvp.data.remote.message.PostRegistrationRequest;
import selvitec.lib.mvp.data.remote.message.PostResetPasswordRequest;
import selvitec.lib.mvp.data.remote.message.PutUserRequest;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation at runtime. Each method sends one request when its Single is
 * subscribed and emits the decoded body, or an error.
 */
public interface WebService {

    /* ACCOUNTS */
    @POST("/api/user/v2/account/accept-privacy")
    Single<GenericResponse> acceptPrivacy(@Header("Authorization") String token);

    /**
     * The Facebook, password, refresh and Twitter calls all post to the same token endpoint and
     * differ only in the request body they send.
     */
    @POST("oauth/v2/token")
    Single<AuthorizationResponse> doFacebookLogin(@Body AuthorizationFacebookRequest request);

    @POST("oauth/v2/token")
    Single<AuthorizationResponse> doLogin(@Body AuthorizationRequest request);

    /**
     * The refresh call returns the same AuthorizationResponse as a login, so callers can store the
     * result the same way.
     */
    @POST("oauth/v2/token")
    Single<AuthorizationResponse> doRefresh(@Body PostRefreshTokenRequest request);

    /**
     * Registration sends no Authorization header, unlike the profile calls below.
     */
    @POST("api/v2/account/profile")
    Single<GenericResponse> doRegistration(@Body PostRegistrationRequest request);

    @POST("oauth/v2/token")
    Single<AuthorizationResponse> doTwitterLogin(@Body AuthorizationTwitterRequest request);

    /**
     * Read, create and edit share one path and are told apart by GET, POST and PUT. Both writes
     * take the same PutUserRequest body and return the profile response.
     */
    @GET("api/v2/accounts/profiles")
    Single<GetUserResponse> getUser(@Header("Authorization") String token);

    @POST("api/v2/accounts/profiles")
    Single<GetUserResponse> createUser(@Header("Authorization") String token, @Body PutUserRequest request);

    @PUT("api/v2/accounts/profiles")
    Single<GetUserResponse> editUser(@Header("Authorization") String token, @Body PutUserRequest request);

    /**
     * Needs no token, so it can be called while logged out.
     */
    @POST("api/v2/resetpassword")
    Single<GenericResponse> resetPassword(@Body PostResetPasswordRequest request);

    /* FAVORITE CHANNELS */
    @GET("api/v2/accounts/profiles/channels")
    Single<GetChannelListResponse> getFavoriteChannels(@Header("Authorization") String token);

    /**
     * Reuses the list response type as the request body and gets the same type back.
     */
    @PUT("api/v2/accounts/profiles/channels")
    Single<GetChannelListResponse> updateFavoriteChannels(@Header("Authorization") String token,
                                                          @Body GetChannelListResponse request);

    /**
     * Retrofit URL-encodes channelId into the path segment.
     */
    @DELETE("api/v2/accounts/profiles/channels/{channelId}")
    Single<GetChannelListResponse> deleteFavoriteChannel(@Header("Authorization") String token,
                                                         @Path("channelId") String channelId);

    /**
     * Adding and removing a reminder use POST and DELETE on the same event path. The leading slash
     * makes both resolve from the host root.
     */
    @POST("/api/v2/accounts/profiles/events/{eventId}")
    Single<GenericResponse> addReminder(@Header("Authorization") String token,
                                        @Path("eventId") String eventId);

    @DELETE("/api/v2/accounts/profiles/events/{eventId}")
    Single<GenericResponse> deleteReminder(@Header("Authorization") String token,
                                           @Path("eventId") String eventId);

    /* PUSH NOTIFICATIONS */
    @GET("api/push-notifications/devices/{token}")
    Single<GetNotificationListResponse> getAllNotification(@Path("token") String token);

    /**
     * In this private variant, the user token goes in the header and the device token in the path,
     * under a different path prefix from the public call.
     */
    @GET("api/users/push-notifications/devices/{token}")
    Single<GetNotificationListResponse> getAllNotificationPrivate(@Header("Authorization") String token,
                                                                  @Path("token") String deviceToken);

    @GET("api/push-notifications/{notificationId}")
    Single<GetNotificationResponse> getNotification(@Path("notificationId") int notificationId);

    /**
     * The public and private registrations send the same body. The private one adds the user token
     * and posts to a different path.
     */
    @POST("api/devices")
    Single<GenericResponse> registerToken(@Body PostRegisterTokenRequest request);

    @POST("api/user/devices")
    Single<GenericResponse> registerTokenPrivate(@Header("Authorization") String token,
                                                 @Body PostRegisterTokenRequest request);

    /* WIDGETS */
    @GET("api/clients/mobile/widgets")
    @Headers("Cache-Control: no-cache")
    Single<GetWidgetResponse> getPublicWidgets(@Query("platform") String platform);

    /**
     * Both widget calls send Cache-Control: no-cache so an HTTP cache does not answer with a
     * stored copy. The public and private calls differ in path and in the header token.
     */
    @GET("api/v2/accounts/clients/smartphone/home/widgets")
    @Headers("Cache-Control: no-cache")
    Single<GetWidgetResponse> getPrivateWidgets(@Header("Authorization") String token,
                                                   @Query("platform") String platform);

    @GET
    Single<GetWidgetListResponse> getWidgetList(@Header("Authorization") String token,
                                             @Url String url);

    @GET("/api/v2/accounts/clients/watchlist/widgets")
    Single<GetWidgetResponse> getReminders(@Header("Authorization") String token);

    /* MISC */
    @GET("api/check")
    Single<CheckResponse> check();

    /**
     * The now and primetime calls share the same date path shape and return the same event list
     * type.
     */
    @GET("api/epg/programming/events/now/{date}")
    Single<GetEventListResponse> getEventsNow(@Path("date") String date);

    @GET("api/epg/programming/events/primetime/{date}")
    Single<GetEventListResponse> getEventsPrimetime(@Path("date") String date);

    @GET("api/epg/categories")
    Single<GetCategoryListResponse> getCategories();

    @GET("api/epg/channels")
    Single<GetChannelListResponse> getChannels();

    /**
     * This overload puts the start and end dates into the path, which ends in active. The
     * no-argument form takes no date range.
     */
    @GET("api/epg/channels/start/{startDate}/end/{endDate}/active")
    Single<GetChannelListResponse> getChannels(@Path("startDate") String startDate,
                                               @Path("endDate") String endDate);

    @GET("api/epg/channels-colors")
    Single<GetColorListResponse> getChannelColors();

    /**
     * Unlike the favorite-channel calls, this one takes the channel id as an int.
     */
    @GET("api/epg/channels/{channelId}/date/{date}")
    Single<GetEventListResponse> getChannelSchedule(@Path("channelId") int channelId,
                                               @Path("date") String date);

    /**
     * The argument fills the {comune} path segment.
     */
    @GET("api/districts/{comune}/getdistricts")
    Single<GetComuniResponse> getComuni(@Path("comune") String comune);

    @GET("api/clients/mobile/events/{eventId}")
    Single<GetEventResponse> getEvent(@Path("eventId") int eventId);

    @GET("api/user/v2/account/pdf/privacy")
    Single<GetPrivacyResponse> getPrivacyPdf(@Header("Authorization") String token);

    /**
     * Retrofit URL-encodes the text into the query parameter. The category search takes an int
     * path segment instead.
     */
    @GET("/api/show/search")
    Single<GetSearchResponse> searchEvents(@Query("query") String query);

    @GET("/api/show/search/{category}")
    Single<GetSearchResponse> searchEventsByCategory(@Path("category") int category);

    /**
     * Subscribe and unsubscribe identify the device only by the token in the path, with no
     * Authorization header.
     */
    @POST("api/devices/{token}/subscribe")
    Single<GenericResponse> subscribeToPush(@Path("token") String token);

    @POST("api/devices/{token}/unsubscribe")
    Single<GenericResponse> unsubscribeToPush(@Path("token") String token);

    @GET("api/devices/{token}")
    Single<GetUnreadNotificationResponse> getUnreadNotification(@Path("token") String token);

    @POST("api/contact")
    Single<GenericResponse> requestContact(@Body PostContactRequest request);

    /**
     * Posts to the discard-privacy path and expects EmptyResponse rather than GenericResponse.
     */
    @POST("api/user/v2/account/discard-privacy")
    Single<EmptyResponse> removeAccount(@Header("Authorization") String token);

    /* SETTINGS */
    @GET("/api/v2/accounts/settings")
    Single<GetSettingsResponse> getSettings(@Header("Authorization") String token,
                                         @Query("platform") String platform);

    /**
     * Settings are read by GET and written by POST on the same path, and the response type is
     * reused as the update body. Both calls carry the platform query and the user token.
     */
    @POST("/api/v2/accounts/settings")
    Single<GetSettingsResponse> updateSettings(@Header("Authorization") String token,
                                            @Query("platform") String platform,
                                            @Body GetSettingsResponse request);
}
