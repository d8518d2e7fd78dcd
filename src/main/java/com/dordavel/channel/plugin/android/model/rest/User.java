package com.dordavel.channel.plugin.android.model.rest;

import java.util.Map;

public class User {
    private String id;
    private Map<String, Object> profile;
    private boolean unsubscribeTexting;
    private boolean unsubscribeEmail;
    private int alert;

    public String getId() {
        return id;
    }

    public Map<String, Object> getProfile() {
        return profile;
    }

    public boolean isUnsubscribeTexting() {
        return unsubscribeTexting;
    }

    public boolean isUnsubscribeEmail() {
        return unsubscribeEmail;
    }

    /**
     * The user's unread messages in all chats.
     */
    public int getAlert() {
        return alert;
    }

    /**
     * A user qualifies for a profile key once the profile holds a value for it.
     */
    public boolean isQualified(String key) {
        Object value = profile != null ? profile.get(key) : null;
        return value != null && !value.toString().isEmpty();
    }
}
