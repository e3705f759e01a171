package com.google.firebase.messaging;

import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging's message, which no registry here serves: holds the data
 * map of a push message.
 */
public class RemoteMessage {

    private final Map<String, String> data;

    /**
     * Takes the map itself; the library's constructor takes a Bundle.
     */
    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
