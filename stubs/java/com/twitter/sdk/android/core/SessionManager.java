// Stand-in for com.twitter.sdk.android.core.SessionManager (Twitter kit), for this project: holds
// the signed-in session in memory.
package com.twitter.sdk.android.core;

public class SessionManager<T> {

    private volatile T mActiveSession;

    SessionManager() {
    }

    public T getActiveSession() {
        return mActiveSession;
    }

    public void setActiveSession(T session) {
        mActiveSession = session;
    }

    public void clearActiveSession() {
        mActiveSession = null;
    }
}
