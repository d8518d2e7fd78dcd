package com.dordavel.channel.plugin.android.action;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.global.Api;
import com.dordavel.channel.plugin.android.model.rest.Marketing;

/**
 * Tells the server that a marketing message was seen or clicked; messages of no marketing send
 * nothing.
 */
public class MarketingAction {
    public static void sendViewEvent(@Nullable Marketing marketing) {
        send(marketing, "view", null);
    }

    public static void sendClickEvent(@Nullable Marketing marketing, @Nullable String url) {
        send(marketing, "click", url);
    }

    private static void send(@Nullable Marketing marketing, String event, @Nullable String url) {
        if (marketing != null) {
            Api.sendMarketingEvent(marketing.getType(), marketing.getId(), event, url).call();
        }
    }
}
