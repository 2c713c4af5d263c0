/*
 * Gives the app one entry point to the remote API and to values stored on the device. Each remote
 * method passes its arguments to WebService and returns its RxJava Single unchanged. Methods that
 * need a signed-in user add a "Bearer " header built from the access token stored in preferences.
 * Local state is kept under fixed preference keys: the configuration flag, and the token response,
 * user and session saved as Gson JSON. The readers catch and log any exception and return null or
 * false. saveToken must run before the authenticated calls, because each call reads the stored
 * token when it is made.
 */
package selvitec.lib.mvp.data;

import android.app.Application;

import com.google.gson.Gson;

import selvitec.lib.mvp.R;
import selvitec.lib.mvp.data.local.PreferencesHelper;
import selvitec.lib.mvp.data.model.FacebookUser;
import selvitec.lib.mvp.data.model.Session;
import selvitec.lib.mvp.data.remote.WebService;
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
import selvitec.lib.mvp.util.Logger;

import io.reactivex.Single;

import org.apache.commons.lang3.StringUtils;

public class DataManager {

    /**
     * PreferencesHelper stores each value under one of these keys, so renaming a key makes data
     * saved under the old name unreadable.
     */
    private static final String PREF_CONF_DONE = "PREF_CONF_DONE";
    private static final String PREF_ACCESS_TOKEN = "PREF_ACCESS_TOKEN";
    private static final String PREF_USER = "PREF_USER";
    private static final String PREF_SESSION = "PREF_SESSION";

    /**
     * Every remote method shown here goes through mWebService.
     */
    private WebService mWebService;
    private WebService mLongWebService;
    private PreferencesHelper mPreferencesHelper;
    private Gson mGson;

    private final String mLang;

    /**
     * Not persisted and false on construction. Only setLogged changes it, and SessionManager calls
     * that when it restores the session and on login and logout. It chooses between private and
     * public endpoints in registerToken and getAllNotification.
     */
    private boolean mIsLogged;

    /**
     * The language string is read once from the R.string.lang resource and is fixed for the life
     * of this instance.
     */
    public DataManager(WebService webService, WebService longWebService, PreferencesHelper preferencesHelper, Gson gson, Application application) {
        mWebService = webService;
        mLongWebService = longWebService;
        mPreferencesHelper = preferencesHelper;
        mGson = gson;

        mLang = application.getString(R.string.lang);
    }

    public void setLogged(boolean logged) {
        mIsLogged = logged;
    }

    public Single<GenericResponse> doRegistration(PostRegistrationRequest request) {
        return mWebService.doRegistration(request);
    }

    public Single<AuthorizationResponse> doLogin(String email, String password) {
        AuthorizationRequest request = new AuthorizationRequest(email, password);
        return mWebService.doLogin(request);
    }

    public Single<AuthorizationResponse> doFacebookLogin(FacebookUser user) {
        AuthorizationFacebookRequest request = new AuthorizationFacebookRequest(user);
        return mWebService.doFacebookLogin(request);
    }

    public Single<AuthorizationResponse> doTwitterLogin(String uid, String token) {
        AuthorizationTwitterRequest request = new AuthorizationTwitterRequest(uid, token);
        return mWebService.doTwitterLogin(request);
    }

    /**
     * The refresh token comes from the stored token response, and is null when none is stored.
     * This method does not save the new response: the caller must pass it to saveToken, or later
     * headers keep the old access token.
     */
    public Single<AuthorizationResponse> doRefresh() {
        PostRefreshTokenRequest request = new PostRefreshTokenRequest(getRefreshToken());
        return mWebService.doRefresh(request);
    }

    public Single<GenericResponse> resetPassword(String email) {
        PostResetPasswordRequest request = new PostResetPasswordRequest(email);
        return mWebService.resetPassword(request);
    }

    /**
     * The Authorization header is built when the method is called, so it uses the token that is
     * stored at that moment.
     */
    public Single<GetUserResponse> getUser() {
        return mWebService.getUser(getAuthorizationHeader());
    }

    public Single<GetUserResponse> editUser(PutUserRequest request) {
        return mWebService.editUser(getAuthorizationHeader(), request);
    }

    public Single<GetUserResponse> createUser(PutUserRequest request) {
        return mWebService.createUser(getAuthorizationHeader(), request);
    }

