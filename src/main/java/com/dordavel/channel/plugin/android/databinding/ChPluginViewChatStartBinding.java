/*
 * Inflates the chat start button layout and finds its child views once, so callers reach them
 * through final fields rather than repeated lookups. The layout's root is a card view, which
 * serves as both the binding's root and the card field. inflate always inflates detached and adds
 * the view to the parent itself when asked, then builds the binding from that root.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.base.ChCardView;
import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;

/**
 * View binding of ch_plugin_view_chat_start.
 */
public final class ChPluginViewChatStartBinding {
    private final ChCardView root;
    public final ChCardView chCardChatStartButton;
    public final ChLinearLayout chLayoutChatStartButton;
    public final ChImageView chImageChatStartButton;
    public final ChTextView chTextChatStartButton;

    /**
     * Private: bindings come only from inflate, which hands over a root already cast to a card
     * view.
     */
    private ChPluginViewChatStartBinding(@NonNull ChCardView root) {
        this.root = root;
        chCardChatStartButton = root;
        chLayoutChatStartButton = root.findViewById(R.id.ch_layoutChatStartButton);
        chImageChatStartButton = root.findViewById(R.id.ch_imageChatStartButton);
        chTextChatStartButton = root.findViewById(R.id.ch_textChatStartButton);
    }

    @NonNull
    public ChCardView getRoot() {
        return root;
    }

    @NonNull
    public static ChPluginViewChatStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ch_plugin_view_chat_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ChPluginViewChatStartBinding((ChCardView) root);
    }
}
