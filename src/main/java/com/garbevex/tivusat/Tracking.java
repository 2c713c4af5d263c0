/*
 * Logs analytics events through whichever mobile services the device has. Each public method
 * builds a Bundle of string parameters and sends it under a fixed event name from
 * Constants.HuaweiCustomEvent to Firebase Analytics when Google Play services report success.
 * Otherwise it sends to Huawei HiAnalytics when Huawei Mobile Services report success, and the
 * event is dropped when neither does. Availability is checked again, and written to the debug log,
 * on every call; no state is kept between calls.
 */
package com.garbevex.tivusat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.api.HuaweiApiAvailability;

import selvitec.lib.mvp.util.Logger;

public final class Tracking {

    private Tracking() {
    }

    public static void trackPage(Activity context, String name) {
        // Google Play services take priority: a device reporting both services sends only to
        // Firebase, and HMS is queried only after the GMS check fails.
        if (isGmsAvailable(context)) {
            Bundle params = new Bundle();
            // Unlike the other methods, name is stored without a null check; putString accepts
            // null, so a null name still sends screen_view with a null screen_name.
            params.putString(Constants.HuaweiCustomParams.SCREEN_NAME, name);
            FirebaseAnalytics.getInstance(context).logEvent(Constants.HuaweiCustomEvent.SCREEN_VIEW,params);
        } else if(isHmsAvailable(context)){
            Bundle params = new Bundle();
            params.putString(Constants.HuaweiCustomParams.SCREEN_NAME, name);
            HiAnalytics.getInstance(context).onEvent(Constants.HuaweiCustomEvent.SCREEN_VIEW,params);
        }
    }


    /**
     * Null arguments are left out of the Bundle instead of being stored as null; with both null,
     * select_content is still logged with an empty Bundle.
     */
    public static void trackEventSelectContent(String type, String id, Activity context) {
        if (isGmsAvailable(context)) {
            Bundle params = new Bundle();
            if (type != null) params.putString(Constants.HuaweiCustomParams.CONTENT_TYPE, type);
            if (id != null) params.putString(Constants.HuaweiCustomParams.ITEM_NAME, id);
            FirebaseAnalytics.getInstance(context).logEvent(Constants.HuaweiCustomEvent.SELECT_CONTENT_EVENT, params);
        }else if(isHmsAvailable(context)){
            Bundle params = new Bundle();
            if (type != null) params.putString(Constants.HuaweiCustomParams.CONTENT_TYPE, type);
            if (id != null) params.putString(Constants.HuaweiCustomParams.ITEM_NAME, id);
            HiAnalytics.getInstance(context).onEvent(Constants.HuaweiCustomEvent.SELECT_CONTENT_EVENT,params);
        }
    }

    /**
     * E.g. ("Testo", "news") sends search with method=Testo and search_term=news; either argument
     * may be null and is then omitted.
     */
    public static void trackEventSearch(String method, String searchTerm, Activity context) {
        if (isGmsAvailable(context)) {
            Bundle params = new Bundle();
            if (method != null) params.putString(Constants.HuaweiCustomParams.METHOD, method);
            if (searchTerm != null)
                params.putString(Constants.HuaweiCustomParams.SEARCH_TERM, searchTerm);
            FirebaseAnalytics.getInstance(context).logEvent(Constants.HuaweiCustomEvent.SEARCH, params);
        }else if(isHmsAvailable(context)){
            Bundle params = new Bundle();
            if (method != null) params.putString(Constants.HuaweiCustomParams.METHOD, method);
            if (searchTerm != null)
                params.putString(Constants.HuaweiCustomParams.SEARCH_TERM, searchTerm);
            HiAnalytics.getInstance(context).onEvent(Constants.HuaweiCustomEvent.SEARCH,params);
        }
    }

