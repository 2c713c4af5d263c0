// Stand-in for com.twitter.sdk.android.core.Result (Twitter kit), for this project: the value a
// successful call hands to its Callback.
package com.twitter.sdk.android.core;

public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
