/*
 * Holds the booted channel in one shared State, from which ChannelSelector derives the start
 * button state.
 */
package com.dordavel.channel.plugin.android.store;

import com.dordavel.channel.plugin.android.store.base.Store;
import com.dordavel.channel.plugin.android.store.state.State;

import io.channel.plugin.android.model.api.Channel;

/**
 * The channel the plug-in is booted on; null before boot.
 */
public class ChannelStore extends Store {
    public final State<Channel> channelState = new State<>();

    public static ChannelStore get() {
        return getInstance(ChannelStore.class);
    }

    @Override
    public void reset() {
        // Bound actions then get null, which ChannelSelector turns into DISABLED.
        channelState.set(null);
    }
}
