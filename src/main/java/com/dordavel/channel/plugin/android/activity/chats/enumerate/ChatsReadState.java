package com.dordavel.channel.plugin.android.activity.chats.enumerate;

/**
 * Whether the user's chats have unread messages, or are being read all at once.
 */
public enum ChatsReadState {
    HAS_UNREAD,
    READING,
    ALL_READ
}
