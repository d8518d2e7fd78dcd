/*
 * Backs the chat RecyclerView with a SortedList of ChatItem. Callers hand in whole lists through
 * updateChatItems, the SortedList orders them through ChatListCallback, and each row is bound from
 * its sorted position. Every holder is created with the click listener the adapter holds at that
 * moment.
 */
package com.dordavel.channel.plugin.android.activity.chats;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.SortedList;

import com.dordavel.channel.plugin.android.activity.chats.contract.ChatsAdapterContract;
import com.dordavel.channel.plugin.android.activity.common.userchat.callback.ChatListCallback;
import com.dordavel.channel.plugin.android.activity.common.userchat.listener.OnChatClickListener;
import com.dordavel.channel.plugin.android.activity.common.userchat.model.ChatItem;
import com.dordavel.channel.plugin.android.activity.common.userchat.viewholder.ChatHolder;
import com.dordavel.channel.plugin.android.base.adapter.BaseAdapter;

import java.util.List;

public class ChatsAdapter extends BaseAdapter<ChatHolder> implements ChatsAdapterContract.View, ChatsAdapterContract.Model {

    @NonNull
    private final SortedList<ChatItem> items;
    private OnChatClickListener chatClickListener;

    public ChatsAdapter() {
        // ChatListCallback receives this adapter, and as the SortedList callback it decides sort
        // order and which items count as the same.
        this.items = new SortedList<>(ChatItem.class, new ChatListCallback(this));
    }

    /**
     * Set this before the first holders are created. Holders made earlier keep the listener that
     * was current then, which may be null.
     */
    public void setChatClickListener(OnChatClickListener listener) {
        this.chatClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ChatHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public ChatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ChatHolder.newInstance(parent, this.chatClickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void updateChatItems(List<ChatItem> items) {
        // replaceAll keeps the items the callback judges to be the same, removes the missing ones
        // and inserts the new ones, reporting only those differences.
        this.items.replaceAll(items);
    }
}
