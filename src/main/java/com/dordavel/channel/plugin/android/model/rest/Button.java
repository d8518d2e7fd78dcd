package com.dordavel.channel.plugin.android.model.rest;

/**
 * A link button of a message: its title, colour variant (see ButtonColor) and link.
 */
public class Button {
    private String title;
    private String colorVariant;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getColorVariant() {
        return colorVariant;
    }

    public String getUrl() {
        return url;
    }
}
