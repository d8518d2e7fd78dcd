/*
 * The spinner is added in the constructor, so it is the first child and any child added later
 * counts as content. setLoadState then shows only the children whose state matches the one given.
 */
package com.dordavel.channel.plugin.android.view.wrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dordavel.channel.plugin.android.enumerate.LoadState;

/**
 * Wraps a screen's content: a spinner while it loads, the content once complete, neither when the
 * load failed.
 */
public class LoadWrapper extends FrameLayout {
    private final ProgressBar progressBar;

    public LoadWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setLoadState(LoadState loadState) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The spinner belongs to LOADING and every other child to COMPLETE. FAILED matches
            // neither, so with it all children are hidden.
            LoadState shownIn = child == progressBar ? LoadState.LOADING : LoadState.COMPLETE;
            child.setVisibility(loadState == shownIn ? VISIBLE : GONE);
        }
    }
}
