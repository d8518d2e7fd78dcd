package com.dordavel.channel.plugin.android.enumerate;

/**
 * Where a fetch from the server stands.
 */
public enum FetchState {
    LOADING,
    COMPLETE,
    FAILED
}
