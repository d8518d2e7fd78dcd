package com.dordavel.channel.plugin.android.model.rest;

/**
 * The marketing message (type, e.g. "campaign", and id) a message was sent for.
 */
public class Marketing {
    private String type;
    private String id;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
