package com.dordavel.channel.plugin.android.enumerate;

/**
 * How a screen opens; NONE opens it with no animation.
 */
public enum Transition {
    NONE
}
