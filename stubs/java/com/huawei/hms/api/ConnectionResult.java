// Stand-in for com.huawei.hms.api.ConnectionResult (Huawei Mobile Services), for this project:
// the availability status the app compares against.
package com.huawei.hms.api;

public final class ConnectionResult {

    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
