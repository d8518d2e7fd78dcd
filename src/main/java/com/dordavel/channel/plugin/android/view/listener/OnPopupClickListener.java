package com.dordavel.channel.plugin.android.view.listener;

/**
 * Told the chat of a popup the user clicked.
 */
public interface OnPopupClickListener {
    void onPopupClick(String chatId);
}
