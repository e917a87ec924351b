// Stand-in for the Facebook Android SDK (com.facebook:facebook-android-sdk), a sign-in service: the
// served 5.15.3 AARs are built on the old android.support libraries, which no reachable registry serves.
// Sign-in signs in an account of this device (standin/FacebookSignInStandIn) and Graph answers "me"
// for it; nothing reaches Facebook; dialogs answer cancelled.
package com.facebook.share.internal;

import com.facebook.share.model.ShareContent;

public final class ShareFeedContent extends ShareContent {

    private String link;
    private String linkCaption;
    private String linkDescription;
    private String linkName;
    private String picture;

    public static final class Builder {

        private final ShareFeedContent content = new ShareFeedContent();

        public Builder setLink(String link) {
            content.link = link;
            return this;
        }

        public Builder setLinkCaption(String linkCaption) {
            content.linkCaption = linkCaption;
            return this;
        }

        public Builder setLinkDescription(String linkDescription) {
            content.linkDescription = linkDescription;
            return this;
        }

        public Builder setLinkName(String linkName) {
            content.linkName = linkName;
            return this;
        }

        public Builder setPicture(String picture) {
            content.picture = picture;
            return this;
        }

        public ShareFeedContent build() {
            return content;
        }
    }
}