    /**
     * When logged, the private endpoint is used and gets the header. Otherwise the public endpoint
     * is called without one.
     */
    public Single<GenericResponse> registerToken(PostRegisterTokenRequest request) {
        if (mIsLogged) {
            return mWebService.registerTokenPrivate(getAuthorizationHeader(), request);
        }
        return mWebService.registerToken(request);
    }

    public Single<GetUnreadNotificationResponse> getUnreadNotification(String token) {
        return mWebService.getUnreadNotification(token);
    }

    public Single<GetNotificationListResponse> getAllNotification(String token) {
        if (mIsLogged) {
            return mWebService.getAllNotificationPrivate(getAuthorizationHeader(), token);
        }
        return mWebService.getAllNotification(token);
    }

    public Single<GetNotificationResponse> getNotification(int notificationId) {
        return mWebService.getNotification(notificationId);
    }

    public Single<GenericResponse> subscribeToPush(String uniqueId) {
        return mWebService.subscribeToPush(uniqueId);
    }

    public Single<GenericResponse> unsubscribeToPush(String uniqueId) {
        return mWebService.unsubscribeToPush(uniqueId);
    }

    public Single<GetColorListResponse> getChannelColors() {
        return mWebService.getChannelColors();
    }

    /**
     * The public variant sends no header. The private variant below signs the same request with
     * the stored token.
     */
    public Single<GetWidgetResponse> getPublicWidgets(String platform) {
        return mWebService.getPublicWidgets(platform);
    }

    public Single<GetWidgetResponse> getPrivateWidgets(String platform) {
        return mWebService.getPrivateWidgets(getAuthorizationHeader(), platform);
    }

    public Single<GetChannelListResponse> getChannels() {
        return mWebService.getChannels();
    }

    public Single<GetChannelListResponse> getChannels(String startDate, String endDate) {
        return mWebService.getChannels(startDate, endDate);
    }

    public Single<GetEventListResponse> getChannelSchedule(int channelId, String date) {
        return mWebService.getChannelSchedule(channelId, date);
    }

    public Single<GetEventResponse> getEvent(int eventId) {
        return mWebService.getEvent(eventId);
    }

    public Single<GetEventListResponse> getEventsNow(final String date) {
        return mWebService.getEventsNow(date);
    }

    public Single<GetEventListResponse> getEventsPrimetime(String date) {
        return mWebService.getEventsPrimetime(date);
    }

    public Single<GetChannelListResponse> getFavoriteChannels() {
        return mWebService.getFavoriteChannels(getAuthorizationHeader());
    }

    /**
     * The whole channel list response is sent back as the request body.
     */
    public Single<GetChannelListResponse> updateFavoriteChannels(GetChannelListResponse request) {
        return mWebService.updateFavoriteChannels(getAuthorizationHeader(), request);
    }

    /**
     * The int id is sent as a string, for example 42 becomes "42". addReminder and deleteReminder
     * do the same.
     */
    public Single<GetChannelListResponse> deleteFavoriteChannel(int channelId) {
        return mWebService.deleteFavoriteChannel(getAuthorizationHeader(), String.valueOf(channelId));
    }

    public Single<GetWidgetResponse> getReminders() {
        return mWebService.getReminders(getAuthorizationHeader());
    }

    public Single<GenericResponse> addReminder(int eventId) {
        return mWebService.addReminder(getAuthorizationHeader(), String.valueOf(eventId));
    }

    public Single<GenericResponse> deleteReminder(int eventId) {
        return mWebService.deleteReminder(getAuthorizationHeader(), String.valueOf(eventId));
    }

    /**
     * Settings are always read and written with the fixed platform value "smartphone".
     */
    public Single<GetSettingsResponse> getSettings() {
        return mWebService.getSettings(getAuthorizationHeader(), "smartphone");
    }

    public Single<GetSettingsResponse> updateSettings(GetSettingsResponse request) {
        return mWebService.updateSettings(getAuthorizationHeader(), "smartphone", request);
    }

    public Single<GetCategoryListResponse> getCategories() {
        return mWebService.getCategories();
    }

    public Single<GetSearchResponse> searchEvents(String query) {
        return mWebService.searchEvents(query);
    }

    /**
     * The int overload calls the search-by-category endpoint, while the String overload sends a
     * free-text query.
     */
    public Single<GetSearchResponse> searchEvents(int categoryId) {
        return mWebService.searchEventsByCategory(categoryId);
    }

