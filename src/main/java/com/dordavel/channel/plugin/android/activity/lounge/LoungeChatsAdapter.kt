/*
 * Registers itself as its own row click listener and forwards each tap and long press to listener,
 * so the listener can be set or swapped after the adapter is made.
 */
package com.dordavel.channel.plugin.android.activity.lounge

import com.dordavel.channel.plugin.android.activity.chats.ChatsAdapter
import com.dordavel.channel.plugin.android.activity.common.userchat.listener.OnChatClickListener
import com.dordavel.channel.plugin.android.activity.common.userchat.model.ChatItem

/**
 * The lounge card's chats. Every row passes its clicks to the current listener.
 */
class LoungeChatsAdapter : ChatsAdapter(), OnChatClickListener {
    /**
     * While null, clicks on rows are dropped.
     */
    var listener: OnChatClickListener? = null

    init {
        setChatClickListener(this)
    }

    override fun onChatItemClick(chatItem: ChatItem) {
        listener?.onChatItemClick(chatItem)
    }

    override fun onChatItemLongClick(chatItem: ChatItem) {
        listener?.onChatItemLongClick(chatItem)
    }
}
