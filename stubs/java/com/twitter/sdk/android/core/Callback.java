// Stand-in for com.twitter.sdk.android.core.Callback (Twitter kit), for this project: the answer
// of an asynchronous kit call.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
