// Stand-in for com.facebook.FacebookCallback (Facebook SDK), for this project: the answer of a
// Facebook sign-in.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
