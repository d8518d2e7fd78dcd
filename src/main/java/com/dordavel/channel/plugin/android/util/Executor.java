package com.dordavel.channel.plugin.android.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class Executor {
    /**
     * Whether the device can place phone calls.
     */
    public static boolean canCall(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }
}
