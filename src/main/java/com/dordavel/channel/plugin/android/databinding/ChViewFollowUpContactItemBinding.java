/*
 * Inflates one key and value row, a linear layout with a key text and a value text, and finds both
 * texts once into final fields. inflate inflates without attaching so it returns the row itself,
 * adds it to the parent only when asked, and casts it to a linear layout.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.base.ChLinearLayout;

/**
 * View binding of ch_view_follow_up_contact_item.
 */
public final class ChViewFollowUpContactItemBinding {
    private final ChLinearLayout root;
    public final ChTextView chTextFollowUpContactEntryKey;
    public final ChTextView chTextFollowUpContactEntryValue;

    private ChViewFollowUpContactItemBinding(@NonNull ChLinearLayout root) {
        this.root = root;
        chTextFollowUpContactEntryKey = root.findViewById(R.id.ch_textFollowUpContactEntryKey);
        chTextFollowUpContactEntryValue = root.findViewById(R.id.ch_textFollowUpContactEntryValue);
    }

    @NonNull
    public ChLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChViewFollowUpContactItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, as the row is added with addView.
        View root = inflater.inflate(R.layout.ch_view_follow_up_contact_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ChViewFollowUpContactItemBinding((ChLinearLayout) root);
    }
}
