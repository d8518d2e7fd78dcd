/*
 * Plays the default notification ringtone and stops it after a delay posted to a main-thread
 * Handler.
 */
package com.dordavel.channel.plugin.android.util;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.Looper;

public class AlarmCenter {
    /**
     * Plays the device's notification sound for the given time.
     */
    public static void alarm(Context context, long durationMillis) {
        Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // getRingtone can return null; then nothing plays and no stop is scheduled.
        if (ringtone != null) {
            ringtone.play();
            // A zero or negative duration stops it at the next main-loop turn.
            new Handler(Looper.getMainLooper()).postDelayed(ringtone::stop, durationMillis);
        }
    }
}
