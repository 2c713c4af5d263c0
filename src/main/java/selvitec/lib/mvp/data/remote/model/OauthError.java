/*
 * OauthError holds an OAuth error code and its description. It has no annotations, so Gson maps
 * the JSON keys "error" and "error_description" by field name. The constants list known error code
 * values that getError may return.
 */
package selvitec.lib.mvp.data.remote.model;

public class OauthError {
    public static final String INVALID_REQUEST = "invalid_request";
    public static final String ACCESS_DENIED = "access_denied";

    private String error;
    private String error_description;

    public String getError() {
        return error;
    }

    public String getError_description() {
        return error_description;
    }

    public static final String INVALID_GRANT = "invalid_grant";
    public static final String INVALID_FACEBOOK_ID = "invalid_facebook_id";

}
