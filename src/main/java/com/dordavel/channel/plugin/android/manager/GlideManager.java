package com.dordavel.channel.plugin.android.manager;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Glide's request manager for the application, so loads and clears work whatever the state of the
 * screen that asks.
 */
public class GlideManager {
    public static RequestManager with(Context context) {
        return Glide.with(context.getApplicationContext());
    }
}
