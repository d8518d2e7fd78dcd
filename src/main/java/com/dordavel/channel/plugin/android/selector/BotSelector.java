/*
 * Returns BotStore's current default bot once, without binding; null before one is set or after
 * reset.
 */
package com.dordavel.channel.plugin.android.selector;

import com.dordavel.channel.plugin.android.store.BotStore;

import io.channel.plugin.android.model.api.Bot;

public class BotSelector {
    public static Bot getDefaultBot() {
        return BotStore.get().defaultBotState.get();
    }
}
