/*
 * Builds a chat row from ch_item_chat and fills it for each chat the adapter binds. The click
 * listeners are set once in the constructor and read the item field when they fire, so a recycled
 * holder reports the chat it was last bound to.
 */
package com.dordavel.channel.plugin.android.activity.common.userchat.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.common.userchat.listener.OnChatClickListener;
import com.dordavel.channel.plugin.android.activity.common.userchat.model.ChatItem;
import com.dordavel.channel.plugin.android.extension.Views;
import com.dordavel.channel.plugin.android.util.TimeUtils;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.model.api.UserChat;

/**
 * A chat row: the time of its last change and its unread count. A tap or a long press is passed
 * to the listener with the chat.
 */
public class ChatHolder extends RecyclerView.ViewHolder {
    private final ChTextView textTime;
    private final ChTextView textAlert;
    private ChatItem item;

    private ChatHolder(View itemView, OnChatClickListener listener) {
        super(itemView);
        textTime = itemView.findViewById(R.id.ch_textChatTime);
        textAlert = itemView.findViewById(R.id.ch_textChatAlert);
        itemView.setOnClickListener(v -> listener.onChatItemClick(item));
        itemView.setOnLongClickListener(v -> {
            listener.onChatItemLongClick(item);
            // Returning true consumes the long press, so no tap is reported after it.
            return true;
        });
    }

    public static ChatHolder newInstance(ViewGroup parent, OnChatClickListener listener) {
        // Inflated against the parent for its layout params but not attached; the RecyclerView
        // attaches the row itself.
        return new ChatHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ch_item_chat, parent, false), listener);
    }

    public void bind(ChatItem item) {
        this.item = item;
        UserChat userChat = item.getUserChat();
        textTime.setText(TimeUtils.getTime(userChat.getUpdatedAt()));
        textAlert.setText(String.valueOf(userChat.getAlert()));
        // The count text is set even when zero but shown only above zero: alert 3 shows "3", alert
        // 0 hides the view.
        Views.setVisibility(textAlert, userChat.getAlert() > 0);
    }
}
