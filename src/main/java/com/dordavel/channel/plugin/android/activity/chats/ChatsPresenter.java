/*
 * Keeps the user's chats in a map by id and turns each change into a list for the adapter and
 * states for the screen. Fetch, read-all and leave requests all go through call(). Their results
 * end in update(), which rebuilds the list and read state from the map; the reading flag makes
 * READING win over the other states.
 */
package com.dordavel.channel.plugin.android.activity.chats;

import com.dordavel.channel.plugin.android.activity.chats.contract.ChatsAdapterContract;
import com.dordavel.channel.plugin.android.activity.chats.contract.ChatsContract;
import com.dordavel.channel.plugin.android.activity.chats.enumerate.ChatsReadState;
import com.dordavel.channel.plugin.android.activity.common.userchat.model.ChatItem;
import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.enumerate.FetchState;
import com.dordavel.channel.plugin.android.global.Api;
import com.dordavel.channel.plugin.android.network.ApiCaller;

import io.channel.plugin.android.model.api.UserChat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches the user's chats page by page from the first, reads them all and leaves one, and tells
 * the screen and its list. Its calls end with the screen that binds it.
 */
public class ChatsPresenter implements ChatsContract.Presenter {
    /**
     * Chats asked for per request; the server's next cursor, not this count, decides when the last
     * page has come.
     */
    private static final int PAGE_SIZE = 30;

    private final ChatsContract.View view;
    private final ChatsAdapterContract.Model adapterModel;
    /**
     * Keyed by the chat's id, so a chat that a later page returns again replaces its earlier item
     * instead of adding a second row.
     */
    private final Map<String, ChatItem> chats = new HashMap<>();
    /**
     * Cursor of the next page: null before the first fetch asks for the first page, and null in a
     * response marks that page as the last.
     */
    private String next;
    private boolean fetching;
    private boolean lastPageFetched;
    private boolean reading;

    public ChatsPresenter(ChatsContract.View view, ChatsAdapterContract.View adapterView, ChatsAdapterContract.Model adapterModel) {
        this.view = view;
        this.adapterModel = adapterModel;
        fetchUserChatNext();
    }

    @Override
    public void fetchUserChatNext() {
        if (fetching || lastPageFetched) {
            return;
        }
        fetching = true;
        view.onUserChatsFetchStateChange(FetchState.LOADING);
        call(Api.getUserChats(next, PAGE_SIZE)
                .onSuccess(response -> {
                    fetching = false;
                    next = response.getNext();
                    lastPageFetched = next == null;
                    if (response.getUserChats() != null) {
                        for (UserChat userChat : response.getUserChats()) {
                            chats.put(userChat.getId(), new ChatItem(userChat));
                        }
                    }
                    // COMPLETE shows the list, so it goes first: an empty list then shows the
                    // empty view in its place.
                    view.onUserChatsFetchStateChange(FetchState.COMPLETE);
                    update();
                })
                .onError(error -> {
                    fetching = false;
                    view.onUserChatsFetchStateChange(FetchState.FAILED);
                }));
    }

    @Override
    public void readAllChats() {
        reading = true;
        view.onReadStateChange(ChatsReadState.READING);
        call(Api.readAllUserChats()
                .onSuccess(result -> {
                    reading = false;
                    for (Map.Entry<String, ChatItem> entry : chats.entrySet()) {
                        UserChat chat = entry.getValue().getUserChat();
                        // Each chat keeps its id and times but gets an alert of zero; since
                        // updatedAt is kept, the list's order does not change.
                        entry.setValue(new ChatItem(new UserChat(chat.getId(), 0, chat.getCreatedAt(), chat.getUpdatedAt())));
                    }
                    update();
                })
                .onError(error -> {
                    // On error the items are untouched, so update() shows HAS_UNREAD or ALL_READ
                    // just as before the read.
                    reading = false;
                    update();
                }));
    }

    @Override
    public void leaveChat(ChatItem chatItem) {
        call(Api.leaveUserChat(chatItem.getSubKey()).onSuccess(result -> {
            // Only a successful leave removes the row; a failed one leaves the list as it was.
            chats.remove(chatItem.getSubKey());
            update();
        }));
    }

    private void update() {
        List<ChatItem> items = new ArrayList<>(chats.values());
        boolean hasUnread = false;
        for (ChatItem item : items) {
            // One chat with an alert is enough: alerts 0 and 2 give HAS_UNREAD, all zeros give
            // ALL_READ, and READING outranks both while a read-all runs.
            hasUnread |= item.getUserChat().getAlert() > 0;
        }
        // A list shown from its top stays there, so a chat that comes first is seen.
        boolean onTop = view.isOnTop();
        adapterModel.updateChatItems(items);
        if (onTop) {
            view.scrollToTop();
        }
        view.onChatsCountChange(items.size());
        view.onReadStateChange(reading ? ChatsReadState.READING : hasUnread ? ChatsReadState.HAS_UNREAD : ChatsReadState.ALL_READ);
    }

    private void call(ApiCaller<?> caller) {
        // Each request's subscription joins the presenter's bindings, so
        // Binder.unbindAll(presenter), which BaseActivity.onDestroy() runs after bindPresenter(),
        // unsubscribes every request still open.
        new Binder(caller.call()::unsubscribe).bind(this);
    }
}
