package com.dordavel.channel.plugin.android.util;

import android.content.Context;
import android.content.Intent;

/**
 * An intent to one of the plug-in's screens, started from the given context.
 */
public class IntentUtils {
    private final Context context;
    private final Intent intent;

    private IntentUtils(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public static IntentUtils setNextActivity(Context context, Class<?> activityClass) {
        return new IntentUtils(context, new Intent(context, activityClass));
    }

    public void startActivity() {
        context.startActivity(intent);
    }
}
