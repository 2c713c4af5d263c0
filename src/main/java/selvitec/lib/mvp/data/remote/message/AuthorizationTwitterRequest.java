/*
 * Carries a Twitter id and token together with the client credentials and social grant type.
 */
package selvitec.lib.mvp.data.remote.message;

import selvitec.lib.mvp.Constants;

public class AuthorizationTwitterRequest {

    /**
     * No field has a SerializedName annotation, so a name-based serializer uses the field names
     * themselves, such as twitter_token, as keys.
     */
    private String twitterid;

    private String twitter_token;

    private String client_id = Constants.CLIENT_ID;

    private String client_secret = Constants.CLIENT_SECRET;

    private String grant_type = Constants.GRANT_TYPE_SOCIAL;

    public AuthorizationTwitterRequest(String twitterid, String twitter_token) {
        this.twitterid = twitterid;
        this.twitter_token = twitter_token;
    }
}
