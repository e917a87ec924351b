// Stand-in for the Facebook Android SDK (com.facebook:facebook-android-sdk), a sign-in service: the
// served 5.15.3 AARs are built on the old android.support libraries, which no reachable registry serves.
// Sign-in signs in an account of this device (standin/FacebookSignInStandIn) and Graph answers "me"
// for it; nothing reaches Facebook; dialogs answer cancelled.
package com.facebook.share.model;

import java.util.Collections;
import java.util.List;

public final class GameRequestContent {

    public enum ActionType {
        SEND
    }

    public enum Filters {
        APP_NON_USERS
    }

    private String message;
    private List<String> recipients = Collections.emptyList();
    private ActionType actionType;
    private String objectId;
    private Filters filters;

    public static class Builder {

        private final GameRequestContent content = new GameRequestContent();

        public Builder setMessage(String message) {
            content.message = message;
            return this;
        }

        public Builder setTo(String to) {
            content.recipients = Collections.singletonList(to);
            return this;
        }

        public Builder setRecipients(List<String> recipients) {
            content.recipients = recipients;
            return this;
        }

        public Builder setActionType(ActionType actionType) {
            content.actionType = actionType;
            return this;
        }

        public Builder setObjectId(String objectId) {
            content.objectId = objectId;
            return this;
        }

        public Builder setFilters(Filters filters) {
            content.filters = filters;
            return this;
        }

        public GameRequestContent build() {
            return content;
        }
    }
}
