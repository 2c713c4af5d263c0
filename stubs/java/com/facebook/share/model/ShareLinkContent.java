// Stand-in for com.facebook.share.model.ShareLinkContent (Facebook SDK), for this project: a link
// to share.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent {

    private final Uri mContentUrl;

    private ShareLinkContent(Builder builder) {
        mContentUrl = builder.contentUrl;
    }

    public Uri getContentUrl() {
        return mContentUrl;
    }

    /**
     * Only the content URL can be set, unlike the SDK's builder, which takes more fields.
     */
    public static final class Builder {
        private Uri contentUrl;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
