/*
 * Shows the user's chat list and connects it to a presenter. onCreate inflates the layout, finds
 * the views, sets up the RecyclerView with a ChatsAdapter, and only then creates the
 * ChatsPresenter. The presenter drives the screen back through the ChatsContract.View callbacks,
 * which switch the list, empty, error, spinner and read-all views. Clicks and reaching the bottom
 * of the list are forwarded to the presenter. Chat screens are opened with request code 21 and
 * carry the page value that was read at creation.
 */
package com.dordavel.channel.plugin.android.activity.chats;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.base.BaseActivity;
import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation;
import com.dordavel.channel.plugin.android.activity.chat.utils.ChatUtils;
import com.dordavel.channel.plugin.android.activity.chats.contract.ChatsContract;
import com.dordavel.channel.plugin.android.activity.chats.enumerate.ChatsReadState;
import com.dordavel.channel.plugin.android.activity.common.error.ErrorRefreshView;
import com.dordavel.channel.plugin.android.activity.common.userchat.listener.OnChatClickListener;
import com.dordavel.channel.plugin.android.activity.common.userchat.model.ChatItem;
import com.dordavel.channel.plugin.android.enumerate.ButtonType;
import com.dordavel.channel.plugin.android.enumerate.FetchState;
import com.dordavel.channel.plugin.android.enumerate.StartButtonState;
import com.dordavel.channel.plugin.android.enumerate.Transition;
import com.dordavel.channel.plugin.android.extension.Views;
import com.dordavel.channel.plugin.android.selector.ChannelSelector;
import com.dordavel.channel.plugin.android.util.Initializer;
import com.dordavel.channel.plugin.android.util.ResUtils;
import com.dordavel.channel.plugin.android.view.button.ChatStartButton;
import com.dordavel.channel.plugin.android.view.dialog.ChannelDialog;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.dordavel.channel.plugin.android.view.handler.InfiniteScrollListener;

import io.channel.plugin.android.model.color.ColorSpec;
import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;

public class ChatsActivity extends BaseActivity implements ChatsContract.View, OnChatClickListener {

    private ChLinearLayout layoutChats;
    private ErrorRefreshView viewChatsError;
    private ChLinearLayout buttonChatsRead;
    private CircularProgressView progressChatsHeaderItemRead;
    private ChImageView imageChatsHeaderItemRead;

    private RecyclerView recyclerViewChats;
    private LinearLayoutManager layoutManager;
    private ChatsAdapter adapter;

    private ChatStartButton startButton;
    private CircularProgressView progressChats;

    private ChLinearLayout viewChatsEmpty;

    private String page;
    private ChatsContract.Presenter presenter;

    /**
     * Opens the chat screen without a chatId. Request code 21 is the code onActivityResult checks
     * for.
     */
    private void startNewChat() {
        ChatUtils.createChatActivityIntent(this, page)
                .startActivityForResult(21);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When a chat screen started under code 21 returns result 22, another new chat screen
        // opens at once with no transition animation. It again uses code 21, so the same chain can
        // repeat.
        if (requestCode == 21 && resultCode == 22) {
            ChatUtils.createChatActivityIntent(this, page)
                    .setTransition(Transition.NONE)
                    .startActivityForResult(21);
        }
    }

    /**
     * Passes the item's sub key as the chatId extra, so the chat screen opens that existing chat
     * instead of a new one.
     */
    @Override
    public void onChatItemClick(@NonNull final ChatItem chatItem) {
        ChatUtils.createChatActivityIntent(this, page)
                .putExtra("chatId", chatItem.getSubKey())
                .startActivityForResult(21);
    }

    /**
     * Asks for confirmation before leaving. Only the red leave button's handler calls
     * presenter.leaveChat with the long-pressed item.
     */
    @Override
    public void onChatItemLongClick(@NonNull final ChatItem chatItem) {
        new ChannelDialog(this)
                .setTitle(ResUtils.getString("ch.chat.menu.leave_chat"))
                .setDescription(ResUtils.getString("ch.chat.menu.leave_chat.content"))
                .addButton(ButtonType.CANCEL)
                .addButton(
                        ResUtils.getString("ch.chat.menu.leave"),
                        new ColorSpec.Semantic(R.color.ch_bgtxt_red_normal),
                        new ColorSpec.Semantic(R.color.ch_bgtxt_absolute_white_dark),
                        v -> presenter.leaveChat(chatItem)
                )
                .allowBackpress(true)
                .show();
    }

