// Stand-in for com.facebook.share.widget.ShareDialog (Facebook SDK), for this project: shows
// nothing; each content shown is recorded, in order, for reading back.
package com.facebook.share.widget;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.facebook.share.model.ShareLinkContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareDialog {

    private static final List<ShareLinkContent> sShared = Collections.synchronizedList(new ArrayList<>());

    public ShareDialog(Activity activity) {
    }

    public ShareDialog(Fragment fragment) {
    }

    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }

    public void show(ShareLinkContent content) {
        sShared.add(content);
    }

    /** A copy of the contents shared so far. */
    public static List<ShareLinkContent> getSharedContents() {
        synchronized (sShared) {
            return new ArrayList<>(sShared);
        }
    }

    public static void clearSharedContents() {
        sShared.clear();
    }
}
