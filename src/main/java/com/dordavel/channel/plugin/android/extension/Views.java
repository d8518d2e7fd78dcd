package com.dordavel.channel.plugin.android.extension;

import android.view.View;

public class Views {
    /**
     * Shows the view, or removes it from the layout (GONE).
     */
    public static void setVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
