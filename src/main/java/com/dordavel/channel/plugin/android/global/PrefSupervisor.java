/*
 * Stores two booleans in the private SharedPreferences file "ch_plugin_preferences", looked up
 * through the given context on every call.
 */
package com.dordavel.channel.plugin.android.global;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The plug-in's settings kept on the device. Both options are on until the user turns them off.
 */
public class PrefSupervisor {
    private static final String TRANSLATE_OPTION = "translate_option";
    private static final String POPUP_ALARM = "popup_alarm";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("ch_plugin_preferences", Context.MODE_PRIVATE);
    }

    public static void setTranslateOption(Context context, boolean enabled) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after sees the new value.
        getPreferences(context).edit().putBoolean(TRANSLATE_OPTION, enabled).apply();
    }

    public static void setPopupAlarm(Context context, boolean enabled) {
        getPreferences(context).edit().putBoolean(POPUP_ALARM, enabled).apply();
    }

    public static boolean isEnabledPopupAlarm(Context context) {
        // Reads the same key setPopupAlarm writes.
        return getPreferences(context).getBoolean(POPUP_ALARM, true);
    }
}
