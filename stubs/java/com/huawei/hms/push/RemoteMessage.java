// Stand-in for com.huawei.hms.push.RemoteMessage (Huawei push), for this project: a pushed
// message carrying its data map.
package com.huawei.hms.push;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> mData;

    public RemoteMessage(Map<String, String> data) {
        mData = new HashMap<>(data);
    }

    public Map<String, String> getDataOfMap() {
        return mData;
    }
}
