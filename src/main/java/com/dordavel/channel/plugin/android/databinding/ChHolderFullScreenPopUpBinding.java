/*
 * Inflates ch_holder_full_screen_pop_up, whose root is a PopupMediaView, and exposes it through
 * PopupBindingType so popup code can hold it as a plain View.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;

import binding.PopupBindingType;

import io.channel.plugin.android.view.popup.PopupMediaView;

/**
 * View binding of ch_holder_full_screen_pop_up.
 */
public final class ChHolderFullScreenPopUpBinding implements PopupBindingType {
    private final PopupMediaView root;

    private ChHolderFullScreenPopUpBinding(@NonNull PopupMediaView root) {
        this.root = root;
    }

    @Override
    @NonNull
    public PopupMediaView getRoot() {
        return root;
    }

    @NonNull
    public static ChHolderFullScreenPopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and then added to parent only when attachToParent
        // is true; a false flag still lets parent supply layout params.
        View root = inflater.inflate(R.layout.ch_holder_full_screen_pop_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ChHolderFullScreenPopUpBinding((PopupMediaView) root);
    }
}