    public Single<GenericResponse> requestContact(PostContactRequest request) {
        return mWebService.requestContact(request);
    }

    public Single<GetComuniResponse> getComuni(String filter) {
        return mWebService.getComuni(filter);
    }

    public Single<GetPrivacyResponse> getPrivacyPdf() {
        return mWebService.getPrivacyPdf(getAuthorizationHeader());
    }

    public Single<EmptyResponse> removeAccount() {
        return mWebService.removeAccount(getAuthorizationHeader());
    }

    public Single<CheckResponse> check() {
        return mWebService.check();
    }

    public Single<GenericResponse> acceptPrivacy() {
        return mWebService.acceptPrivacy(getAuthorizationHeader());
    }

    public Single<GetWidgetListResponse> getWidgetList(String url) {
        return mWebService.getWidgetList(getAuthorizationHeader(), url);
    }

    public void setConfigurationDone() {
        mPreferencesHelper.putBoolean(PREF_CONF_DONE, true);
    }

    /**
     * An exception while reading the flag is logged, and the method then reports false, the same
     * as "not configured".
     */
    public boolean getConfigurationDone() {
        try {
            return mPreferencesHelper.getBoolean(PREF_CONF_DONE);
        } catch (Exception e) {
            Logger.d(e);
        }

        return false;
    }

    /**
     * The whole response is stored as one JSON string, so the access and refresh tokens are
     * replaced together and stay paired.
     */
    public void saveToken(AuthorizationResponse response) {
        mPreferencesHelper.putString(PREF_ACCESS_TOKEN, mGson.toJson(response));
    }

    /**
     * Returns null when the entry cannot be read or parsed. A missing entry reads as the empty
     * string, for which Gson also returns null.
     */
    public AuthorizationResponse getToken() {
        try {
            String json = mPreferencesHelper.getString(PREF_ACCESS_TOKEN);
            return mGson.fromJson(json, AuthorizationResponse.class);
        } catch (Exception e) {
            Logger.d(e);
        }

        return null;
    }

    /**
     * Once the entry is removed, getAccessToken and getRefreshToken return null, and
     * isValidAccessToken returns false.
     */
    public void deleteToken() {
        mPreferencesHelper.remove(PREF_ACCESS_TOKEN);
    }

    /**
     * Each call reads and parses the stored JSON again, and there is no cache. It returns null
     * when getToken finds no usable entry.
     */
    public String getAccessToken() {
        AuthorizationResponse response = getToken();
        if (response != null)
            return response.getAccessToken();
        return null;
    }

    public String getRefreshToken() {
        AuthorizationResponse response = getToken();
        if (response != null)
            return response.getRefreshToken();
        return null;
    }

    /**
     * Returns true only for a non-empty token. For example, null gives false, "" gives false and
     * "abc" gives true.
     */
    public boolean isValidAccessToken() {
        String token = getAccessToken();
        if (token == null || StringUtils.isEmpty(token))
            return false;
        return true;
    }

    /**
     * Uses the same JSON write and read pattern as the token. getLocalUser returns null when the
     * entry cannot be read or parsed.
     */
    public void saveUser(GetUserResponse response) {
        mPreferencesHelper.putString(PREF_USER, mGson.toJson(response));
    }

    public GetUserResponse getLocalUser() {
        try {
            String json = mPreferencesHelper.getString(PREF_USER);
            return mGson.fromJson(json, GetUserResponse.class);
        } catch (Exception e) {
            Logger.d(e);
        }
        return null;
    }

    /**
     * SessionManager calls this after every change, so the stored session follows its in-memory
     * copy.
     */
    public void saveSession(Session session) {
        mPreferencesHelper.putString(PREF_SESSION, mGson.toJson(session));
    }

    public Session getSession() {
        try {
            String json = mPreferencesHelper.getString(PREF_SESSION);
            return mGson.fromJson(json, Session.class);
        } catch (Exception e) {
            Logger.d(e);
        }
        return null;
    }

    public void deleteSession() {
        mPreferencesHelper.remove(PREF_SESSION);
    }


    /**
     * The token is read fresh on each call, and the result is joined to the "Bearer " prefix by
     * plain string concatenation.
     */
    private String getAuthorizationHeader() {
        return "Bearer " + getAccessToken();
    }
}
