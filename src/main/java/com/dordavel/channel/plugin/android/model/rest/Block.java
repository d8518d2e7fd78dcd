package com.dordavel.channel.plugin.android.model.rest;

/**
 * One paragraph of a message's text.
 */
public class Block {
    private String value;

    public String getValue() {
        return value;
    }
}
