// Stand-in for com.huawei.agconnect.config.AGConnectServicesConfig (AppGallery Connect), for this
// project: answers settings from the app's assets/agconnect-services.json, a path such as
// "client/app_id" naming nested JSON keys.
package com.huawei.agconnect.config;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AGConnectServicesConfig {

    private static final String TAG = "AGConnectServicesConfig";
    private static final String FILE = "agconnect-services.json";

    private final JSONObject mConfig;

    private AGConnectServicesConfig(JSONObject config) {
        mConfig = config;
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        JSONObject config = new JSONObject();
        try (InputStream in = context.getAssets().open(FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            config = new JSONObject(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            Log.w(TAG, "cannot read " + FILE, e);
        }
        return new AGConnectServicesConfig(config);
    }

    /** The value at the path, or null when it is not there. */
    public String getString(String path) {
        JSONObject node = mConfig;
        String[] keys = path.split("/");
        for (int i = 0; i < keys.length - 1; i++) {
            node = node.optJSONObject(keys[i]);
            if (node == null) {
                return null;
            }
        }
        return node.has(keys[keys.length - 1]) ? node.optString(keys[keys.length - 1]) : null;
    }
}
