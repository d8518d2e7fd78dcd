package com.dordavel.channel.plugin.android.activity.chat.model;

/**
 * An item of a chat's message list.
 */
public interface MessageItem {
    Long getPrimaryKey();
}
