/*
 * Lets a SortedList of chats, which calls these methods, keep itself ordered and notify the
 * adapter given to the constructor of inserts, moves and changes.
 */
package com.dordavel.channel.plugin.android.activity.common.userchat.callback;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.dordavel.channel.plugin.android.activity.common.userchat.model.ChatItem;

/**
 * Orders chats by ChatItem's order and tells the adapter of each change.
 */
public class ChatListCallback extends SortedListAdapterCallback<ChatItem> {
    public ChatListCallback(RecyclerView.Adapter<?> adapter) {
        super(adapter);
    }

    @Override
    public int compare(ChatItem o1, ChatItem o2) {
        return o1.compareTo(o2);
    }

    @Override
    public boolean areContentsTheSame(ChatItem oldItem, ChatItem newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsTheSame(ChatItem item1, ChatItem item2) {
        // Rows are the same chat when their ids match, even if their content differs;
        // areContentsTheSame() then decides whether the row is redrawn.
        return item1.getSubKey().equals(item2.getSubKey());
    }
}
