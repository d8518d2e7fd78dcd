package com.dordavel.channel.plugin.android.model.rest;

/**
 * A language the plug-in can be shown in: its code and its name in that language.
 */
public class Language {
    private String code;
    private String localizedName;

    public String getCode() {
        return code;
    }

    public String getLocalizedName() {
        return localizedName;
    }
}
