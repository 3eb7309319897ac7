// Stand-in for Firebase Cloud Messaging's RemoteMessage (not served): a message with a title and body, or a data-only one.
package com.google.firebase.messaging;

public class RemoteMessage {

    private final Notification notification;

    public RemoteMessage(String title, String body) {
        notification = new Notification(title, body);
    }

    private RemoteMessage() {
        notification = null;
    }

    public Notification getNotification() {
        return notification;
    }

    // A built message carries data only, so it has no notification part.
    public static class Builder {
        /**
         * The to address is dropped; the SDK's builder keeps it for getTo.
         */
        public Builder(String to) {
        }

        public RemoteMessage build() {
            return new RemoteMessage();
        }
    }

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
