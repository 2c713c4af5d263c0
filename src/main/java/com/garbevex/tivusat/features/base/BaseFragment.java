/*
 * Base for the app's fragments that hands every UI and platform request to the hosting activity:
 * each helper casts getActivity() to TivuBaseActivity and calls the matching method there. These
 * helpers therefore only work while the fragment is attached to a TivuBaseActivity, because
 * getActivity() is null before attach and after detach.
 */
package com.garbevex.tivusat.features.base;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.huawei.hms.analytics.HiAnalyticsInstance;
import com.garbevex.tivusat.features.basemvp.MvpView;

import selvitec.lib.mvp.features.common.MessageDialog;

@SuppressWarnings("unused")
public abstract class BaseFragment extends com.garbevex.tivusat.features.basemvp.BaseFragment implements MvpView {

    /**
     * Throws ClassCastException if the host is any other activity type.
     */
    @Override
    public TivuBaseActivity getBaseActivity() {
        return (TivuBaseActivity) getActivity();
    }

    public boolean isTablet(){
        return getBaseActivity().isTablet();
    }

    /**
     * Ritorna l'istanza di Firebase Analytics per il log degli eventi
     * @return FirebaseAnalytics
     */
    protected FirebaseAnalytics getFirebaseAnalytics(){
        return getBaseActivity().getFirebaseAnalytics();
    }

    /**
     * chiama l'attività per la pubblicazione dell'evento nella vista tablet-mode
     */
    public void showTabletEvent() {
        getBaseActivity().showTabletEvent();
    }

    /**
     * Single-button form that passes no negative button and evergreen false, going through the
     * seven-argument overload below.
     */
    protected void showMessageDialog(int type, String title, String content, String positiveBtn, MessageDialog.ButtonCallback callback) {
        showMessageDialog(type, title, content, positiveBtn, null, callback, false);
    }

    /**
     * Forwards to the activity's public eight-argument overload with a null close callback and
     * discards the dialog it returns.
     */
    protected void showMessageDialog(int type, String title, String content, String positiveBtn, String negativeBtn, MessageDialog.ButtonCallback callback, boolean evergreen) {
        getBaseActivity().showMessageDialog(type, title, content, positiveBtn, negativeBtn, callback, null, evergreen);
    }

    /**
     * Dialog with a custom view and a single positive button, passed straight to the activity.
     */
    protected void showMessageDialog(int type, String title, String content, View view, String positive, MessageDialog.SingleButtonCallback callback){
        getBaseActivity().showMessageDialog(type, title, content, view, positive, callback);
    }

    protected boolean isGmsAvailable() {
        return getBaseActivity().isGmsAvailable();
    }

    protected boolean isHmsAvailable() {
        return getBaseActivity().isHmsAvailable();
    }

    protected HiAnalyticsInstance getHuaweiAnalyticsInstance() {
        return getBaseActivity().getHuaweiAnalyticsInstance();
    }
}
