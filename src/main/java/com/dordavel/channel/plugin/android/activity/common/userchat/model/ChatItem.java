/*
 * Wraps a chat for the sorted list: its id is the row's key, compareTo() orders by latest change
 * first, and equality follows the wrapped chat.
 */
package com.dordavel.channel.plugin.android.activity.common.userchat.model;

import androidx.annotation.NonNull;

import io.channel.plugin.android.model.api.UserChat;

/**
 * A chat of the user's list, keyed by the chat's id. The latest changed chat comes first.
 */
public class ChatItem implements Comparable<ChatItem> {
    private final UserChat userChat;

    public ChatItem(UserChat userChat) {
        this.userChat = userChat;
    }

    public UserChat getUserChat() {
        return userChat;
    }

    public String getSubKey() {
        return userChat.getId();
    }

    @Override
    public int compareTo(@NonNull ChatItem other) {
        // Comparing other's time to this one's sorts descending: updatedAt 200 comes before 100.
        // Equal times fall back to ascending id, so two items compare as 0 only with the same id.
        int byTime = Long.compare(other.userChat.getUpdatedAt(), userChat.getUpdatedAt());
        return byTime != 0 ? byTime : getSubKey().compareTo(other.getSubKey());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChatItem && userChat.equals(((ChatItem) other).userChat);
    }

    @Override
    public int hashCode() {
        return userChat.hashCode();
    }
}
