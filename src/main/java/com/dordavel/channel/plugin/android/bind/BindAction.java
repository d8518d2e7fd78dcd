package com.dordavel.channel.plugin.android.bind;

/**
 * What a binding is for: an owner keeps one binding per action (Binder.bind(owner, action)).
 */
public enum BindAction {
    BIND_USER
}
