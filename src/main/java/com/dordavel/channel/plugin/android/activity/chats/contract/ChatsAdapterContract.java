package com.dordavel.channel.plugin.android.activity.chats.contract;

import com.dordavel.channel.plugin.android.activity.common.userchat.model.ChatItem;

import java.util.List;

public interface ChatsAdapterContract {
    /**
     * The list's display; its sorted items tell it of each change themselves.
     */
    interface View {
    }

    interface Model {
        /**
         * Replaces the shown chats with these, in their order.
         */
        void updateChatItems(List<ChatItem> items);
    }
}
