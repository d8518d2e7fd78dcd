/*
 * Inflates the integration app button layout, a linear layout holding two icons and an app name,
 * and finds those children once into final fields. inflate is the only way to build it: it
 * inflates without attaching, optionally adds the view to the parent, and casts the root to a
 * linear layout.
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
 * View binding of ch_plugin_view_integration_app_button.
 */
public final class ChPluginViewIntegrationAppButtonBinding {
    private final ChLinearLayout root;
    public final ChImageView chImageIntegrationMessengerApp;
    public final ChImageView chImageIntegrationAnotherApp;
    public final ChTextView chTextIntegrationAppName;

    private ChPluginViewIntegrationAppButtonBinding(@NonNull ChLinearLayout root) {
        this.root = root;
        chImageIntegrationMessengerApp = root.findViewById(R.id.ch_imageIntegrationMessengerApp);
        chImageIntegrationAnotherApp = root.findViewById(R.id.ch_imageIntegrationAnotherApp);
        chTextIntegrationAppName = root.findViewById(R.id.ch_textIntegrationAppName);
    }

    @NonNull
    public ChLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChPluginViewIntegrationAppButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps inflate returning the layout's own root rather than the parent;
        // attachment is done by hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.ch_plugin_view_integration_app_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ChPluginViewIntegrationAppButtonBinding((ChLinearLayout) root);
    }
}
