package com.dordavel.channel.plugin.android.selector;

import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.enumerate.StartButtonState;
import com.dordavel.channel.plugin.android.store.ChannelStore;

import rx.functions.Action1;

public class ChannelSelector {
    /**
     * Calls the action now and on each channel change: a chat can be started (ENABLED) while the
     * channel is in operation or its away option is "active", else and with no channel DISABLED.
     */
    public static Binder bindStartButtonState(Action1<StartButtonState> action) {
        return ChannelStore.get().channelState.bind(channel -> action.call(
                channel != null && (channel.isInOperation() || "active".equals(channel.getAwayOption()))
                        ? StartButtonState.ENABLED
                        : StartButtonState.DISABLED));
    }
}
