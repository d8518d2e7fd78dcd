/*
 * A centred text button for popup links whose text colour comes from a ButtonColor.
 */
package com.dordavel.channel.plugin.android.view.popup;

import android.content.Context;
import android.view.Gravity;

import com.dordavel.channel.plugin.android.enumerate.ButtonColor;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

/**
 * A link button of a popup: its title in its button colour.
 */
public class PopupLinkButtonView extends ChTextView {
    public PopupLinkButtonView(Context context) {
        super(context);
        // 10dp turned to pixels and rounded: at density 3 that is 30px on each side.
        int padding = Math.round(10 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
    }

    public void setPopupButtonColor(ButtonColor buttonColor) {
        // Only the text colour changes; the background stays as the view's own.
        setTextColor(buttonColor.getColor());
    }
}
