// Stand-in for com.facebook.CallbackManager (Facebook SDK), for this project: the handle a sign-in
// callback is registered under (LoginManager.registerCallback). The stand-in sign-in opens no
// screen, so onActivityResult has nothing to handle.
package com.facebook;

import android.content.Intent;

public class CallbackManager {

    private CallbackManager() {
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
