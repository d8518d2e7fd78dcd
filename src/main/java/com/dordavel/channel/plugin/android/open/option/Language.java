package com.dordavel.channel.plugin.android.open.option;

/**
 * The languages the plug-in shows its texts in.
 */
public enum Language {
    ENGLISH("en"),
    KOREAN("ko"),
    JAPANESE("ja");

    private final String code;

    Language(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
