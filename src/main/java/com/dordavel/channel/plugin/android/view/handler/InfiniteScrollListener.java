package com.dordavel.channel.plugin.android.view.handler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells when a list, after a scroll or a layout, shows its top or its bottom.
 */
public abstract class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (!recyclerView.canScrollVertically(-1)) {
            scrollAttachedToTop();
        }
        if (!recyclerView.canScrollVertically(1)) {
            scrollAttachedToBottom();
        }
    }

    public abstract void scrollAttachedToTop();

    public abstract void scrollAttachedToBottom();
}
