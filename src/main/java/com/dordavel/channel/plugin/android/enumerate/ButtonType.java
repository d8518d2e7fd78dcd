package com.dordavel.channel.plugin.android.enumerate;

import com.dordavel.channel.plugin.android.R;

/**
 * A dialog button of a fixed kind: its text key and its background and text colours.
 */
public enum ButtonType {
    CANCEL("ch.common.cancel", R.color.ch_bg_black_lighter, R.color.ch_txt_black_darkest);

    private final String textKey;
    private final int backgroundColor;
    private final int textColor;

    ButtonType(String textKey, int backgroundColor, int textColor) {
        this.textKey = textKey;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    public String getTextKey() {
        return textKey;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }
}
