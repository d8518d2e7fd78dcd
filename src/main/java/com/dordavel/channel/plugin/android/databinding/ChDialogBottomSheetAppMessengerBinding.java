/*
 * Inflates ch_dialog_bottom_sheet_app_messenger and holds its root and the two views found in it
 * by id, so callers reach them through fields instead of lookups.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.dordavel.channel.plugin.android.R;

import io.channel.plugin.android.lounge.app_messenger.IntegrationView;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChLinearLayout;

/**
 * View binding of ch_dialog_bottom_sheet_app_messenger.
 */
public final class ChDialogBottomSheetAppMessengerBinding {
    private final ChLinearLayout root;
    public final IntegrationView chViewDialogAppMessengerIntegration;
    public final ChFrameLayout chButtonDialogAppMessenger;

    private ChDialogBottomSheetAppMessengerBinding(@NonNull ChLinearLayout root) {
        this.root = root;
        chViewDialogAppMessengerIntegration = root.findViewById(R.id.ch_viewDialogAppMessengerIntegration);
        chButtonDialogAppMessenger = root.findViewById(R.id.ch_buttonDialogAppMessenger);
    }

    @NonNull
    public ChLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChDialogBottomSheetAppMessengerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so whoever shows it attaches the root, such as a dialog taking
        // it as content; the cast needs the layout's root to be a ChLinearLayout.
        return new ChDialogBottomSheetAppMessengerBinding((ChLinearLayout) inflater.inflate(R.layout.ch_dialog_bottom_sheet_app_messenger, null, false));
    }
}
