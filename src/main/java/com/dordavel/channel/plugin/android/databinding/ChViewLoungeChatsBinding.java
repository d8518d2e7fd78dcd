/*
 * Binds the lounge chat list section: a label view, a read button with its icon and circular
 * progress, and a RecyclerView for the chats, all found once from the linear layout root. inflate
 * inflates detached, adds the root to the parent only when asked, and casts it to a linear layout,
 * so the layout's top view must be one.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavel.channel.plugin.android.R;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import io.channel.plugin.android.feature.lounge.view.LoungeChatsLabelView;
import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;

/**
 * View binding of ch_view_lounge_chats.
 */
public final class ChViewLoungeChatsBinding {
    private final ChLinearLayout root;
    public final LoungeChatsLabelView chViewLoungeChatsLabel;
    public final ChLinearLayout chButtonLoungeChatsHeaderItemRead;
    public final ChImageView chImageLoungeChatsHeaderItemRead;
    /**
     * A third-party circular progress view, not a plugin base view; the button's icon and this
     * progress are separate fields found by their own ids.
     */
    public final CircularProgressView chProgressLoungeChatsHeaderItemRead;
    public final RecyclerView chRecyclerViewLoungeChats;

    private ChViewLoungeChatsBinding(@NonNull ChLinearLayout root) {
        this.root = root;
        chViewLoungeChatsLabel = root.findViewById(R.id.ch_viewLoungeChatsLabel);
        chButtonLoungeChatsHeaderItemRead = root.findViewById(R.id.ch_buttonLoungeChatsHeaderItemRead);
        chImageLoungeChatsHeaderItemRead = root.findViewById(R.id.ch_imageLoungeChatsHeaderItemRead);
        chProgressLoungeChatsHeaderItemRead = root.findViewById(R.id.ch_progressLoungeChatsHeaderItemRead);
        chRecyclerViewLoungeChats = root.findViewById(R.id.ch_recyclerViewLoungeChats);
    }

    @NonNull
    public ChLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChViewLoungeChatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout's root; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.ch_view_lounge_chats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ChViewLoungeChatsBinding((ChLinearLayout) root);
    }
}
