package selvitec.lib.mvp.data.remote.message;

public class AuthorizationTwitterRequest {

    private String twitterid;

    private String twitter_token;

    private String client_id = "YOUR_CLIENT_ID";

    private String client_secret = "YOUR_CLIENT_SECRET";

    private String grant_type = "http://auth.example/socialgrantype";

    public AuthorizationTwitterRequest(String twitterid, String twitter_token) {
        this.twitterid = twitterid;
        this.twitter_token = twitter_token;
    }
}
