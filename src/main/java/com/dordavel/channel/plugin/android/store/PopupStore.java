package com.dordavel.channel.plugin.android.store;

import com.dordavel.channel.plugin.android.store.base.Store;
import com.dordavel.channel.plugin.android.store.state.State;

import io.channel.plugin.android.model.etc.PopupMessage;

/**
 * The popup message waiting for the user; null when there is none.
 */
public class PopupStore extends Store {
    public final State<PopupMessage> popupMessage = new State<>();

    public static PopupStore get() {
        return getInstance(PopupStore.class);
    }

    @Override
    public void reset() {
        popupMessage.set(null);
    }
}