    /**
     * For example, READING keeps the button visible but unclickable, hides the icon and shows the
     * spinner, so a second read-all cannot start while one runs. HAS_UNREAD shows the clickable
     * button with its icon, and ALL_READ hides the button.
     */
    @Override
    public void onReadStateChange(ChatsReadState chatsReadState) {
        buttonChatsRead.setClickable(chatsReadState == ChatsReadState.HAS_UNREAD);

        boolean hasUnread = chatsReadState == ChatsReadState.HAS_UNREAD;
        Views.setVisibility(buttonChatsRead, chatsReadState != ChatsReadState.ALL_READ);
        Views.setVisibility(imageChatsHeaderItemRead, hasUnread);
        Views.setVisibility(progressChatsHeaderItemRead, chatsReadState == ChatsReadState.READING);
    }

    /**
     * A count of zero or below swaps the list container for the empty-state view; any positive
     * count swaps it back.
     */
    @Override
    public void onChatsCountChange(int size) {
        if (size > 0) {
            layoutChats.setVisibility(View.VISIBLE);
            viewChatsEmpty.setVisibility(View.GONE);
        } else {
            layoutChats.setVisibility(View.GONE);
            viewChatsEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUserChatsFetchStateChange(FetchState userChatsFetchState) {
        // The error view is hidden first, so a later non-FAILED state clears an earlier failure.
        // States other than FAILED and COMPLETE change nothing else.
        viewChatsError.setVisibility(View.GONE);
        switch (userChatsFetchState) {
            case FAILED: {
                layoutChats.setVisibility(View.GONE);
                viewChatsError.setVisibility(View.VISIBLE);
                break;
            }
            case COMPLETE: {
                // Only COMPLETE hides the main loading spinner.
                progressChats.setVisibility(View.GONE);
                layoutChats.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    @Initializer
    protected boolean onCreate() {
        init(R.layout.ch_plugin_activity_chats);

        page = getString("page");

        initNavigation()
                .activateBackpress()
                .bindChannel()
                .bindUserAlertCount()
                .addButton(GlobalNavigation.Button.EXIT);

        layoutChats = findViewById(R.id.ch_layoutChats);
        viewChatsError = findViewById(R.id.ch_layoutErrorRefreshChats);

        buttonChatsRead = findViewById(R.id.ch_buttonChatsHeaderItemRead);
        // The lambda reads presenter only when clicked, so it works even though presenter is
        // assigned at the end of onCreate.
        buttonChatsRead.setOnClickListener(v -> presenter.readAllChats());
        progressChatsHeaderItemRead = findViewById(R.id.ch_progressChatsHeaderItemRead);
        imageChatsHeaderItemRead = findViewById(R.id.ch_imageChatsHeaderItemRead);

        adapter = new ChatsAdapter();
        adapter.setChatClickListener(this);
        layoutManager = new LinearLayoutManager(this);

        recyclerViewChats = findViewById(R.id.ch_recyclerViewChats);
        recyclerViewChats.setLayoutManager(layoutManager);
        recyclerViewChats.setAdapter(adapter);
        // With no item animator, SortedList updates redraw rows without change animations.
        recyclerViewChats.setItemAnimator(null);
        // Lets up to 40 discarded row holders of view type 0 be pooled for reuse while scrolling.
        recyclerViewChats.getRecycledViewPool().setMaxRecycledViews(0, 40);
        recyclerViewChats.addOnScrollListener(new InfiniteScrollListener() {
            @Override
            public void scrollAttachedToTop() { }

            @Override
            public void scrollAttachedToBottom() {
                // Reaching the bottom asks the presenter for the next batch of chats; reaching the
                // top does nothing.
                presenter.fetchUserChatNext();
            }
        });

        startButton = findViewById(R.id.ch_buttonChatsStartNewChat);
        startButton.setOnClickListener(v -> startNewChat());
        // The start button is hidden only when the start-button state is DISABLED. bind(this) ties
        // this subscription to the activity.
        ChannelSelector.bindStartButtonState(buttonState ->
            Views.setVisibility(startButton, buttonState != StartButtonState.DISABLED))
                .bind(this);

        progressChats = findViewById(R.id.ch_progressChats);
        viewChatsEmpty = findViewById(R.id.ch_layoutChatsEmpty);

        // The adapter is passed as both arguments because it implements both adapter contract
        // interfaces. The presenter is created last, after every view it updates has been found.
        bindPresenter(presenter = new ChatsPresenter(this, adapter, adapter));

        return true;
    }

    @Override
    public boolean isOnTop() {
        // canScrollVertically(-1) is false once the list cannot move further up, so this returns
        // true exactly when the first row sits at the top.
        return !recyclerViewChats.canScrollVertically(-1);
    }

    @Override
    public void scrollToTop() {
        // Jumps straight to the first position without smooth scrolling.
        layoutManager.scrollToPosition(0);
    }
}
