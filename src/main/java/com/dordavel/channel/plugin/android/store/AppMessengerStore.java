/*
 * Keeps the app messenger list in one shared store instance; each action bound to the list is told
 * of every set, including reset's.
 */
package com.dordavel.channel.plugin.android.store;

import com.dordavel.channel.plugin.android.model.rest.AppMessenger;
import com.dordavel.channel.plugin.android.store.base.Store;
import com.dordavel.channel.plugin.android.store.state.CollectionState;

/**
 * The app messengers the channel can be reached on.
 */
public class AppMessengerStore extends Store {
    public final CollectionState<AppMessenger> appMessengers = new CollectionState<>();

    public static AppMessengerStore get() {
        return getInstance(AppMessengerStore.class);
    }

    @Override
    public void reset() {
        // Reset sets null, not an empty list, so readers must handle null.
        appMessengers.set(null);
    }
}
