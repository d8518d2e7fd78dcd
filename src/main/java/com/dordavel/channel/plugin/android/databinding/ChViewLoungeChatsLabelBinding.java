/*
 * Binds the lounge chats label, a linear layout holding a text and an icon, finding both children
 * once into final fields. As with the other bindings, inflate inflates detached, attaches by hand
 * only when asked, and casts the root to a linear layout.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;

/**
 * View binding of ch_view_lounge_chats_label.
 */
public final class ChViewLoungeChatsLabelBinding {
    private final ChLinearLayout root;
    public final ChTextView chTextLoungeChatsLabel;
    public final ChImageView chIconLoungeChatsLabel;

    private ChViewLoungeChatsLabelBinding(@NonNull ChLinearLayout root) {
        this.root = root;
        chTextLoungeChatsLabel = root.findViewById(R.id.ch_textLoungeChatsLabel);
        chIconLoungeChatsLabel = root.findViewById(R.id.ch_iconLoungeChatsLabel);
    }

    @NonNull
    public ChLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChViewLoungeChatsLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation returns the label root itself; a true attachToParent needs a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.ch_view_lounge_chats_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ChViewLoungeChatsLabelBinding((ChLinearLayout) root);
    }
}
