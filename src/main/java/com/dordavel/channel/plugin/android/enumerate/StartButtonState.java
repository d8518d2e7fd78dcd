package com.dordavel.channel.plugin.android.enumerate;

/**
 * How the chat start button shows: usable, dimmed, or disabled with its own icon and text.
 */
public enum StartButtonState {
    ENABLED,
    DIMMED,
    DISABLED
}
