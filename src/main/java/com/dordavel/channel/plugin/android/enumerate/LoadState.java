/*
 * States of a load: in progress, done, or failed.
 */
package com.dordavel.channel.plugin.android.enumerate;

public enum LoadState {
    LOADING,
    COMPLETE,
    FAILED
}
