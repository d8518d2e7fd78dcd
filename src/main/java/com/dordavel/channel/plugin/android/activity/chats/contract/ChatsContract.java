package com.dordavel.channel.plugin.android.activity.chats.contract;

import com.dordavel.channel.plugin.android.activity.chats.enumerate.ChatsReadState;
import com.dordavel.channel.plugin.android.activity.common.userchat.model.ChatItem;
import com.dordavel.channel.plugin.android.enumerate.FetchState;

public interface ChatsContract {
    interface View {
        void onReadStateChange(ChatsReadState chatsReadState);

        void onChatsCountChange(int size);

        void onUserChatsFetchStateChange(FetchState userChatsFetchState);

        /**
         * Whether the list shows its first item.
         */
        boolean isOnTop();

        void scrollToTop();
    }

    interface Presenter {
        void readAllChats();

        /**
         * Fetches the next page of the user's chats, unless one is being fetched or the last one
         * has come.
         */
        void fetchUserChatNext();

        void leaveChat(ChatItem chatItem);
    }
}
