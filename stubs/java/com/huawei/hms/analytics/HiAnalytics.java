// Stand-in for com.huawei.hms.analytics.HiAnalytics (Huawei analytics), for this project: hands
// out the one recording HiAnalyticsInstance of the process.
package com.huawei.hms.analytics;

import android.content.Context;

public final class HiAnalytics {

    private static final HiAnalyticsInstance INSTANCE = new HiAnalyticsInstance();

    private HiAnalytics() {
    }

    public static HiAnalyticsInstance getInstance(Context context) {
        return INSTANCE;
    }
}
