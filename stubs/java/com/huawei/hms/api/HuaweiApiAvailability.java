// Stand-in for com.huawei.hms.api.HuaweiApiAvailability (Huawei Mobile Services), for this
// project: this build's device counts as having HMS, so availability always answers SUCCESS.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
