package com.dordavel.channel.plugin.android.store;

import com.dordavel.channel.plugin.android.store.base.Store;
import com.dordavel.channel.plugin.android.store.state.State;

import io.channel.plugin.android.model.api.Bot;

/**
 * The channel's default bot, which speaks for the channel in locally made messages.
 */
public class BotStore extends Store {
    public final State<Bot> defaultBotState = new State<>();

    public static BotStore get() {
        return getInstance(BotStore.class);
    }

    @Override
    public void reset() {
        defaultBotState.set(null);
    }
}
