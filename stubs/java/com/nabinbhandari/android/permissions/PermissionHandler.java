// Stand-in for PermissionHandler (com.nabinbhandari.android.permissions), for this project.
// Written from the app's callers: the answer of Permissions.check.
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

public abstract class PermissionHandler {

    /** Called when every requested permission is held. */
    public abstract void onGranted();

    /** Called with the permissions that were refused. Does nothing unless overridden. */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