    /**
     * id goes under ITEM_NAME and type under ITEM_CATEGORY, the same pairing trackEventViewItem
     * uses, whereas trackEventSelectContent puts its type under CONTENT_TYPE.
     */
    public static void trackEventShare(String method, String id, String type, Activity context) {
        if (isGmsAvailable(context)) {
            Bundle params = new Bundle();
            if (method != null) params.putString(Constants.HuaweiCustomParams.METHOD, method);
            if (id != null) params.putString(Constants.HuaweiCustomParams.ITEM_NAME, id);
            if (type != null) params.putString(Constants.HuaweiCustomParams.ITEM_CATEGORY, type);
            FirebaseAnalytics.getInstance(context).logEvent(Constants.HuaweiCustomEvent.SHARE, params);
        }else if(isHmsAvailable(context)){
            Bundle params = new Bundle();
            if (method != null) params.putString(Constants.HuaweiCustomParams.METHOD, method);
            if (id != null) params.putString(Constants.HuaweiCustomParams.ITEM_NAME, id);
            if (type != null) params.putString(Constants.HuaweiCustomParams.ITEM_CATEGORY, type);
            HiAnalytics.getInstance(context).onEvent(Constants.HuaweiCustomEvent.SHARE,params);
        }
    }

    public static void trackEventViewItem(String id, String type, Activity context) {
        if (isGmsAvailable(context)) {
            Bundle params = new Bundle();
            if (id != null) params.putString(Constants.HuaweiCustomParams.ITEM_NAME, id);
            if (type != null) params.putString(Constants.HuaweiCustomParams.ITEM_CATEGORY, type);
            FirebaseAnalytics.getInstance(context).logEvent(Constants.HuaweiCustomEvent.VIEW_ITEM, params);
        }else if(isHmsAvailable(context)){
            Bundle params = new Bundle();
            if (id != null) params.putString(Constants.HuaweiCustomParams.ITEM_NAME, id);
            if (type != null) params.putString(Constants.HuaweiCustomParams.ITEM_CATEGORY, type);
            HiAnalytics.getInstance(context).onEvent(Constants.HuaweiCustomEvent.VIEW_ITEM,params);
        }
    }

    /**
     * Sends only the method parameter; a null method gives a login event with an empty Bundle.
     */
    public static void trackEventLogin(String method, Activity context) {
        if (isGmsAvailable(context)) {
            Bundle params = new Bundle();
            if (method != null) params.putString(Constants.HuaweiCustomParams.METHOD, method);
            FirebaseAnalytics.getInstance(context).logEvent(Constants.HuaweiCustomEvent.LOGIN_EVENT, params);
        }else if(isHmsAvailable(context)){
            Bundle params = new Bundle();
            if (method != null) params.putString(Constants.HuaweiCustomParams.METHOD, method);
            HiAnalytics.getInstance(context).onEvent(Constants.HuaweiCustomEvent.LOGIN_EVENT,params);
        }
    }

    /**
     * Same shape as trackEventLogin but logged under the sign_up event name.
     */
    public static void trackEventSignUp(String method, Activity context) {
        if (isGmsAvailable(context)) {
            Bundle params = new Bundle();
            if (method != null) params.putString(Constants.HuaweiCustomParams.METHOD, method);
            FirebaseAnalytics.getInstance(context).logEvent(Constants.HuaweiCustomEvent.SIGN_UP, params);
        }else if(isHmsAvailable(context)){
            Bundle params = new Bundle();
            if (method != null) params.putString(Constants.HuaweiCustomParams.METHOD, method);
            HiAnalytics.getInstance(context).onEvent(Constants.HuaweiCustomEvent.SIGN_UP,params);
        }
    }


    /**
     * True only for ConnectionResult.SUCCESS; any other status, such as services missing, disabled
     * or needing an update, counts as unavailable and sends the caller on to the HMS check.
     */
    private static boolean isGmsAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int statusCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        boolean result = statusCode == ConnectionResult.SUCCESS;
        Logger.d("isGmsAvailable: " + result);
        return result ? true : false;
    }


    private static boolean isHmsAvailable(Context context) {
        // Fully qualified because it is Huawei's own ConnectionResult, while the imported class of
        // that name is Google's; only its SUCCESS status counts as available.
        boolean result =  HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == com.huawei.hms.api.ConnectionResult.SUCCESS;
        Logger.d("isHmsAvailable: " + result);
        return result ? true : false;

    }

}
