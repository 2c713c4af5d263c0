// Stand-in for com.facebook.GraphRequest (Facebook SDK), for this project: only the "me" request,
// answered on the main looper with the local account (LocalFacebookAccount) as JSON, limited to
// the comma-separated "fields" parameter when one is set.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken mAccessToken;
    private final GraphJSONObjectCallback mCallback;
    private Bundle mParameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        mAccessToken = accessToken;
        mCallback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        mParameters = parameters;
    }

    /**
     * No network request is made and the access token goes unused: the reply is built here from
     * LocalFacebookAccount's constants, unlike the SDK, which asks the Graph API.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = me();
            mCallback.onCompleted(me, new GraphResponse(me));
        });
    }

    private JSONObject me() {
        String fields = mParameters.getString("fields", "id,name");
        JSONObject me = new JSONObject();
        try {
            for (String field : fields.split(",")) {
                switch (field.trim()) {
                    case "id": me.put("id", LocalFacebookAccount.ID); break;
                    case "name": me.put("name", LocalFacebookAccount.NAME); break;
                    case "first_name": me.put("first_name", LocalFacebookAccount.FIRST_NAME); break;
                    case "last_name": me.put("last_name", LocalFacebookAccount.LAST_NAME); break;
                    default: break;
                }
            }
        } catch (JSONException e) {
            throw new FacebookException(e.toString());
        }
        return me;
    }
}
